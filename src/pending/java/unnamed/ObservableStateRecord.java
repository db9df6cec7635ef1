/*
 * Snapshot record holding a value and two ints. a copies all three from another record while
 * holding the w34.a monitor. b builds a new record for the given id that carries only value, so
 * its firstInt and secondInt start at 0.
 */
package unnamed;

public final class ObservableStateRecord extends r64 {
    public StateValue value;
    public int firstInt;
    public int secondInt;

    public ObservableStateRecord(long snapshotId, StateValue value) {
        super(snapshotId);
        this.value = value;
    }

    @Override
    public final void a(r64 record) {
        synchronized (w34.a) {
            this.value = ((ObservableStateRecord) record).value;
            this.firstInt = ((ObservableStateRecord) record).firstInt;
            this.secondInt = ((ObservableStateRecord) record).secondInt;
        }
    }

    @Override
    public final r64 b(long id) {
        return new ObservableStateRecord(id, this.value);
    }
}
