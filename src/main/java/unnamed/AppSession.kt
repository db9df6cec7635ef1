package unnamed

import com.google.firebase.firestore.FirebaseFirestore

/** What the home body reads of the signed-in rider: the account (its uid) and the store its profile is in. */
class AppSession(@JvmField val account: Session, @JvmField val firestore: FirebaseFirestore)

/** Builds a home view model from the session: 5 the rider's profile gate ([ProfileGateViewModel]). */
class SessionLambda(private val session: AppSession, private val kind: Int) : (androidx.lifecycle.viewmodel.CreationExtras) -> ProfileGateViewModel {
    override fun invoke(extras: androidx.lifecycle.viewmodel.CreationExtras): ProfileGateViewModel =
        ProfileGateViewModel(MultiRoleAdapter(session.firestore, 17), session.account.currentUserId())
}
