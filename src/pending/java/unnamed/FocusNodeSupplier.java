/*
 * Supplies focus information for a scrollable owner, chosen by kind. Kind 0 reports whether the
 * owner is attached. Any other kind returns the rectangle of the current focus within the owner's
 * focus node, or null when there is none. That rectangle is the node's own when the node itself is
 * focused; otherwise it belongs to the focused target found through the owner, measured relative
 * to this node's coordinates.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FocusNodeSupplier implements Function0<Object> {
    public final int kind;
    public final ScrollableOwner owner;

    public FocusNodeSupplier(ScrollableOwner scrollableOwner, int i) {
        this.kind = i;
        this.owner = scrollableOwner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ScrollableOwner scrollableOwner = this.owner;
        switch (i) {
            case 0:
                return Boolean.valueOf(scrollableOwner.isAttached());
            default:
                FocusEntity focusEntity = scrollableOwner.focusNode;
                // A detached focus node skips every focus query and yields null.
                boolean isAttached = ((DelegatingNode) focusEntity).getNode().isAttached();
                FocusRect focusRect = null;
                if (isAttached) {
                    FocusStateKind focusState = ((FocusTarget) focusEntity).checkFocusState();
                    int ordinal = focusState.ordinal();
                    // the first three states have focus somewhere in this subtree; the fourth has none
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        // Ordinal 3 leaves the rectangle null. Any ordinal past 3 reaches the
                        // no-matching-branch error.
                        if (ordinal != 3) {
                            BranchErrors.noWhenBranchMatched();
                        }
                    } else if (focusState.isFocused()) {
                        focusRect = ((FocusTarget) focusEntity).focusRect(null);
                    } else {
                        // Focus is held by a descendant, so the focused target is fetched from the
                        // view's focus owner. Its rectangle is taken relative to this node's
                        // coordinates; if no target exists, the result stays null.
                        FocusTarget focusedTarget = ((FocusOwnerController) ((AndroidComposeView) FocusNodeUtils.requireOwner(focusEntity)).getFocusOwner()).getFocusedTarget();
                        if (focusedTarget != null) {
                            focusRect = focusedTarget.focusRect(FocusNodeUtils.requireCoordinates(focusEntity));
                        }
                    }
                }
                return focusRect;
        }
    }
}
