package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The myProfile screen's state: what BookingDispatchCollector kind 5 loads, the edits, the upload and the save. */
data class ProfileUiState(
    val isLoading: Boolean = true,
    val hasChanges: Boolean = false,
    val email: String = "",
    val fullName: String = "",
    val phone: String = "",
    val photoUrl: String = "",
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val isUploading: Boolean = false,
    val isSaving: Boolean = false,
    val error: String? = null,
)

/** A name as the profile keeps it: at most three words, without outer spaces. */
fun normalizeName(name: String): String = RideUiHelpers.truncateToThreeWords(name).trim()

/** A phone number as the profile keeps it: its digits, at most ten. */
fun normalizePhone(phone: String): String = RideUiHelpers.digitsOnly(phone)

/** The message of a failed result. */
fun errorMessageOf(result: Result<*>): String? = result.exceptionOrNull()?.let { it.message ?: it.toString() }

/**
 * The rider's profile (users/{uid}) on the myProfile route: the user repository's stream fills [state]
 * (BookingDispatchCollector kind 5); the name and phone are edited and saved, the photo uploaded (FleetTaskLambda
 * case 12).
 */
class ProfileViewModel(val userRepository: MultiRoleAdapter, val photoStorage: ProfilePhotoStorage, val userId: String) : ViewModel() {
    val state = MutableStateFlow(ProfileUiState())
    var currentUser: User? = null
    var initialized = false
    var initialName = ""
    var initialPhone = ""

    init {
        viewModelScope.launch { userRepository.observeUser(userId).collect(BookingDispatchCollector(this@ProfileViewModel, 5)) }
    }

    /** Typing keeps at most three words. */
    fun onNameChange(name: String) = edit(RideUiHelpers.truncateToThreeWords(name), state.value.phone)

    /** Typing keeps the digits, at most ten. */
    fun onPhoneChange(phone: String) = edit(state.value.fullName, RideUiHelpers.digitsOnly(phone))

    private fun edit(name: String, phone: String) =
        state.update { it.copy(fullName = name, phone = phone, hasChanges = name != initialName || phone != initialPhone) }

    /** Saves the name and phone once the name has one to three words and the phone ten digits. */
    fun save() {
        val st = state.value
        val user = currentUser ?: return
        if (st.isSaving || !st.hasChanges) return
        if (!RideUiHelpers.isValidNameLength(st.fullName) || !RideUiHelpers.isTenDigitNumber(st.phone)) return
        val name = normalizeName(st.fullName)
        state.update { it.copy(isSaving = true, error = null) }
        viewModelScope.launch {
            val result = userRepository.upsertUser(user.copy(fullName = name, phone = st.phone))
            if (result.isSuccess) {
                initialName = name
                initialPhone = st.phone
            }
            state.update {
                it.copy(isSaving = false, error = errorMessageOf(result),
                    hasChanges = result.isFailure || it.fullName != initialName || it.phone != initialPhone)
            }
        }
    }

    /** Uploads the cropped photo (JPEG bytes) and sets it as the user's photoUrl. */
    fun uploadPhoto(bytes: ByteArray) {
        val user = currentUser ?: return
        if (state.value.isUploading) return
        viewModelScope.launch { FleetTaskLambda(this@ProfileViewModel, bytes, user, null).invoke(this) }
    }
}

/** Home's profile gate: [profileIncomplete] holds while the signed-in user lacks a name, phone or photo (kind 4). */
class ProfileGateViewModel(userRepository: MultiRoleAdapter, userId: String?) : ViewModel() {
    val profileIncomplete = MutableStateFlow(false)

    init {
        if (userId != null) {
            viewModelScope.launch { userRepository.observeUser(userId).collect(BookingDispatchCollector(this@ProfileGateViewModel, 4)) }
        }
    }
}
