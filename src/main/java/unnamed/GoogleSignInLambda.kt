/*
 * Runs one of several Firebase suspend operations, chosen by caseIndex, over two untyped arguments
 * that each branch casts to the types it needs. Case 4 signs in with a Google ID token, writes the
 * user document and reads it back. Case 5 and the else branch merge fields into a users document,
 * and cases 6 to 9 read one Firestore document each and map it to an app type or a boolean. Each
 * branch awaits a Task, so invoke must run in a coroutine, and a failed Task comes back as an
 * exception from await.
 */
package unnamed

import android.content.Context
import android.provider.Settings
import com.beldania.laynfleet.core.model.ApprovalStatus
import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.User
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

// Each caseIndex runs its own suspend block over the captured arg1/arg2.
class GoogleSignInLambda(
    private val caseIndex: Int,
    private val arg1: Any? = null,
    private val arg2: Any? = null
) {
  /**
   * Casts happen inside the branches, so an argument that does not match its index throws
   * ClassCastException only when invoked; any index outside 4 to 9 takes the else branch.
   */
  suspend operator fun invoke(): Any? {
    // Merge makes set() update only the listed fields and keep the rest of the stored document;
    // only case 5 and the else branch use it.
    val mergeOption = SetOptions.merge()
    when (caseIndex) {
      4 -> {
        val repository = arg1 as AuthRepository
        val idToken = repository.fetchGoogleIdToken()
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        val auth = repository.auth
        val signInTask = auth.signInWithCredential(credential)
        val firebaseUser = signInTask.await().user
        // error() throws IllegalStateException, so callers get a failure rather than a null user.
        if (firebaseUser == null) { error("No Firebase user after Google sign-in") }
        val uid = firebaseUser.uid
        // A missing email, name or photo becomes an empty string before the user document is
        // written.
        val email = firebaseUser.email ?: ""
        val displayName = firebaseUser.displayName ?: ""
        val photoUri = firebaseUser.photoUrl
        val photo = photoUri?.toString() ?: ""
        repository.createUserDocument(uid, email, displayName, photo)
        // If reading the document back gives null, a User is built from the uid, display name and
        // email, so this branch never returns null.
        val fetched = repository.getUserDocument(uid)
        return fetched ?: User(uid, displayName, email = email)
      }
      5 -> {
        val accounts = arg1 as AccountRepository
        val userId = arg2 as String
        val userDoc = accounts.firestore.collection("users").document(userId)
        val pairs = arrayOfNulls<Pair<String, Any?>>(3)
        pairs[0] = Pair("suspended", true)
        pairs[1] = Pair("suspendedReason", "Pending delete")
        pairs[2] = Pair("updatedAt", System.currentTimeMillis())
        // requireNoNulls turns the nullable array into Array<Pair> for the spread into mapOf; all
        // three slots are filled just above.
        val filledPairs = pairs.requireNoNulls()
        // With merge, the user is marked suspended and every other stored field is kept; await on
        // a set Task yields null on success.
        val setTask = userDoc.set(mapOf(*filledPairs), mergeOption)
        return setTask.await()
      }
      6 -> {
        val node = arg1 as DataSnapshotNode
        // The document ID is the node's key, which must be a String or the cast throws.
        val getTask = (node.firestore as FirebaseFirestore).collection("appConfig").document(node.key as String).get()
        val snapshot = getTask.await()
        return DataSnapshotNode.fromSnapshot(snapshot)
      }
      7 -> {
        val repository = arg1 as DeviceRepository
        val userId = arg2 as String
        val devices = repository.collectionFor(userId)
        // If Settings.Secure gives no android_id, the document named "unknown" is checked instead.
        val androidId = Settings.Secure.getString((repository.context as Context).contentResolver, "android_id")
        val deviceId = androidId ?: "unknown"
        val getTask = devices.document(deviceId).get()
        val snapshot = getTask.await()
        // Only the document's existence matters; its fields are not read.
        return snapshot.exists()
      }
      8 -> {
        val drivers = arg1 as DriverRepository
        val driverId = arg2 as String
        val getTask = (drivers.firestore as FirebaseFirestore).collection("laynfleet").document("main").collection("drivers").document(driverId).get()
        val snapshot = getTask.await()
        // A missing driver document yields null instead of a profile.
        return if (!snapshot.exists()) null
        else {
          val id = snapshot.id
          // A missing or unknown approvalStatus falls back to PENDING: a null field becomes "",
          // valueOf("") throws IllegalArgumentException, and runCatching turns that into PENDING.
          val status = runCatching { ApprovalStatus.valueOf(snapshot.getString("approvalStatus") ?: "") }.getOrDefault(ApprovalStatus.PENDING)
          val licenceValue = snapshot.getString("licenceUrl")
          val licenceUrl = licenceValue ?: ""
          val vehicle = VehicleMapper.toVehicle(snapshot)
          val roadworthyValue = snapshot.getString("roadworthyUrl")
          val roadworthyUrl = roadworthyValue ?: ""
          val acceptedAt = snapshot.getTimestamp("legitAcceptedAt")
          // The timestamp becomes epoch milliseconds, and 0 stands for no acceptance time.
          val acceptedAtMillis = if (acceptedAt != null) acceptedAt.toDate().time else 0L
          val ratingAvg = snapshot.getDouble("ratingAvg") ?: 0.0
          // Firestore returns whole numbers as Long; the counts are narrowed with toInt when the
          // profile is built.
          val ratingCount = snapshot.getLong("ratingCount") ?: 0L
          val tripsCount = snapshot.getLong("tripsCount") ?: 0L
          // Comparing with true treats a missing or null flag as false.
          val online = snapshot.getBoolean("online") == true
          val cancelCount = snapshot.getLong("cancelCount") ?: 0L
          val flagged = snapshot.getBoolean("flagged") == true
          DriverProfile(id, status, licenceUrl, vehicle, roadworthyUrl, acceptedAtMillis, ratingAvg, ratingCount.toInt(), tripsCount.toInt(), online, cancelCount.toInt(), flagged)
        }
      }
      9 -> {
        val adapter = arg1 as MultiRoleAdapter
        val userId = arg2 as String
        val getTask = (adapter.payload as FirebaseFirestore).collection("users").document(userId).get()
        val snapshot = getTask.await()
        // The snapshot goes to toUser whether or not the document exists.
        return toUser(snapshot)
      }
      else -> {
        val user = arg1 as User
        val adapter = arg2 as MultiRoleAdapter
        // Only these three fields are written; with merge, the other stored fields of the user
        // document stay as they are.
        val pairs = arrayOf(
            "displayName" to user.fullName,
            "phone" to user.phone,
            "photoUrl" to user.photoUrl
        )
        val map = mapOf(*pairs)
        // The document ID is the user's uid.
        val userDoc = (adapter.payload as FirebaseFirestore).collection("users").document(user.uid)
        return userDoc.set(map, mergeOption).await()
      }
    }
  }
}
