/*
 * View model that keeps list-screen state in a state flow and exposes it read-only. It starts two
 * background jobs on construction and re-sorts the current items on request, writing the sorted
 * list back into the state atomically.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class ListViewModel extends ViewModelBase {

    public final ScopeHolderA source;
    public final String key;
    public List items;
    public final StateFlow stateFlow;
    public final ReadOnlyState stateView;

    public ListViewModel(ScopeHolderA source, String key) {
        this.source = source;
        this.key = key;

        String text = source.getText();
        // Bit mask of the state's constructor parameters left at their defaults.
        int defaultsMask = 0x1de;
        // 0x1de has bit 0 clear, bit 3 (8) set and bit 5 (0x20) clear. So the flag starts true,
        // the items start as the empty list, and the text is taken from source.
        boolean initialFlag = (defaultsMask & 1) == 0;
        EmptyList emptyList = EmptyList.INSTANCE;
        EmptyList initialItems = (defaultsMask & 8) != 0 ? emptyList : null;
        String initialText = (defaultsMask & 0x20) != 0 ? "" : text;
        SortOrder sortOrder = SortOrder.NEWEST;

        stateFlow = ComposeUtils.wrapNullable(new ListUiState(
            initialFlag,
            false,
            null,
            initialItems,
            sortOrder,
            initialText,
            false,
            null,
            ""
        ));

        this.stateView = new ReadOnlyState(this.stateFlow);
        // applySort sorts whatever items holds; until it is reassigned, that is the empty list.
        items = emptyList;

        // Both jobs run in the view model's scope and differ only in their last constructor
        // argument, 0 or 1.
        CoroutineLauncher.launch(ComposeLambdas.scopeOf(this), null, new ListViewModelJob(this, null, 0), 3);

        CoroutineLauncher.launch(ComposeLambdas.scopeOf(this), null, new ListViewModelJob(this, null, 1), 3);
    }

    public final void applySort() {
        // The comparator is chosen by the sort order's ordinal. An ordinal outside 0 to 3 reaches
        // noWhenBranchMatched and returns with the state unchanged.
        int sortOrdinal = ((ListUiState) stateFlow.getValue()).sortOrder.ordinal();
        List sortedList;

        switch (sortOrdinal) {
            case 0:
                sortedList = CollectionsHelper.sortedWith(
                    new ItemComparator(15),
                    (Iterable) items
                );
                break;
            case 1:
                sortedList = CollectionsHelper.sortedWith(
                    new ItemComparator(13),
                    (Iterable) items
                );
                break;
            case 2:
                sortedList = CollectionsHelper.sortedWith(
                    new ItemComparator(16),
                    (Iterable) items
                );
                break;
            case 3:
                sortedList = CollectionsHelper.sortedWith(
                    new ItemComparator(14),
                    (Iterable) items
                );
                break;
            default:
                ExhaustiveGuard.noWhenBranchMatched();
                return;
        }

        Object oldState;
        // The loop retries until no other update lands between reading the state and
        // compareAndSet, so concurrent changes to other fields are kept. Each retry copies the
        // freshly read state with the list that was already sorted.
        do {
            oldState = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(oldState, ListUiState
            .copy(
                (ListUiState) oldState,
                null,
                sortedList,
                null,
                false,
                null,
                null,
                503)));
    }

}
