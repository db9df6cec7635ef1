/*
 * Two kinds of text node, editable and static, with no extra state.
 */
package unnamed;

public enum TextNodeType {
    EditableText,
    StaticText;

    TextNodeType() {
    }
}
