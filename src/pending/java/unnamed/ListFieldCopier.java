/*
 * Implements list-field operations for a protobuf-style message schema, reading and writing the
 * list at a raw field offset through UnsafeAccess. Each list carries an isMutable flag:
 * makeImmutable clears it, and mergeList and mutableListAt copy a list before changing it whenever
 * the flag is off.
 */
package unnamed;

import java.util.List;

public final class ListFieldCopier extends ListFieldSchema {

    @Override
    public final void makeImmutable(long offset, Object msg) {
        ProtoListBase list = (ProtoListBase) (ProtoList) UnsafeAccess.getObject(offset, msg);
        if (list.isMutable) {
            list.isMutable = false;
        }
    }

    @Override
    public final void mergeList(Object destMsg, long offset, Object srcMsg) {
        ProtoList destList = (ProtoList) UnsafeAccess.getObject(offset, destMsg);
        List srcList = (ProtoList) UnsafeAccess.getObject(offset, srcMsg);
        int size = destList.size();
        int srcSize = srcList.size();
        // Elements are appended only when both sides have some; otherwise one side is used as it
        // is.
        if (size > 0 && srcSize > 0) {
            if (!((ProtoListBase) destList).isMutable) {
                // A frozen destination is replaced by a copy sized for both lists, for example 3
                // plus 4 gives capacity 7, so the frozen list itself is never altered.
                destList = destList.mutableCopyWithCapacity(srcSize + size);
            }

            destList.addAll(srcList);
        }

        // With an empty destination, the field ends up holding the source list object itself,
        // shared with srcMsg; otherwise it holds the merged or unchanged destination.
        UnsafeAccess.putObject(destMsg, offset, size > 0 ? destList : srcList);
    }

    @Override
    public final List mutableListAt(long offset, Object msg) {
        ProtoList list = (ProtoList) UnsafeAccess.getObject(offset, msg);
        if (!((ProtoListBase)list).isMutable) {
            int size = list.size();
            // Capacity is 10 for an empty list and double the size otherwise, so a list of 6
            // becomes a copy with capacity 12.
            list = list.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
            // Written back so later calls find this mutable list instead of copying again.
            UnsafeAccess.putObject(msg, offset, list);
        }

        return list;
    }
}
