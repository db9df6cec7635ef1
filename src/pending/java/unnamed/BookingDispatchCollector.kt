// The kinds of BookingDispatchCollector (src/main/java/unnamed/BookingDispatchCollector.kt) kept out of the build, as they were.
package unnamed

import android.os.Build
import android.util.Log
import android.view.View
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several observers; [kind] selects which emission handler
 * runs against [target].
 */
class BookingDispatchCollector(val target: Any, val kind: Int) : StateFlowEmitter<Any?> {

    /**
     * kind selects the branch: 0 booking, 1 handwriting, 2 refresh, 3 sessions, 4 profile gate, 5
     * profile, 6 booking detail, anything else a float. A target of the wrong type throws
     * ClassCastException at the cast.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 0 is in src/main/java/unnamed/BookingDispatchCollector.kt.
            1 -> {
                val session = target as HandwritingInputSession
                // startStylusHandwriting exists from API 34. Below that, nothing happens.
                if (Build.VERSION.SDK_INT >= 34) {
                    session.inputMethodManager.startStylusHandwriting(session.view as View)
                }
            }
            2 -> {
                val refresher = target as RefreshController
                // Refreshing stops once the state is terminal.
                if (refresher.state.current() !is TerminalState) {
                    refresher.refresh(true)
                }
            }
            else -> {
                (target as FloatStateForwarder).sink.accept((value as Number).toFloat())
            }
        }
    }
}
