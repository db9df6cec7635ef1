/*
 * Handles callback kinds on a SessionStore: key-event focus checks, directional focus moves,
 * running a block on the view's looper thread, and building a ViewCoroutineScope.
 */
package unnamed

import android.os.Looper
import kotlin.jvm.internal.Lambda

class ViewCallback(val view: SessionStore, val kind: Int): Lambda<Any?>(1), (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? = when (kind) {
      0 -> {
          when ((p1 as KeyEventInfo).type) {
              1 -> view.isInTouchMode()
              // Type 2 requests focus from touch only in touch mode; otherwise it returns true and
              // does nothing.
              2 -> if (view.isInTouchMode()) view.requestFocusFromTouch() else true
              else -> false
          }
      }
      1 -> {
          (view.getFocusOwner() as FocusOwner).moveFocus((p1 as FocusEventInfo).direction, false)
          Unit
      }
      2 -> {
          val function0 = p1 as Function0<Unit>
          view.getUncaughtExceptionHandler()
          // On the handler's thread the block runs at once; otherwise it is posted, and with no
          // handler it never runs.
          if (view.getHandler()?.getLooper() == Looper.myLooper()) {
              function0.invoke()
          } else {
              view.getHandler()?.post { function0.invoke() }
          }
          Unit
      }
      else -> ViewCoroutineScope(view, view.getTextInputService(), p1 as CoroutineScope)
  }
}
