/*
 * Implements a one-argument function whose behaviour is chosen by kind, with four untyped captures
 * cast differently in each branch. Kind 0 fills a LazyListScope with the booking screen's items in
 * a fixed order. The loading, driver and route cards are added only when the route state and the
 * selected booking allow them. Kind 7 stores one Firestore profile snapshot as a name and photo
 * pair in a shared map and counts down a shared counter, handing the map to a callback once the
 * count reaches zero. Any other kind treats the argument as a rating event: it updates the rating
 * UI state through compare-and-set retry loops and launches submit and feedback coroutines on the
 * model's scope.
 */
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
 * Holds the captures by position and checks nothing at construction, so a kind paired with
 * captures of the wrong types fails with ClassCastException only when invoke runs that branch.
 */
class ClickLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Returns Unit from every branch. p1 is whatever the caller supplies for the kind: a list
     * scope, a document snapshot or a rating event.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val routeState = first as BookingState
                val selectedBooking = second as Booking?
                val onBookingClick = third as (Any?) -> Any?
                val webScrollHandler = fourth as Context
                val it = p1 as LazyListScope

                // The indicator is added first so it sits above the map preview. Each item gets
                // its own key because a lazy list rejects duplicate keys.
                if (routeState.isActionLoading) {
                    it.item("action_loading_indicator", content = DesignUtils.loadingIndicator)
                }

                // Added even when no booking is selected; BookingScreenLambda receives the booking
                // as nullable.
                it.item("map_preview", content = BookingScreenLambda(8, selectedBooking, routeState))

                // Built outside the item, so the item's content only has to call it, passing the
                // item scope as receiver along with the current composer.
                val statusContent = BookingStatusContent(selectedBooking, routeState, onBookingClick, webScrollHandler) as Function3<Any?, Composer, Int, Any?>
                it.item("live_status_card") { statusContent.invoke(this, currentComposer, 0) }

                // The driver card needs both a known driver and a selected booking whose status is
                // in the list below. For example, an ARRIVED booking shows it, while any status
                // outside these seven leaves it out.
                val dr = routeState.driver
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

                if (selectedBooking != null) {
                    // The route summary depends only on a selected booking, not on the driver.
                    it.item("route_summary_card", content = RouteSummaryLambda(selectedBooking, 0))
                }

                return Unit
            }

            7 -> {
                // first is the shared result map keyed by second, third counts outstanding lookups
                // and fourth receives the map once they are done. The counter is a Ref.IntRef, so
                // every lambda holding the same ref sees each decrement.
                val destinationSelectionDialog = first as LinkedHashMap<String, Any?>
                val nearbyService = second as String
                val listener = third as Ref.IntRef
                val scope = fourth as CallbackLambda
                val it = p1 as DocumentSnapshot?

                val displayName = it?.getString("displayName") ?: ""
                val avatarUrl = it?.getString("photoUrl") ?: ""

                // A repeated key replaces the earlier pair.
                destinationSelectionDialog[nearbyService] = Pair(displayName, avatarUrl)
                // Example: with the counter at 3, the third call brings it to 0 and passes the
                // filled map on. Any call that leaves the counter at or below zero invokes the
                // callback again with the same map.
                listener.element--
                if (listener.element <= 0) {
                    scope.invoke(destinationSelectionDialog)
                }

                return Unit
            }

            // The other kinds wait in src/pending/java/unnamed/ClickLambda.kt.

            else -> {
                // first handles back, second takes the booking's addresses, coordinates and
                // vehicle type, third is the model owning uiState and fourth holds the RatingData
                // read by BookAgain.
                val handleSystemBack = first as () -> Unit
                val onDeferredPromptClosed = second as (String, String, Double, Double, Double, Double, String) -> Unit
                val flowHolder = third as RatingModel
                val value = fourth as MutableText
                val it = p1 as RatingEvent

                when (it) {
                    RatingBack -> handleSystemBack()

                    BookAgain -> {
                        // BookAgain reads the booking from the captured MutableText, not from the
                        // model's uiState; with no booking, nothing is called.
                        val initialState = value.value as RatingData
                        val bookingId = initialState.booking

                        if (bookingId != null) {
                            // Argument order must match the callback's signature: pickup address,
                            // dropoff address, pickup lat and lng, dropoff lat and lng, then the
                            // vehicle type name.
                            onDeferredPromptClosed(
                                bookingId.pickup.address,
                                bookingId.dropoff.address,
                                bookingId.pickup.lat,
                                bookingId.pickup.lng,
                                bookingId.dropoff.lat,
                                bookingId.dropoff.lng,
                                bookingId.vehicleType.name
                            )
                        }
                    }

                    else -> {
                        // Each state change below reads the current value, builds a copy with
                        // copyWith and retries compareAndSet until no other write landed in
                        // between, so concurrent updates are not lost.
                        val action = flowHolder.uiState
                        val uiStateGetter = it

                        when (uiStateGetter) {
                            is RatingChanged -> do {
                                val current = action.value
                            } while (!action.compareAndSet(
                                    current,
                                    RatingData.copyWith(current as RatingData, null, false, uiStateGetter.rating, null, false, false, 0, 2015)
                                )
                            )

                            is CommentChanged -> do {
                                val current = action.value
                            } while (!action.compareAndSet(
                                    current,
                                    RatingData.copyWith(current as RatingData, null, false, 0, uiStateGetter.comment, false, false, 0, 1983)
                                )
                            )

                            is SubmitRating -> {
                                // Submission needs a COMPLETED booking and a rating of at least 1.
                                // A rating of 0, or any other status, leaves the state unchanged
                                // and launches nothing.
                                val bookingId = (action.value as RatingData).booking
                                if (bookingId != null && bookingId.status == BookingStatus.COMPLETED) {
                                    val currentFineCount = (action.value as RatingData).rating
                                    if (currentFineCount >= 1) {
                                        // The id joins the clock and a generated suffix: a clock
                                        // reading of 1234 and a suffix abc123 give r_1234_abc123.
                                        // The same clock value is also handed to the coroutine.
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val s = RandomIds.generate(6, flowHolder.random)
                                        val newState = "r_" + currentTimeMillis + "_" + s

                                        // Stored before launching so a later FeedbackSubmitted
                                        // event can attach its text to this rating; while it is
                                        // null, feedback is ignored.
                                        flowHolder.pendingRatingId = newState

                                        do {
                                            val current = action.value
                                        } while (!action.compareAndSet(
                                                current,
                                                RatingData.copyWith(current as RatingData, null, false, 0, null, true, false, 0, 1919)
                                            )
                                        )

                                        val scope = ViewModelScopes.scopeOf(flowHolder)
                                        // The coroutine receives the model, the booking, the
                                        // generated id, the rating and the timestamp used in that
                                        // id.
                                        val submitRatingCoroutine = SubmitRatingCoroutine(
                                            flowHolder,
                                            bookingId,
                                            newState,
                                            currentFineCount,
                                            currentTimeMillis,
                                            null
                                        )
                                        Launcher.launch(scope, null, submitRatingCoroutine, 3)
                                    }
                                }
                            }

                            is FeedbackSubmitted -> {
                                val newState = uiStateGetter.text
                                val pendingId = flowHolder.pendingRatingId
                                if (pendingId != null) {
                                    // Feedback is trimmed before it is sent, and the same copy as
                                    // on submission is applied to the state first.
                                    val trimmed = TextOps.trim(newState).toString()
                                    do {
                                        val current = action.value
                                    } while (!action.compareAndSet(
                                            current,
                                            RatingData.copyWith(current as RatingData, null, false, 0, null, true, false, 0, 1919)
                                        )
                                    )
                                    val scope = ViewModelScopes.scopeOf(flowHolder)
                                    val updatePlaceCoroutine = UpdatePlaceCoroutine(flowHolder, pendingId, trimmed, null)
                                    Launcher.launch(scope, null, updatePlaceCoroutine, 3)
                                }
                            }

                            else -> {}
                        }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
