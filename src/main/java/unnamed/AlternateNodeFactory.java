package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;

/** Makes a virtual layout node: Compose's ComposeUiNode virtual constructor. */
public final class AlternateNodeFactory implements Function0<ComposeUiNode> {
    public static final AlternateNodeFactory DEFAULT = new AlternateNodeFactory();

    private AlternateNodeFactory() {}

    @Override
    public ComposeUiNode invoke() {
        return ComposeUiNode.Companion.getVirtualConstructor().invoke();
    }
}
