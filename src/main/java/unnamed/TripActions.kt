package unnamed

import com.beldania.laynfleet.core.model.Rating
import com.beldania.laynfleet.core.model.RatingDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.random.Random

// The active booking screen's actions (LambdaDispatcher case 2 takes them).

/** What the active booking screen sends to its view model. */
sealed interface DispatchAction

/** Leaves the screen. */
object DismissAction : DispatchAction

/** Approves the quoted price (ModeAction 0). */
object BackAction : DispatchAction

/** Dispatches the booking again to any driver (ModeAction 1). */
object ModeOneAction : DispatchAction

/** Dispatches the booking again to the same driver (ModeAction 2). */
object ModeTwoAction : DispatchAction

/** Cancels the booking with the rider's reason. */
class ContactAdminAction(@JvmField val reason: String) : DispatchAction

/** Rates the trip's driver: the stars and the comment. */
class AssignDriverAction(@JvmField val rating: Int, @JvmField val comment: String) : DispatchAction

/** The reason a rider's cancel sends (one of the spellings declineReasonText knows). */
const val RIDER_CANCEL_REASON = "Rider cancelled request"

/** A card's button: sends the action its index stands for. */
class IndexedCallback(private val index: Int, private val onEvent: (Any?) -> Any?) : () -> Unit {
    override fun invoke() {
        onEvent(
            when (index) {
                1 -> ModeOneAction
                5 -> ModeTwoAction
                6, 7, 8 -> ContactAdminAction(RIDER_CANCEL_REASON)
                else -> DismissAction
            }
        )
    }
}

/** The rating card's submit: (stars, comment). */
class ValueLambda(private val index: Int, private val onEvent: (Any?) -> Any?) : (Any?, Any?) -> Unit {
    override fun invoke(stars: Any?, comment: Any?) {
        onEvent(AssignDriverAction(stars as Int, comment as String))
    }
}

/** The booking's callables, while the screen shows its action as loading: 0 approve, 1 and 2 re-dispatch, 3 cancel. */
class ModeAction(private val viewModel: TripViewModel, private val reason: String?, private val mode: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gateway = viewModel.component.dispatchGateway
        val bookingId = viewModel.bookingId
        viewModel.uiState.update { it.copy(isActionLoading = true) }
        try {
            when (mode) {
                0 -> gateway.approveQuote(bookingId)
                1 -> gateway.retryDispatchQuick(bookingId)
                2 -> gateway.retryDispatchSame(bookingId)
                else -> gateway.cancelBooking(bookingId, reason.orEmpty())
            }
        } finally {
            viewModel.uiState.update { it.copy(isActionLoading = false) }
        }
    }
}

/** Writes the rider's rating of the trip's driver (FirestoreRatingRepository.submitRating, with the aggregates). */
class AssignDriverCoroutine(
    private val viewModel: TripViewModel,
    private val driverId: String,
    private val stars: Int,
    private val comment: String,
    continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        val rating = Rating(
            id = "r_" + now + "_" + RandomIds.generate(6, Random.Default),
            tripId = viewModel.bookingId,
            byUid = viewModel.component.authRepository.currentUid().orEmpty(),
            targetUid = driverId,
            direction = RatingDirection.RIDER_TO_DRIVER,
            stars = stars,
            review = comment,
            createdAt = now,
        )
        runCatching { viewModel.component.ratingRepository.submitRating(rating) }
        viewModel.uiState.update { it.copy(ratingSubmitting = false) }
    }
}

object TripStates {
    /** The state while a rating is sent. */
    @JvmStatic
    fun ratingSubmitting(state: BookingState): BookingState = state.copy(ratingSubmitting = true)
}
