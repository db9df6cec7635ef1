package unnamed

import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.Ref

/**
 * Single callable shared by many call sites; kind picks the branch, and the branch fixes the types
 * and meaning of first to fourth and of p1. A mismatched kind fails with ClassCastException at the
 * first cast.
 */
class ClickLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val routeState = first as BookingState
                val selectedBooking = second as Booking?
                val onBookingClick = third as (Any?) -> Any?
                val webScrollHandler = fourth as Context
                val it = p1 as LazyListScope

                // Items are added in order, so the loading indicator, when shown, always sits
                // above the map preview.
                if (routeState.isActionLoading) {
                    it.item("action_loading_indicator", content = DesignUtils.loadingIndicator)
                }

                it.item("map_preview", content = BookingScreenLambda(8, selectedBooking, routeState))

                val statusContent = BookingStatusContent(selectedBooking, routeState, onBookingClick, webScrollHandler) as Function3<Any?, Composer, Int, Any?>
                it.item("live_status_card") { statusContent.invoke(this, currentComposer, 0) }

                val dr = routeState.driver
                // The driver card needs both a driver and a booking whose status is in the list
                // below; a pending or unlisted status hides it even when a driver is set.
                if (dr != null && selectedBooking != null) {
                    val showAssignedStatus = listOf(
                        BookingStatus.ACCEPTED,
                        BookingStatus.EN_ROUTE,
                        BookingStatus.ARRIVED,
                        BookingStatus.IN_TRIP,
                        BookingStatus.AT_DESTINATION,
                        BookingStatus.RETURN_TRIP,
                        BookingStatus.COMPLETED
                    ).contains(selectedBooking.status)

                    if (showAssignedStatus) {
                        it.item("driver_info_card", content = BookingScreenLambda(9, routeState, webScrollHandler))
                    }
                }

                // A null booking leaves only the map preview and the live status card, plus the
                // loading indicator if active.
                if (selectedBooking != null) {
                    it.item("route_summary_card", content = RouteSummaryLambda(selectedBooking, 0))
                }

                // List-building branch; its result is ignored, so Unit is enough.
                return Unit
            }

            7 -> {
                // Shared results map, keyed by id, filled by several lookup callbacks.
                val destinationSelectionDialog = first as LinkedHashMap<String, Any?>
                val nearbyService = second as String
                val listener = third as Ref.IntRef
                val scope = fourth as CallbackLambda
                val it = p1 as DocumentSnapshot?

                val displayName = it?.getString("displayName") ?: ""
                val avatarUrl = it?.getString("photoUrl") ?: ""

                destinationSelectionDialog[nearbyService] = Pair(displayName, avatarUrl)
                // Countdown of pending lookups; with 3 lookups the counter starts at 3 and the map
                // is delivered after the third result. A repeated key overwrites its entry but
                // still counts down.
                listener.element--
                if (listener.element <= 0) {
                    scope.invoke(destinationSelectionDialog)
                }

                return Unit
            }

            // The other kinds wait in src/pending/java/unnamed/ClickLambda.kt.
        }
        return Unit
    }
}
