package unnamed

import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.ListenerRegistration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The rider's profile (users/{uid}) as home sees it: [loadingProfile] is true while the profile
 * lacks a name, phone or photo, so home prompts for it and its start action opens myProfile.
 */
class ProfileViewModel(session: AppSession) : ViewModel() {
    private val incomplete = MutableStateFlow(false)
    val loadingProfile: StateFlow<Boolean> = incomplete

    private val registration: ListenerRegistration? = session.account.currentUserId()?.let { uid ->
        session.firestore.collection("users").document(uid).addSnapshotListener { doc, _ ->
            val user = doc?.let { toUser(it) }
            incomplete.value = user == null || user.fullName.isBlank() || user.phone.isBlank() || user.photoUrl.isBlank()
        }
    }

    override fun onCleared() {
        registration?.remove()
    }
}
