/*
 * Supports one driver's profile screen. DriverProfileViewModel keeps a single DriverProfileState
 * flow: it fills user and profile once, keeps reviews current from a stream, and records likes and
 * comment edits. DriverProfileBody fits the page into a scaffold's content slot. DriverProfilePage
 * renders the state and owns the edit dialog's short-lived state. Likes live only in the in-memory
 * liked set, so they start over with a new view model.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.DriverReview
import com.beldania.laynfleet.core.model.User
import com.beldania.laynrider.R
import component.AppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A driver's profile page: the driver's user document and profile, the reviews riders gave, the reviews this rider liked. */
data class DriverProfileState(
    val user: User? = null,
    val profile: DriverProfile? = null,
    val reviews: List<DriverReview> = emptyList(),
    val liked: Set<String> = emptySet(),
)

/** Loads the driver (users/{uid}, GoogleSignInLambda case 8) and follows the reviews; likes a review once, edits the rider's own. */
class DriverProfileViewModel(private val component: AppComponent, private val driverId: String, private val userId: String) : ViewModel() {
    /**
     * Every write goes through update, so the fetch and the review stream, which run in separate
     * coroutines, do not overwrite each other's fields.
     */
    @JvmField
    val state = MutableStateFlow(DriverProfileState())

    init {
        // The two fetches run one after the other. Each failure becomes null on its own, and the
        // state is written once, after both finish.
        viewModelScope.launch {
            val user = runCatching { component.authRepository.getUserDocument(driverId) }.getOrNull()
            val profile = runCatching { component.driverRepository.fetchDriverProfile(driverId) }.getOrNull()
            state.update { it.copy(user = user, profile = profile) }
        }
        // Each emission replaces the whole reviews list and keeps user, profile and liked as they
        // are.
        viewModelScope.launch { component.ratingRepository.observeDriverReviews(driverId).collect { r -> state.update { it.copy(reviews = r) } } }
    }

    /**
     * The review is marked liked locally before the request is sent, and a failed request is
     * ignored, so the page still shows it liked. A second call with the same id returns at once.
     */
    fun like(review: DriverReview) {
        if (review.id in state.value.liked) return
        state.update { it.copy(liked = it.liked + review.id) }
        viewModelScope.launch { runCatching { component.ratingRepository.likeReview(review.id, userId) } }
    }

    /** The rider's own review can be edited for as long as the rating screen stays open after sending it (60 s). */
    fun canEdit(review: DriverReview, now: Long): Boolean = review.byUid == userId && now - review.createdAt < EDIT_WINDOW_MS

    /**
     * The window is checked again at save time. A dialog opened 50 s after the review and
     * confirmed at 70 s saves nothing, and send failures are ignored.
     */
    fun editComment(review: DriverReview, comment: String) {
        if (!canEdit(review, System.currentTimeMillis())) return
        viewModelScope.launch { runCatching { component.ratingRepository.updateReviewComment(review.id, userId, comment) } }
    }

    companion object {
        /**
         * Milliseconds, compared with now minus createdAt, so createdAt must be in epoch
         * milliseconds like System.currentTimeMillis.
         */
        const val EDIT_WINDOW_MS = 60_000L
    }
}

/**
 * Turns an untyped (composer, flags) function into slot content for the dialog's title and text.
 */
@Suppress("UNCHECKED_CAST")
private fun label(content: Any): @Composable () -> Unit = { (content as Function2<Composer, Int, Unit>)(currentComposer, 0) }

/**
 * Builds header or button content from SwitchableComposableLambda by case number, with a null
 * first argument.
 */
@Suppress("UNCHECKED_CAST")
private fun buttonLabel(case: Int): @Composable () -> Unit = { (SwitchableComposableLambda(case) as Function3<Any?, Composer, Int, Unit>)(null, currentComposer, 0) }

/** The profile/{uid} route's content under its top bar (a scaffold's content: the padding, the composer, the flags). */
class DriverProfileBody(private val state: DriverProfileState, private val model: DriverProfileViewModel) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * padding must be PaddingValues or the cast throws. The changed value is not passed on.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        showContent(composer) { DriverProfilePage(state, model, padding as PaddingValues) }
        return Unit
    }
}

/** The profile/{uid} page under its top bar: the driver, vehicle and rating, then the reviews (ActiveBookingRenderer's review card: like, edit) and the edit dialog. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DriverProfilePage(state: DriverProfileState, model: DriverProfileViewModel, padding: PaddingValues) {
    // editing holds the review in the dialog and is null while the dialog is closed. text holds
    // the draft and is set from the review each time editing starts.
    var editing by remember { mutableStateOf<DriverReview?>(null) }
    var text by remember { mutableStateOf("") }
    LazyColumn(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
        item {
            Column(Modifier.padding(vertical = 12.dp)) {
                // Until the user and profile load, the name shows empty and the vehicle and rating
                // lines are missing.
                Text(state.user?.fullName.orEmpty(), fontWeight = FontWeight.Bold)
                state.profile?.vehicle?.let { v ->
                    Text(stringResource(R.string.active_booking_driver_vehicle, v.make, v.model, v.colour) + " \u00b7 " + v.plate)
                    Text(AppHelpers.vehicleTypeLabel(v.type, currentComposer))
                }
                state.profile?.let { Text(stringResource(R.string.active_booking_driver_rating, it.ratingAvg, it.ratingCount)) }
            }
        }
        item { buttonLabel(3)() }
        // likedByCurrentUser comes from the local liked set and overrides whatever the stream
        // delivered. canEdit is checked at composition, so the edit option can remain after the 60
        // s until something recomposes.
        items(state.reviews, key = { it.id }) { review ->
            val card = ActiveBookingRenderer(review.copy(likedByCurrentUser = review.id in state.liked), review.maskedReviewerName,
                { model.like(review) }, model.canEdit(review, System.currentTimeMillis()), { text = review.text; editing = review })
            (card as Function3<Any?, Composer, Int, Unit>)(this, currentComposer, 0)
        }
    }
    // Confirm saves the draft through editComment, which may quietly do nothing once the window
    // has passed, and then closes. Dismiss closes without saving. The text slot gets the draft and
    // a setter that casts each new value to String.
    editing?.let { review ->
        AlertDialog(
            onDismissRequest = { editing = null },
            confirmButton = { TextButton(onClick = { model.editComment(review, text); editing = null }) { buttonLabel(6)() } },
            dismissButton = { TextButton(onClick = { editing = null }) { buttonLabel(7)() } },
            title = label(AuthFormContent(1)),
            text = label(ComposeLambda3(0, text, { t: Any? -> text = t as String })),
        )
    }
}
