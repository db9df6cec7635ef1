package unnamed;

/**
 * This class adds no members of its own and passes the delegate straight to NodeBase.
 */
public final class DelegatingNode2 extends NodeBase {
   public DelegatingNode2(NodeDelegate delegate) {
      super(delegate);
   }
}
