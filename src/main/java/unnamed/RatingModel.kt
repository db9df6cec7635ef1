package unnamed

import androidx.lifecycle.ViewModel
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.UserRole
import kotlinx.coroutines.Job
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
)

/** Random ids' suffixes: lowercase letters and digits. */
object RandomIds {
    private const val ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789"

    @JvmStatic
    fun generate(length: Int, random: Random): String = String(CharArray(length) { ALPHABET[random.nextInt(ALPHABET.length)] })
}
