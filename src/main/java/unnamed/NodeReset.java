package unnamed;

/** The reset step of an inline layout's node update; Compose 1.9's layout node needs none (see PolylineDecoder.reset). */
public final class NodeReset {
    public static final NodeReset DEFAULT = new NodeReset();

    private NodeReset() {}
}
