/*
 * Operation that removes a range of nodes through the node applier, taking its two int arguments
 * from the operation arguments.
 */
package unnamed;

public final class RemoveRangeOperation extends RemoveOperationBase {
    /**
     * The shared instance declares two int slots, no object slots and flags 2.
     */
    public static final RemoveRangeOperation REMOVE_RANGE = new RemoveRangeOperation(2, 0, 2);

    public RemoveRangeOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void apply(OperationArgs iConstantLoader, NodeApplier iAnnotationsVisitor, SlotEditor iFieldConstantsStack,
                      RememberTracker iConstantVisitor, ErrorContext iStringProcessor) {
        // Int argument 0 and int argument 1 go to remove in that order; the other parameters are
        // not read.
        iAnnotationsVisitor.remove(
            iConstantLoader.getInt(0),
            iConstantLoader.getInt(1));
    }
}
