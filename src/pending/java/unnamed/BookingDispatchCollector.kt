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
            4 -> {
                // A null user is never flagged as incomplete.
                val user = value as User?
                (target as ProfileGateViewModel).profileIncomplete.value =
                    user != null && (user.fullName.isBlank() || user.phone.isBlank() || user.photoUrl.isBlank())
            }
            5 -> {
                val user = value as User?
                val profile = target as ProfileViewModel
                profile.currentUser = user
                if (user == null) {
                    profile.state.update { it.copy(isLoading = false) }
                } else {
                    val name = normalizeName(user.fullName)
                    val phone = normalizePhone(user.phone)
                    // remember the first loaded values to detect unsaved edits later
                    if (!profile.initialized) {
                        profile.initialName = name
                        profile.initialPhone = phone
                    }
                    profile.state.update {
                        val initialized = profile.initialized
                        // After the first load the edited fields in state are kept, and hasChanges
                        // compares them with the baseline. On the first load it is false.
                        it.copy(
                            isLoading = false,
                            hasChanges = initialized && (it.fullName != profile.initialName || it.phone != profile.initialPhone),
                            email = user.email,
                            fullName = if (initialized) it.fullName else name,
                            phone = if (initialized) it.phone else phone,
                            photoUrl = user.photoUrl,
                            ratingAvg = user.ratingAvg,
                            ratingCount = user.ratingCount
                        )
                    }
                    // This is set after the update, so the first update takes the loaded name and
                    // phone.
                    profile.initialized = true
                }
            }
            6 -> {
                val booking = value as Booking?
                (target as BookingDetailViewModel).state.update { it.copy(booking = booking, error = null) }
            }
            else -> {
                (target as FloatStateForwarder).sink.accept((value as Number).toFloat())
            }
        }
    }
}
