/*
 * A tree operation of type 4 marking that a listen has completed at a path, for a given source.
 * Source kind 1 is rejected at construction. forChild turns the event into the same event one
 * level down.
 */
package unnamed;

public final class ListenCompleteEvent extends TreeOperation {
   public ListenCompleteEvent(OperationSource source, TreePath path) {
      super(4, source, path);
      boolean notUserSource;
      // The check receives true for any source kind other than 1, so only kind 1 fails with the
      // user-source message.
      if(source.kind != 1) {
         notUserSource = true;
      } else {
         notUserSource = false;
      }

      ConfigReader.check("Can't have a listen complete from a user source", notUserSource);
   }

   /**
    * The key is never compared. An empty path stays empty, and otherwise the first segment is
    * dropped; for example, a/b becomes b. The source is carried over unchanged.
    */
   @Override
   public final TreeOperation forChild(ChildKey key) {
      TreePath path = (TreePath)this.path;
      OperationSource source = (OperationSource)this.source;
      if(path.isEmpty()) {
         return new ListenCompleteEvent(source, TreePath.EMPTY);
      } else {
         return new ListenCompleteEvent(source, path.popFront());
      }
   }

   @Override
   public final String toString() {
      TreePath path = (TreePath)this.path;
      OperationSource source = (OperationSource)this.source;
      return "ListenComplete { path=" + path + ", source=" + source + " }";
   }
}
