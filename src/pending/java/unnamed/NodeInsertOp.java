/*
 * Slot operation that applies a queued list of fixups into a separate node table, then splices the
 * result into the current writer. The arguments are read by position: 0 is the anchor, 1 is the
 * node table and 2 is the fixup queue. The queued operations run against a writer opened on that
 * table, and the written slots are moved into the target at the anchor's index.
 */
package unnamed;

public final class NodeInsertOp extends SlotOperation {
    public static final NodeInsertOp instance = new NodeInsertOp(0, 3, 1);

    @Override
    public void applyFixup(OpArgs args, Applier applier,
                                  SlotTableWriter useDifferentNodeLists, RememberManager rememberManager, ErrorCallback errorCallback) {
        Node tempy = ((Node) args.getObject(1));
        LeafSource obj = (LeafSource) args.getObject(0);
        // The queue's pending list must be empty here; any leftovers raise a compose error before
        // anything executes.
        FixupQueue ret = (FixupQueue) args.getObject(2);
        SlotTableWriter nodesWriter = tempy.openWriter();
        try {
            FixupCallback cbis = null;
            // The error callback is wrapped only when one is given; otherwise null is passed
            // through to execution.
            if (errorCallback != null)
                cbis = new FixupCallback(1, errorCallback, useDifferentNodeLists);
            if (!ret.pending.isEmpty()) {
                RuntimeErrors.composeError("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
            }
            ret.operations.executeAndFlush(applier, nodesWriter, rememberManager, cbis);
        } catch (Throwable t) {
            // On any failure, the writer is closed with false and the throwable is rethrown, so
            // the move below never runs. A successful run closes with true.
            nodesWriter.close(false);
            throw t;
        }
        nodesWriter.close(true);
        // move the freshly written slots into the target writer at the anchor's position
        useDifferentNodeLists.beginInsert();
        useDifferentNodeLists.moveFrom(tempy, tempy.anchorIndex(obj));
        useDifferentNodeLists.endInsert();
    }

    public NodeInsertOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
