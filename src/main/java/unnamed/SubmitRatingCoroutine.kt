/*
 * Builds a rating aimed at the other party of a booking, sends it through the owner's repository
 * and reflects the outcome in the owner's UI state. The owner's role picks both the rated user and
 * the rating direction. On success the state shows a 60-second countdown, and a job in the view
 * model scope later clears the submitted flag. On failure only the submitting flag is reset. The
 * class wraps the function as a suspend lambda that takes a coroutine scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.Rating
import com.beldania.laynfleet.core.model.RatingDirection
import com.beldania.laynfleet.core.model.UserRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun submitRatingCoroutine(owner: RatingModel, booking: Booking, comment: String, stars: Int, now: Long) {
    val state = owner.uiState
    val targetId = when (owner.role) {
        UserRole.RIDER  -> booking.driverId.orEmpty()
        UserRole.DRIVER -> booking.riderId
    }
    val direction = when (owner.role) {
        UserRole.RIDER  -> RatingDirection.RIDER_TO_DRIVER
        UserRole.DRIVER -> RatingDirection.DRIVER_TO_RIDER
    }

    // Uses the owner's pending id when one is set; otherwise the id is "r_", the timestamp, "_"
    // and six generated characters, so now = 1000 gives "r_1000_" followed by those characters.
    val rating = Rating(
        id = owner.pendingRatingId ?: ("r_" + now + "_" + RandomIds.generate(6, owner.random)),
        tripId = owner.bookingId,
        byUid = owner.userId,
        targetUid = targetId,
        direction = direction,
        stars = stars,
        review = comment,
        createdAt = now
    )

    runCatching { owner.repository.submitRating(rating) }.onSuccess {
        state.update { it.copy(submitted = true, submitting = false, countdownActive = true, secondsLeft = 60) }
        // auto-close 60s later
        val closeAt = now + 60_000L
        // Cancels any earlier auto-close job so that only the latest submission's timer can clear
        // the flag.
        owner.timer?.cancel()
        owner.timer = owner.viewModelScope.launch {
            // The wait is measured from the timestamp passed in, not from when the repository call
            // returned: if submitting took 5 s, the delay is about 55 s, and a result of zero or
            // less resumes at once.
            delay(closeAt - System.currentTimeMillis())
            // Clears the flag only if it is still set when the timer fires.
            if (state.value.submitted) {
                state.update { it.copy(submitted = false) }
            }
        }
    }.onFailure {
        state.update { it.copy(submitting = false) }
    }
}

/** The rating reducer's submit (ClickLambda's SubmitRating): the state's comment with the chosen stars, under the id it kept. */
class SubmitRatingCoroutine(private val owner: RatingModel, private val booking: Booking, ratingId: String, private val stars: Int,
    private val now: Long, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = submitRatingCoroutine(owner, booking, owner.uiState.value.comment, stars, now)
}
