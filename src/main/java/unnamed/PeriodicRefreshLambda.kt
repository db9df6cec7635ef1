/*
 * Runs a refresh loop that waits 15 seconds and then calls DriverStateUpdater.emitMergedDrivers
 * with the driver source, the repository and the four shared references, for as long as the scope
 * stays active.
 */
package unnamed

import com.beldania.laynfleet.core.model.OnlineDriver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class PeriodicRefreshLambda(
    private val errorRef: Ref.ObjectRef<Any?>,
    private val source: DriverFlowHolder<List<OnlineDriver>>,
    private val target: DriverRepository,
    private val firstRef: Ref.ObjectRef<Any?>,
    private val secondRef: Ref.ObjectRef<Any?>,
    private val thirdRef: Ref.ObjectRef<Any?>
) {
    suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes before each call, so nothing is emitted during the first 15 seconds.
            delay(15_000L)
            DriverStateUpdater.emitMergedDrivers(
                target,
                source,
                errorRef,
                firstRef,
                secondRef,
                thirdRef
            )
        }
    }
}
