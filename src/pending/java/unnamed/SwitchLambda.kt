/*
 * A no-argument function object that dispatches on kind, with first and second holding captured
 * values that each branch casts. Its branches forward key and motion events, resync
 * selection-handle bounds after anchors move, and compute an offset. Others detach or remove
 * entries, apply shape and clip from a shared scope to a host, or build a DataStore file or
 * SharedPreferences for a Context. The secondary constructor fixes kind 7.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.view.KeyEvent
import android.view.MotionEvent
import java.io.File
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class SwitchLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {

  /**
   * The boolean z is accepted but not used.
   */
  constructor(io: CallbackApiServerErrorInfo, fo: Measurable, z: Boolean) : this(7, io, fo)

  override fun invoke(): Any? {
    when (kind) {
      0 -> return AndroidComposeView.handleKeyEvent(first as AndroidComposeView, second as KeyEvent)
      1 -> return AndroidComposeView.handleMotionEvent(first as AndroidComposeView, second as MotionEvent)
      // Each anchor's current value is compared with its last recorded offset. Example:
      // startOffset 10f and a provider now returning 14f gives startDelta 4f. Only when either
      // delta is non-zero are the primary and secondary nodes' screen bounds refreshed, the view
      // invalidated and the subtree notified.
      2 -> {
        val selection = second as SelectionContext
        val selectionState = first as SelectionState
        val start = selectionState.startAnchor
        val end = selectionState.endAnchor
        val startOffset = selectionState.startOffset
        val endOffset = selectionState.endOffset

        val startDelta = if (start != null && startOffset != null) (start.valueProvider.invoke() as Number).toFloat() - startOffset else 0f
        val endDelta = if (end != null && endOffset != null) (end.valueProvider.invoke() as Number).toFloat() - endOffset else 0f

        if (startDelta != 0f || endDelta != 0f) {
          val previousHandle = selection.toVirtualId(selectionState.handle)
          val selectionInfo = selection.currentNodes().get(selection.primaryNodeId) as NodeWithBounds?
          if (selectionInfo != null) {
            // An IllegalStateException while computing bounds leaves the node's bounds unchanged;
            // the secondary node is still processed.
            try {
              val nodeInfo = selection.primaryNodeInfo
              if (nodeInfo != null) {
                val rect = selection.boundsInScreen(selectionInfo)
                nodeInfo.nodeInfo.setBoundsInScreen(rect)
              }
            } catch (e: IllegalStateException) {
              // Ignored: the bounds stay unchanged.
            }
          }
          val secondaryInfo = selection.currentNodes().get(selection.secondaryNodeId) as NodeWithBounds?
          if (secondaryInfo != null) {
            try {
              val nodeInfo = selection.secondaryNodeInfo
              if (nodeInfo != null) {
                val rect = selection.boundsInScreen(secondaryInfo)
                nodeInfo.nodeInfo.setBoundsInScreen(rect)
              }
            } catch (e: IllegalStateException) {
              // Ignored: the bounds stay unchanged.
            }
          }
          selection.view.invalidate()

          // previousHandle was mapped before the bounds refresh, and the anchors are stored under
          // that id.
          val startInfo = selection.currentNodes().get(previousHandle) as NodeWithBounds?
          val layoutNode = startInfo?.node?.layoutNode
          if (layoutNode != null) {
            if (start != null) {
              selection.horizontalRanges.set(previousHandle, start)
            }
            if (end != null) {
              selection.verticalRanges.set(previousHandle, end)
            }
            selection.notifySubtreeChanged(layoutNode)
          }
        }

        // The offsets are recorded even when nothing moved, so the next call compares against the
        // latest values.
        if (start != null) {
          selectionState.startOffset = start.valueProvider.invoke() as Float?
        }
        if (end != null) {
          selectionState.endOffset = end.valueProvider.invoke() as Float?
        }
        return Unit
      }
      // A non-null result from the optional block wins. Otherwise the result is the root position
      // of an attached host, or null when the host is detached.
      3 -> {
        val block = first as Function0<*>?
        if (block != null) {
          val offset = block.invoke()
          if (offset != null) {
            return offset
          }
        }
        val host = second as NodeHost
        return if (host.isAttached()) OffsetMath.offsetOf(0L, CoordinateMath.rootPosition(host.coordinates)) else null
      }
      4 -> {
        (first as ListenerHolder).callback.invoke(second as ListenerEvent)
        return Unit
      }
      5 -> {
        (first as Measurer).detach(second as Measurable, false)
        return Unit
      }
      6 -> {
        (first as DisposableHandlesContainer).remove(second as HandleEntry)
        return Unit
      }
      7 -> {
        (first as CallbackApiServerErrorInfo).add(second as Measurable)
        return Unit
      }
      // The lambda fills the shared scope, and then shape and clip are compared with the host's
      // cached values. The layer is invalidated only after the first call, and only when clip
      // changed or when shape changed while clipping is on. The outline is recomputed on every
      // call.
      8 -> {
        val lambda = first as Function1<Any?, Any?>
        val pendingAnchoredDraggableInfo = NodeHost.sharedScope
        lambda.invoke(pendingAnchoredDraggableInfo)
        val indexInParent = second as NodeHost
        val newShape = pendingAnchoredDraggableInfo.shape
        val updatePointerInputRequired = indexInParent.currentShape !== newShape
        val newClip = pendingAnchoredDraggableInfo.clip
        val updateFocusRequired = indexInParent.currentClip != newClip
        if (updatePointerInputRequired || updateFocusRequired) {
          indexInParent.currentShape = newShape
          indexInParent.currentClip = newClip
          if (indexInParent.initialized && (updateFocusRequired || (newClip && updatePointerInputRequired))) {
            indexInParent.hostNode.invalidateLayer()
          }
        }
        indexInParent.initialized = true
        pendingAnchoredDraggableInfo.outline = pendingAnchoredDraggableInfo.shape.createOutline(pendingAnchoredDraggableInfo.size, pendingAnchoredDraggableInfo.layoutDirection, pendingAnchoredDraggableInfo.density)
        return Unit
      }
      9 -> {
        // Example: the name settings gives filesDir/datastore/settings.preferences_pb under the
        // application context.
        val context = first as Context
        val fileName = (second as PreferencesName).name + ".preferences_pb"
        return File(context.applicationContext.filesDir, "datastore/" + fileName)
      }
      else -> {
        // Mode 0 is Context.MODE_PRIVATE, and second is the preferences file name.
        val sharedPreferences: SharedPreferences = (first as Context).getSharedPreferences(second as String, 0)
        return sharedPreferences
      }
    }
  }
}
