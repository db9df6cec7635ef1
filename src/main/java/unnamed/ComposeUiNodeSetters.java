/*
 * Static holder exposing a default node factory, an alternate factory, four node setters and a
 * reset entry as final fields. Each field is bound once to a DEFAULT or named constant of its
 * type.
 */
package unnamed;

public final class ComposeUiNodeSetters {
    public static final ComposeUiNodeSetters INSTANCE;
    public static final ComposeUiNodeFactory CONSTRUCTOR;
    public static final AlternateNodeFactory ALTERNATE_CONSTRUCTOR;
    public static final NodeSetter SET_MODIFIER;
    public static final NodeSetter SET_LOCAL_MAP;
    public static final NodeSetter SET_MEASURE_POLICY;
    public static final NodeSetter SET_COMPOSITE_KEY_HASH;
    public static final NodeReset SET_RESET;

    static {
        // Runs once when the class loads, so every caller reading these fields shares the same
        // objects.
        ComposeUiNodeSetters setters = new ComposeUiNodeSetters();
        INSTANCE = setters;
        CONSTRUCTOR = ComposeUiNodeFactory.DEFAULT;
        ALTERNATE_CONSTRUCTOR = AlternateNodeFactory.DEFAULT;
        SET_MODIFIER = NodeSetter.MODIFIER;
        SET_LOCAL_MAP = NodeSetter.LOCAL_MAP;
        SET_MEASURE_POLICY = NodeSetter.MEASURE_POLICY;
        SET_COMPOSITE_KEY_HASH = NodeSetter.COMPOSITE_KEY_HASH;
        SET_RESET = NodeReset.DEFAULT;
    }
}
