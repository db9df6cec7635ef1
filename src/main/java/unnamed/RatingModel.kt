package unnamed

import androidx.lifecycle.ViewModel
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.UserRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.random.Random

/** The rating screen's view model: who rates which booking, its state, and the pending auto-close. */
class RatingModel(
    @JvmField val repository: FirestoreRatingRepository,
    @JvmField val role: UserRole,
    @JvmField val bookingId: String,
    @JvmField val userId: String,
) : ViewModel() {
    @JvmField
    val uiState = MutableStateFlow(RatingData())
    @JvmField
    val random: Random = Random.Default
    @JvmField
    var pendingRatingId: String? = null
    @JvmField
    var timer: Job? = null
}

/** The rating screen's state: the booking, the stars and comment, and the submit progress with its close countdown. */
data class RatingData(
    val booking: Booking? = null,
    val rating: Int = 0,
    val comment: String = "",
    val submitting: Boolean = false,
    val submitted: Boolean = false,
    val countdownActive: Boolean = false,
    val secondsLeft: Int = 0,
) {
    companion object {
        /** copy for the rating reducer (ClickLambda): a clear mask bit takes its argument (5 the stars, 6 the comment, 7 submitting). */
        @JvmStatic
        fun copyWith(d: RatingData, booking: Booking?, loading: Boolean, rating: Int, comment: String?, submitting: Boolean,
            submitted: Boolean, secondsLeft: Int, mask: Int) = d.copy(rating = if (mask and 32 == 0) rating else d.rating,
            comment = if (mask and 64 == 0) comment.orEmpty() else d.comment, submitting = if (mask and 128 == 0) submitting else d.submitting)
    }
}

/** The rating's comment edited after sending (ClickLambda's FeedbackSubmitted), on the rating kept as pendingRatingId. */
class UpdatePlaceCoroutine(private val owner: RatingModel, private val ratingId: String, private val text: String, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching { owner.repository.updateReviewComment(ratingId, owner.userId, text) }
        owner.uiState.update { it.copy(submitting = false) }
    }
}

object TextOps {
    @JvmStatic
    fun trim(text: String): CharSequence = text.trim()
}

/** Random ids' suffixes: lowercase letters and digits. */
object RandomIds {
    private const val ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789"

    @JvmStatic
    fun generate(length: Int, random: Random): String = String(CharArray(length) { ALPHABET[random.nextInt(ALPHABET.length)] })
}
