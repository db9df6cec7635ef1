/*
 * Exposes collectAsState to code that holds the composer itself, collecting with
 * EmptyCoroutineContext so no extra context is added.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/** Compose's collectAsState, with the composer passed in (for Kotlin screens written in the lowered form). */
public final class StateCollectors {
    private StateCollectors() {}

    public static <T> State<T> collectAsState(StateFlow<? extends T> flow, Composer composer) {
        // A StateFlow needs no initial value, so the returned state starts from the flow's current
        // value.
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    public static <T> State<T> collectAsStateWithInitial(Flow<? extends T> flow, T initial, Composer composer, int changed, int defaults) {
        // A plain Flow has no current value, so initial is shown until the first emission. The
        // caller's changed and defaults masks pass through unchanged.
        return SnapshotStateKt.collectAsState(flow, initial, EmptyCoroutineContext.INSTANCE, composer, changed, defaults);
    }
}
