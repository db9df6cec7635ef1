/*
 * Holds one shared default value spec, built from ComposeUiNodeFactory.DEFAULT and 1.
 */
package unnamed;

public abstract class DefaultAnimations {
    public static final DefaultValueSpec defaultSpec = new DefaultValueSpec(ComposeUiNodeFactory.DEFAULT, 1);
}
