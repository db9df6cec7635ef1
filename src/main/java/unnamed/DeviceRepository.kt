package unnamed

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The signed-in user's device sessions in Firestore, one document per device (ANDROID_ID) under
 * users/{uid}/devices/{app}/entries, the path AuthRepository.signOut writes.
 */
class DeviceRepository(val context: Context, val auth: FirebaseAuth, val firestore: FirebaseFirestore) {
    fun collectionFor(uid: String): CollectionReference = entries(uid, "laynrider")

    fun devices(uid: String): CollectionReference = collectionFor(uid)

    fun query(uid: String): Query = collectionFor(uid)

    /** The user's sessions, this device ([deviceId]) marked, on each change (FleetTaskLambda kind 6). */
    fun observeSessions(uid: String, deviceId: String): Flow<Any?> =
        callbackFlow { FleetTaskLambda(this@DeviceRepository, uid, deviceId, null).invoke(this) }

    /** This app's entries ([channelName] is the app's name, "laynrider") of the signed-in user. */
    fun deviceSessions(channelName: String): CollectionReference = entries(auth.currentUser!!.uid, channelName)

    private fun entries(uid: String, app: String) =
        firestore.collection("users").document(uid).collection("devices").document(app).collection("entries")
}
