/*
 * Adapts Compose's ComposeUiNode property setters to a Function2 that takes an untyped value. Each
 * constant can then be the block of PolylineDecoder.set, which applies it only when inserting or
 * when the remembered value changed.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Sets one property of a layout node: Compose's ComposeUiNode setters. */
public final class NodeSetter implements Function2<ComposeUiNode, Object, Unit> {
    public static final NodeSetter MODIFIER = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter LOCAL_MAP = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter MEASURE_POLICY = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter COMPOSITE_KEY_HASH = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());

    /**
     * Kept raw so invoke can pass any Object; a value of the wrong type fails inside the wrapped
     * setter.
     */
    @SuppressWarnings("rawtypes")
    private final Function2 set;

    private NodeSetter(Function2<ComposeUiNode, ?, Unit> set) {
        this.set = set;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Unit invoke(ComposeUiNode node, Object value) {
        set.invoke(node, value);
        return Unit.INSTANCE;
    }
}
