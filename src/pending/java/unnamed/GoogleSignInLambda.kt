package unnamed

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import com.beldania.laynfleet.core.model.ApprovalStatus
import com.beldania.laynfleet.core.model.DriverProfile
import com.beldania.laynfleet.core.model.User
import com.google.firebase.firestore.FirebaseFirestore

// Each caseIndex runs its own suspend block over the captured arg1/arg2.
class GoogleSignInLambda(
    private val caseIndex: Int,
    private val arg1: Any? = null,
    private val arg2: Any? = null
) {
  suspend operator fun invoke(): Any? {
    val mergeOption = SetOption.MERGE
    when (caseIndex) {
      0 -> {
        val request = arg1 as AuthRequest
        val argument = arg2 as String
        return (request.container.service as DriverQueryService).query(request.key, argument)
      }
      1 -> {
        val task = arg1 as SignInTask
        val options = arg2 as SignInOptions
        val session = task.session
        val view = task.view
        val holder = ResultHolder()
        var callback: ActionCallback = ViewAnimator(holder, ViewAction(task, options, 0), ViewAction(task, options, 1), view)
        // The wrapper may replace the callback; a null result keeps the original.
        task.callbackWrapper?.invoke(callback)?.let { callback = it }
        // When the caller is not on the view's looper, the action mode must be started on that
        // looper, so the work is posted there instead of being started here.
        val needHop = Looper.myLooper() != view.handler?.looper
        if (needHop) {
          // The show runnable is cached on the task so the same instance is reused and can be
          // removed again in the finally block.
          var showRunnable = task.showRunnable; if (showRunnable == null) { showRunnable = RemoveCallback(task, callback, holder, 0); task.showRunnable = showRunnable }
          view.post(showRunnable)
        } else {
          // If the view refuses the action mode, this returns at once without awaiting the signal
          // or running the cleanup below.
          val mode = view.startActionMode(ActionModeCallback(callback), 1) ?: return Unit
          task.actionMode = mode
        }
        // The cleanup runs even when the wait is cancelled: the session ends, the action mode is
        // finished on the view's looper, and the task's reference to it is dropped.
        try { holder.signal.await() } finally {
          session.end()
          if (Looper.myLooper() != view.handler?.looper) {
            var hideRunnable = task.hideRunnable; if (hideRunnable == null) { hideRunnable = TaskRunnable(task, 3); task.hideRunnable = hideRunnable }
            view.post(hideRunnable)
          } else {
            task.actionMode?.finish()
          }
          // Removing the pending show runnable stops an action mode from appearing after the wait
          // has already ended.
          task.showRunnable?.let { view.removeCallbacks(it) }
          task.actionMode = null
        }
        return Unit
      }
      2 -> {
        val owner = arg1 as StateHolderJob
        val update = arg2 as UserUpdate
        val state = owner.state
        // The state holds the update only while its completion is awaited, and is reset to null
        // even on cancellation.
        try { state.setValue(update); update.completion.await() } finally { state.setValue(null) }
        return Unit
      }
      3 -> {
        val store = arg1 as DataStore
        val status: StatusResult = try {
          store.fetchStatus(true)
        } catch (error: Throwable) {
          val counter = store.counter()
          FailureResult((counter.getActiveCount() as Number).toInt(), error)
        }
        return Pair(status, true)
      }
      4 -> {
        val repository = arg1 as AuthRepository
        val idToken = repository.fetchGoogleIdToken()
        val credential = SignInRequest(idToken, null)
        val auth = repository.auth
        val signInTask = auth.signInWithCredential(credential)
        val firebaseUser = (TaskAwaiter.awaitTask(signInTask, null) as SignInResult).user
        if (firebaseUser == null) { Diagnostics.fail("No Firebase user after Google sign-in"); return null }
        val uid = firebaseUser.info.uid
        val info = firebaseUser.info
        val email = info.email ?: ""
        val displayName = info.displayName ?: ""
        val photoUrl = info.photoUrlString
        // The Uri is parsed once from the string and cached on info.
        if (!TextUtils.isEmpty(photoUrl) && info.photoUri == null) info.photoUri = Uri.parse(photoUrl)
        val photoUri = info.photoUri
        val photo = photoUri?.toString() ?: ""
        repository.createUserDocument(uid, email, displayName, photo)
        val fetched = repository.getUserDocument(uid)
        // If the stored document cannot be read back, a User built from the sign-in data is
        // returned instead.
        return fetched ?: User(uid, displayName, null, email, null, null, null, 0.0, 0, 0L)
      }
      5 -> {
        val accounts = arg1 as AccountRepository
        val userId = arg2 as String
        val userDoc = accounts.firestore.collection("users").document(userId)
        val pairs = arrayOfNulls<Pair<String, Any?>>(3)
        pairs[0] = Pair("suspended", true)
        pairs[1] = Pair("suspendedReason", "Pending delete")
        pairs[2] = Pair("updatedAt", System.currentTimeMillis())
        val filledPairs = pairs.requireNoNulls()
        // Merge keeps every other field of the user document and changes only these three.
        val setTask = userDoc.set(mapOf(*filledPairs), mergeOption)
        return TaskAwaiter.awaitTask(setTask, null)
      }
      6 -> {
        val node = arg1 as DataSnapshotNode
        val getTask = (node.firestore as FirebaseFirestore).collection("appConfig").document(node.key as String).get()
        val snapshot = TaskAwaiter.awaitTask(getTask, null) as DocumentSnapshot
        return DataSnapshotNode.fromSnapshot(snapshot)
      }
      7 -> {
        val repository = arg1 as DeviceRepository
        val userId = arg2 as String
        val devices = repository.collectionFor(userId)
        val androidId = Settings.Secure.getString((repository.context as Context).contentResolver, "android_id")
        // Without an android_id the lookup still runs, under the id "unknown".
        val deviceId = androidId ?: "unknown"
        val getTask = devices.document(deviceId).get()
        val snapshot = TaskAwaiter.awaitTask(getTask, null) as DocumentSnapshot
        return snapshot.exists()
      }
      8 -> {
        val drivers = arg1 as DriverRepository
        val driverId = arg2 as String
        val getTask = (drivers.firestore as FirebaseFirestore).collection("laynfleet").document("main").collection("drivers").document(driverId).get()
        val snapshot = TaskAwaiter.awaitTask(getTask, null) as DocumentSnapshot
        return if (!snapshot.exists()) null
        else {
          val id = snapshot.getId()
          // A missing or unknown approvalStatus falls back to PENDING instead of failing the whole
          // profile.
          val status = runCatching { ApprovalStatus.valueOf(snapshot.getString("approvalStatus") ?: "") }.getOrDefault(ApprovalStatus.PENDING)
          val licenceValue = snapshot.getString("licenceUrl")
          val licenceUrl = licenceValue ?: ""
          val vehicle = VehicleMapper.toVehicle(snapshot)
          val roadworthyValue = snapshot.getString("roadworthyUrl")
          val roadworthyUrl = roadworthyValue ?: ""
          val fieldPath = FieldPathFactory.parse("legitAcceptedAt").path
          val document = snapshot.doc
          val rawValue = document?.let { doc -> val value = doc.data.field(fieldPath); if (value != null) ValueDecoder(snapshot.firestore, 9).convertValue(value) else null }
          val acceptedAt = DocumentSnapshot.castTypedValue(rawValue, "legitAcceptedAt", TimestampValue::class.java) as? TimestampValue
          // A missing legitAcceptedAt becomes 0; absent numbers default to zero and absent flags
          // to false.
          val acceptedAtMillis = if (acceptedAt != null) acceptedAt.toDate().time else 0L
          val ratingAvg = snapshot.getDouble("ratingAvg") ?: 0.0
          val ratingCount = snapshot.getLong("ratingCount") ?: 0L
          val tripsCount = snapshot.getLong("tripsCount") ?: 0L
          val online = snapshot.getBoolean("online") == true
          val cancelCount = snapshot.getLong("cancelCount") ?: 0L
          val flagged = snapshot.getBoolean("flagged") == true
          DriverProfile(id, status, licenceUrl, vehicle, roadworthyUrl, acceptedAtMillis, ratingAvg, ratingCount.toInt(), tripsCount.toInt(), online, cancelCount.toInt(), flagged)
        }
      }
      9 -> {
        val adapter = arg1 as MultiRoleAdapter
        val userId = arg2 as String
        val getTask = (adapter.firestore as FirebaseFirestore).collection("users").document(userId).get()
        val snapshot = TaskAwaiter.awaitTask(getTask, null) as DocumentSnapshot
        return ComposeUtils.parseUser(snapshot)
      }
      else -> {
        val user = arg1 as User
        val adapter = arg2 as MultiRoleAdapter
        val pairs = arrayOf(
            "displayName" to user.fullName,
            "phone" to user.phone,
            "photoUrl" to user.photoUrl
        )
        val map = mapOf(*pairs)
        val userDoc = (adapter.firestore as FirebaseFirestore).collection("users").document(user.uid)
        // Merge writes only name, phone and photo, leaving the other user fields as they are.
        return TaskAwaiter.awaitTask(userDoc.set(map, mergeOption), null)
      }
    }
  }
}
