// Cases 0-3 of GoogleSignInLambda (src/main/java/unnamed/GoogleSignInLambda.kt) kept out of the build, as they were,
// and the first reading of legitAcceptedAt, which the built case reads with getTimestamp.
package unnamed

import android.os.Looper

class GoogleSignInLambda(
    private val caseIndex: Int,
    private val arg1: Any? = null,
    private val arg2: Any? = null
) {
  /**
   * Each branch casts arg1 and arg2 to its own types; an index other than 0 to 3 skips the when
   * and returns null.
   */
  suspend operator fun invoke(): Any? {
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
        // callbackWrapper may replace the callback; if the wrapper or its result is null, the
        // ViewAnimator stays.
        var callback: ActionCallback = ViewAnimator(holder, ViewAction(task, options, 0), ViewAction(task, options, 1), view)
        task.callbackWrapper?.invoke(callback)?.let { callback = it }
        // Off the view's looper thread the start is posted instead of run directly, and the
        // runnable is cached on the task so it is built once and can be removed in finally.
        val needHop = Looper.myLooper() != view.handler?.looper
        if (needHop) {
          var showRunnable = task.showRunnable; if (showRunnable == null) { showRunnable = RemoveCallback(task, callback, holder, 0); task.showRunnable = showRunnable }
          view.post(showRunnable)
        } else {
          // If the view refuses the action mode, this ends the session and returns at once without
          // awaiting the signal.
          val mode = view.startActionMode(ActionModeCallback(callback), 1) ?: run { session.end(); return Unit }
          task.actionMode = mode
        }
        // The finally block ends the session and tears down the action mode whether the signal
        // completes or the coroutine is cancelled, and it posts the hide step when off the view's
        // thread.
        try { holder.signal.await() } finally {
          session.end()
          if (Looper.myLooper() != view.handler?.looper) {
            var hideRunnable = task.hideRunnable; if (hideRunnable == null) { hideRunnable = TaskRunnable(task, 3); task.hideRunnable = hideRunnable }
            view.post(hideRunnable)
          } else {
            task.actionMode?.finish()
          }
          // Removing the posted show runnable stops a start that has not yet run from opening a
          // mode after teardown.
          task.showRunnable?.let { view.removeCallbacks(it) }
          task.actionMode = null
        }
        return Unit
      }
      2 -> {
        val owner = arg1 as StateHolderJob
        val update = arg2 as UserUpdate
        val state = owner.state
        // The update stays in state only while its completion is awaited; finally resets it to
        // null even on failure or cancellation.
        try { state.setValue(update); update.completion.await() } finally { state.setValue(null) }
        return Unit
      }
      3 -> {
        val store = arg1 as DataStore
        // A failed fetch is not rethrown: the error is wrapped in FailureResult with the counter's
        // active count, and either result is paired with true.
        val status: StatusResult = try {
          store.fetchStatus(true)
        } catch (error: Throwable) {
          val counter = store.counter()
          FailureResult((counter.getActiveCount() as Number).toInt(), error)
        }
        return Pair(status, true)
      }
    }
    return null
  }

  /**
   * Reads the raw field at the parsed path, decodes it and casts it; with no document or no such
   * field, rawValue stays null.
   */
  private fun legitAcceptedAt(snapshot: DocumentSnapshot): TimestampValue? {
    val fieldPath = FieldPathFactory.parse("legitAcceptedAt").path
    val document = snapshot.doc
    val rawValue = document?.let { doc -> val value = doc.data.field(fieldPath); if (value != null) ValueDecoder(snapshot.firestore, 9).convertValue(value) else null }
    val acceptedAt = DocumentSnapshot.castTypedValue(rawValue, "legitAcceptedAt", TimestampValue::class.java) as? TimestampValue
    return acceptedAt
  }
}
