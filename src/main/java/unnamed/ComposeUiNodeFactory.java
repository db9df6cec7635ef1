package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** Makes the layout node that an inline layout opens: Compose's ComposeUiNode constructor. */
public final class ComposeUiNodeFactory implements Function0<ComposeUiNode> {
    public static final ComposeUiNodeFactory DEFAULT = new ComposeUiNodeFactory();

    private ComposeUiNodeFactory() {}

    @Override
    public ComposeUiNode invoke() {
        return ComposeUiNode.Companion.getConstructor().invoke();
    }
}
