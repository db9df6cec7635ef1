/*
 * Keeps the current user's contact form in one UI state flow. At creation it loads the profile and
 * a signed photo URL once, then applies form events to that state. Name and phone edits are
 * normalised and compared with the last saved values to compute the dirty flag. A save runs only
 * when the form is dirty, valid and not already saving, and a successful save makes the saved
 * values the new baseline. Photo and save events return early until the load has set the user.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beldania.laynfleet.core.model.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ContactFormViewModel @Inject constructor(
  private val repo: ProfileRepository,
  private val storage: HuaweiCloudStorageService,
  @Named("currentUserId") private val currentUserId: String
) : ViewModel() {

  // Seed initial state
  private val _ui = MutableStateFlow(
    UserProfileState(
      loading = true
    )
  )
  val uiState: StateFlow<UserProfileState> = _ui.asStateFlow()

  /**
   * Null until the init load finishes, which makes PhotoPicked and SaveClicked return without
   * doing anything.
   */
  private var user: User? = null
  private var loaded: Boolean = false
  /**
   * Baseline for the dirty flag; it changes only in the init load and after a successful save.
   */
  private var lastSavedName: String = ""
  private var lastSavedPhone: String = ""

  init {
    // Load the profile once
    viewModelScope.launch {
      val u = repo.getUserProfile(currentUserId)
      user = u
      lastSavedName = u.getFullName()
      lastSavedPhone = u.phone

      // A profile without a picture key leaves the photo URL empty.
      val photoUrl = u.profilePictureUrl?.let { key ->
        repo.getSignedPhotoUrl(key)
      }

      _ui.update { st ->
        st.copy(
          loading = false,
          email = u.email,
          name = lastSavedName,
          phone = lastSavedPhone,
          photoUrl = photoUrl.orEmpty(),
          dirty = false
        )
      }
      loaded = true
    }
  }

  fun onEvent(e: ContactEvent) {
    when (e) {
      is ContactEvent.NameChanged -> {
        // Dirty checks both fields: with saved name "Ann Lee" and saved phone "5551234567", typing
        // "Ann Lee" again clears dirty only if the phone in the state still equals "5551234567".
        val cleaned = e.name.truncateToThreeWords()
        _ui.update {
          it.copy(
            name = cleaned,
            dirty = cleaned != lastSavedName || it.phone != lastSavedPhone
          )
        }
      }

      is ContactEvent.PhoneChanged -> {
        val digits = e.phone.digitsOnly()
        _ui.update {
          it.copy(
            phone = digits,
            dirty = it.name != lastSavedName || digits != lastSavedPhone
          )
        }
      }

      is ContactEvent.PhotoPicked -> {
        val u = user ?: return
        // Ignores a second pick while an upload is running; the flag is set before launching, so
        // the next event sees it.
        if (_ui.value.uploadingPhoto) return
        _ui.update { it.copy(uploadingPhoto = true, error = null) }
        viewModelScope.launch {
          runCatching {
            repo.uploadPhoto(u.id, e.bytes)
            // The new picture key is read back from a fresh profile fetch, and a null key gives an
            // empty photo URL.
            val refreshed = repo.getUserProfile(currentUserId)
            refreshed.profilePictureUrl?.let { key -> repo.getSignedPhotoUrl(key) }
          }.onSuccess { url ->
            _ui.update { it.copy(uploadingPhoto = false, photoUrl = url.orEmpty()) }
          }.onFailure { err ->
            _ui.update { it.copy(uploadingPhoto = false, error = err.message) }
          }
        }
      }

      ContactEvent.SaveClicked -> {
        // Snapshot taken at click time: the values sent and later stored as the baseline are
        // these, even if the user edits while the save runs.
        val st = _ui.value
        val u = user ?: return
        if (st.saving) return
        if (!st.dirty) return
        // An invalid name length or a phone that is not ten digits silently blocks the save.
        if (!st.name.isValidNameLength() || !st.phone.isTenDigitNumber()) return

        viewModelScope.launch {
          _ui.update { it.copy(saving = true, error = null) }
          runCatching {
            repo.updateProfile(
              user = u,
              newFullName = st.name,
              newPhone = st.phone
            )
          }.onSuccess {
            lastSavedName = st.name
            lastSavedPhone = st.phone
            _ui.update {
              it.copy(
                saving = false,
                dirty = false,
                saved = true
              )
            }
          }.onFailure { err ->
            _ui.update {
              it.copy(
                saving = false,
                error = err.message
              )
            }
          }
        }
      }

      // DismissError and ClearStatus each reset a single flag and leave the rest of the state
      // unchanged.
      ContactEvent.DismissError -> _ui.update { it.copy(error = null) }
      ContactEvent.ClearStatus -> _ui.update { it.copy(saved = false) }
      // nothing to do here
      ContactEvent.BackClicked, ContactEvent.ChangePhotoClicked -> Unit
    }
  }
}
