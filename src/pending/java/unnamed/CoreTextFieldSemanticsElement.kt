/*
 * Modifier element that carries a text field's semantics inputs and copies them onto a
 * TextFieldSemanticsNode. create builds a node, fills all nine fields and registers a
 * TextFieldNodeCallback on the manager. update overwrites the same fields on an existing node,
 * asks its layout node to redo semantics when certain inputs changed, and registers a new callback
 * only when the manager instance changed. equals and hashCode agree by treating state and manager
 * by identity and the rest by value.
 */
package unnamed

class CoreTextFieldSemanticsElement(
    val transformedText: TransformedTextInfo,
    val value: TextFieldValueInfo,
    val state: TrafficState,
    val enabled: Boolean,
    val isPassword: Boolean,
    val offsetMapping: OffsetMapper,
    val manager: TextSelectionController,
    val imeOptions: ImeSettings,
    val focusRequester: FocusHandle

) : NodeElement<TextFieldSemanticsNode>() {

    override fun create(): TextFieldSemanticsNode {
        val themeState = TextFieldSemanticsNode()
        themeState.transformedText = this.transformedText
        themeState.value = this.value
        themeState.state = this.state
        themeState.enabled = this.enabled
        themeState.isPassword = this.isPassword
        themeState.offsetMapping = this.offsetMapping
        themeState.manager = this.manager
        themeState.imeOptions = this.imeOptions
        themeState.focusRequester = this.focusRequester
        // The manager ends up holding a callback bound to the node just created.
        val semanticsActions = TextFieldNodeCallback(themeState, 4)
        this.manager.semanticsHandler = semanticsActions
        return themeState
    }

    override fun update(node: TextFieldSemanticsNode) {

        // Old values are read before the overwrite below; afterwards the node holds only the new
        // ones, so the change checks would have nothing to compare against.
        val themeState = node
        val oldEnabled = themeState.enabled
        val oldIsPassword = themeState.isPassword
        val oldImeOptions = themeState.imeOptions
        val oldTextFieldState = themeState.manager

        themeState.transformedText = this.transformedText
        themeState.value = this.value
        themeState.state = this.state
        themeState.enabled = this.enabled
        themeState.isPassword = this.isPassword
        themeState.offsetMapping = this.offsetMapping
        themeState.manager = this.manager
        themeState.imeOptions = this.imeOptions
        themeState.focusRequester = this.focusRequester

        val textFieldState = this.manager

        // Semantics are redone when enabled, imeOptions or isPassword differ from the node's
        // previous values, and on every update whose selection TextRangeUtils reports as not
        // collapsed, even with nothing else changed.
        if (this.enabled != oldEnabled ||
            this.enabled != oldEnabled ||
            this.imeOptions != oldImeOptions ||
            this.isPassword != oldIsPassword ||
            !TextRangeUtils.isCollapsed(this.value.selection)
        ) {
            NodeUtils.requireLayoutNode(themeState).invalidateSemantics()
        }

        // Reference check: a new manager instance, even an equal one, gets a fresh callback bound
        // to this node, while the previous manager's callback is left untouched.
        if (textFieldState !== oldTextFieldState) {
            this.manager.semanticsHandler = TextFieldNodeCallback(themeState, 0)
        }
    }

    override fun InspectorData.inspectableProperties() {
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        val otherElement = other as? CoreTextFieldSemanticsElement ?: return false

        // state and manager compare by identity, the same test update uses for the manager; the
        // other fields use their own equals.
        return this.transformedText == otherElement.transformedText &&
                this.value == otherElement.value &&
                this.state === otherElement.state &&
                this.enabled == otherElement.enabled &&
                this.isPassword == otherElement.isPassword &&
                this.offsetMapping == otherElement.offsetMapping &&
                this.manager === otherElement.manager &&
                this.imeOptions == otherElement.imeOptions &&
                this.focusRequester == otherElement.focusRequester
    }

    override fun hashCode(): Int {
        // Each step folds the running hash into the next field as (fieldHash + acc) * 31, so field
        // order changes the result.
        val transformedHash = this.transformedText.hashCode() * 31
        val valueHash = (this.value.hashCode() + transformedHash) * 31
        val stateHash = (this.state.hashCode() + valueHash) * 31

        // The innermost mix adds a constant false, matching the readOnly=false that toString
        // prints, so that slot never varies.
        val flagsHash = HashUtils.mixBoolean(
            HashUtils.mixBoolean(HashUtils.mixBoolean(stateHash, 31, false), 31, this.enabled),
            31,
            this.isPassword
        )

        val offsetMappingHash = (this.offsetMapping.hashCode() + flagsHash) * 31
        val textFieldStateHash = (this.manager.hashCode() + offsetMappingHash) * 31
        val imeHash = (this.imeOptions.hashCode() + textFieldStateHash) * 31
        return this.focusRequester.hashCode() + imeHash
    }

    override fun toString(): String {
        return "CoreTextFieldSemanticsModifier(" +
                "transformedText=${this.transformedText}, " +
                "value=${this.value}, " +
                "state=${this.state}, " +
                "readOnly=false, " +
                "enabled=${this.enabled}, " +
                "isPassword=${this.isPassword}, " +
                "offsetMapping=${this.offsetMapping}, " +
                "manager=${this.manager}, " +
                "imeOptions=${this.imeOptions}, " +
                "focusRequester=${this.focusRequester}" +
                ")"
    }
}
