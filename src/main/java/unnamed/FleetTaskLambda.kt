/*
 * A single class serves as a suspend function, and an integer kind chosen by the constructor
 * decides which task body runs. Each public constructor fixes one kind and spreads its arguments
 * over four untyped slots. invoke casts those slots back to their types and runs the matching
 * body. The bodies here fill driver details into trip state, follow a driver feed, turn Firestore
 * snapshot listeners into producer channels that detach on close, and upload a profile photo
 * before saving its URL. Any other kind just returns Unit.
 */
package unnamed

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.User
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynfleet.core.model.Vehicle
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock

/**
 * Suspend bodies of several coroutine tasks; [kind] selects which one runs.
 * The argument passed to [invoke] is the task's receiver (scope, producer or sharing command).
 */
class FleetTaskLambda private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val scope: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Kind 12 puts the user in firstArg, the photo bytes in thirdArg and the view model in scope,
     * and leaves secondArg null.
     */
    constructor(
        viewModel: ProfileViewModel,
        photoBytes: ByteArray,
        user: User,
        continuation: Continuation<*>?,
    ) : this(12, user, null, photoBytes, viewModel)

    /**
     * Kind 6 puts the repository, the query string and the listener string into the first, second
     * and third slots, in that order.
     */
    constructor(
        repository: DeviceRepository,
        queryArg: String,
        listenerArg: String,
        continuation: Continuation<*>?,
    ) : this(6, repository, queryArg, listenerArg, null)

    /**
     * Kind 1 puts the booking, the driver id and the trip view model into the first, second and
     * third slots, which is not the order of the parameters.
     */
    constructor(
        request: TripViewModel,
        driverId: String,
        booking: Booking,
        continuation: Continuation<*>?,
    ) : this(1, booking, driverId, request, null)

    /**
     * The caller picks the kind here, and firstArg and scope stay null, so this form fits only
     * bodies that read just secondArg and thirdArg, such as kind 0.
     */
    constructor(
        third: Any?,
        second: Any?,
        continuation: Continuation<*>?,
        kind: Int,
    ) : this(kind, null, second, third, null)

    /**
     * Kind 7 puts the role in firstArg, the user id in secondArg and the repository in thirdArg.
     */
    constructor(
        userId: String,
        role: UserRole,
        repository: BookingRepository,
        continuation: Continuation<*>?,
    ) : this(7, role, userId, repository, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? { return when (kind) {
        0 -> {
            val id = secondArg as String
            val request = thirdArg as TripViewModel
            val repository = request.component
            // The two lookups run one after the other, and a failure in either becomes null, so
            // one source can still fill the driver info when the other fails.
            val user: User? = runCatching { repository.authRepository.getUserDocument(id) }.getOrNull()
            val profile: DriverProfile? = runCatching { repository.driverRepository.fetchDriverProfile(id) }.getOrNull()
            // State changes only if at least one lookup returned something, and missing fields get
            // defaults. For example, if the user is found but the profile lookup fails, name and
            // phone come from the user, ratingAvg is 0.0, ratingCount is 0 and vehicle is an empty
            // Vehicle().
            if (user != null || profile != null) request.state.update {
                it.copy(
                    driver = DriverInfo(
                        name = user?.fullName.orEmpty(),
                        phone = user?.phone.orEmpty(),
                        photoUrl = user?.photoUrl.orEmpty(),
                        ratingAvg = profile?.ratingAvg ?: 0.0,
                        ratingCount = profile?.ratingCount ?: 0,
                        vehicle = profile?.vehicle ?: Vehicle()
                    )
                )
            }
            Unit
        }
        1 -> {
            // The receiver scope is handed to the collector so it can launch its own work.
            val coroutineScope = receiver as CoroutineScope
            val request = thirdArg as TripViewModel
            val driverId = secondArg as String
            val booking = firstArg as Booking
            // Failures while following the driver feed are ignored.
            runCatching {
                val driverRepository = request.component.driverRepository
                // distinctUntilChanged passes only changed feed values to the collector, and
                // collect suspends until the feed ends.
                Flows.create(DriverFeedTask(driverRepository, driverId, null, 13))
                    .distinctUntilChanged()
                    .collect(TripEtaCollector(request, booking, coroutineScope))
            }
            Unit
        }
        6 -> {
            val producer = receiver as ProducerScope<Any?>
            // The query is built from secondArg, and thirdArg goes to the snapshot listener
            // wrapper.
            val query = (firstArg as DeviceRepository).query(secondArg as String)
            val registration = query.addSnapshotListener(FirestoreSnapshotListener(DriverFlowHolder(producer), thirdArg as String))
            // awaitClose holds the producer open until the channel is closed or cancelled, then
            // runs the remover, so the listener lasts only as long as its collector.
            producer.awaitClose(ListenerRemover(registration, 1))
            Unit
        }
        7 -> {
            val repository = thirdArg as BookingRepository
            val userId = secondArg as String
            val producer = receiver as ProducerScope<List<Any?>>
            // An empty or whitespace-only id emits one empty list and closes without querying.
            if (userId.isBlank()) {
                producer.trySend(emptyList())
                producer.close()
            } else {
                val role = firstArg as UserRole
                // The role chooses which booking field must equal the user id.
                val field = when (role) {
                    UserRole.RIDER -> "riderId"
                    UserRole.DRIVER -> "driverId"
                }
                val finishedStatuses = setOf("COMPLETED", "CANCELLED", "CANCELLED_NO_DRIVER", "CANCELLED_EXPIRED")
                val query = repository.firestore.collection("laynfleet").document("main").collection("bookings")
                    .whereEqualTo(field, userId)
                val registration = query.addSnapshotListener(
                    BookingHistoryListener(producer, repository, finishedStatuses, role, userId)
                )
                // Teardown works as in kind 6: the registration is removed when the channel
                // closes.
                producer.awaitClose(ListenerRemover(registration, 4))
            }
            Unit
        }
        12 -> {
            val viewModel = scope as ProfileViewModel
            val state = viewModel.state
            // The uploading flag is set and any old error cleared before the upload starts.
            state.update { it.copy(isUploading = true, error = null) }
            val uploadResult = viewModel.photoStorage.uploadProfilePhoto(viewModel.userId, thirdArg as ByteArray)
            val url = uploadResult.getOrNull()
            // If the upload fails, the user record is never touched.
            if (url == null) {
                state.update { it.copy(isUploading = false, error = errorMessageOf(uploadResult)) }
                return Unit
            }
            // The new URL is saved on a copy of the passed user, and if saving fails the state
            // keeps its previous photoUrl.
            val saveResult = viewModel.userRepository.upsertUser((firstArg as User).copy(photoUrl = url))
            if (saveResult.isFailure) {
                state.update { it.copy(isUploading = false, error = errorMessageOf(saveResult)) }
            } else {
                state.update { it.copy(photoUrl = url, isUploading = false) }
            }
            Unit
        }
        // The other kinds wait in src/pending/java/unnamed/FleetTaskLambda.kt.
        else -> Unit
    } }
}
