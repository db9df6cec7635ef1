/*
 * A one-argument function object whose behavior is chosen by kind; first and second are captured
 * values that each branch casts to the type it expects. Some branches register something and
 * return a DisposableAdapter or a ResultKind. Others tear down: they close a DownloadHolder's
 * connections, remove a callback from a registry or Choreographer, or fail pending DataStore
 * update jobs. The touch, modifier, offset, navigation-option, error and composition branches read
 * the call's argument, and the rest ignore it. A mismatched kind and captured value fails with
 * ClassCastException at the cast.
 */
package unnamed

import android.content.Context
import android.view.MotionEvent
import java.util.concurrent.CancellationException
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Any kind outside 0–15 runs the final branch.
 */
class SwitchCallback(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

  override fun invoke(input: Any?): Any? {
    when (kind) {
      // The callbacks are registered on the application context rather than on the given context;
      // the returned adapter keeps the original context and the callbacks.
      0 -> {
        val b = first as Context
        val applicationContext = b.applicationContext
        val c = second as AppCallbacks
        applicationContext.registerComponentCallbacks(c)
        return DisposableAdapter(0, b, c)
      }
      1 -> {
        val b = first as Context
        val applicationContext = b.applicationContext
        val c = second as AppCallbacks2
        applicationContext.registerComponentCallbacks(c)
        return DisposableAdapter(1, b, c)
      }
      2 -> {
        return DownloadHolder(first as CoroutineContextHolder, ScopeHelper(second as ViewCoroutineScope, 0))
      }
      // Under the holder's lock, the holder is marked closed, every slot whose reference still
      // resolves has its connection closed and nulled, and the list is cleared. After the lock is
      // released, the session's active reference is cleared and its waiter is cancelled.
      3 -> {
        val b = first as DownloadHolder
        synchronized(b.lock) {
          b.closed = true
          val d = b.connections
          val items = d.content
          val size = d.size
          for (i in 0 until size) {
            val ct = (items[i] as ConnectionRef).get() as ConnectionSlot?
            if (ct != null) {
              val connection = ct.connection
              if (connection != null) {
                connection.closeConnection()
                ct.connection = null
              }
            }
          }
          b.connections.clear()
        }
        val session = (second as ViewCoroutineScope).session
        session.activeRef.set(null)
        session.waiter.cancel()
        return Unit
      }
      // The position provider is set before refresh so that the refresh uses it.
      4 -> {
        val b = first as PopupLayout
        b.setPositionProvider(second as PositionProvider)
        b.refresh()
        return ResultKind(0)
      }
      5 -> {
        val b = first as CallbackRegistry
        val c = second as Callback
        synchronized(b.lock) {
          b.callbacks.remove(c)
        }
        return Unit
      }
      6 -> {
        (first as FrameClock).choreographer.removeFrameCallback(second as Callback)
        return Unit
      }
      // ck.then(second) places the argument modifier ahead of the captured one in the chain.
      7 -> {
        val ck = input as Modifier
        (first as LayoutNode).applyModifier(ck.then(second as Modifier))
        return Unit
      }
      // The tracker value is read before the clamp is placed, and that value is then passed to
      // placeAt.
      8 -> {
        val l = input as OffsetClamp
        val b = first as OffsetClampState
        val fo = (second as DragHandler).tracker.value()
        l.place(b)
        b.placeAt(Offset.add(0L, b.offset), fo, null)
        return Unit
      }
      9 -> {
        OffsetClamp.position(input as OffsetClamp, first as OffsetClampState, (second as RangeHolder).value)
        return Unit
      }
      // Enter and exit animations are cleared. For a NavGraph target, the code walks from it up
      // through its parents and checks whether any of them is the parent of the destination on top
      // of the back stack. If none is, popUpTo is set non-inclusively to the end of the
      // start-destination chain from the graph root. Example: root G starts at nested graph N,
      // which starts at S; the walk yields G, N, S, so popUpToId is S's id.
      10 -> {
        val np = input as OptionsBuilder
        val c = second as NavHostController
        val animations = np.animations
        animations.enter = 0
        animations.exit = 0
        val b = first as NavDestination
        if (b is NavGraph) {
          val iterator = SequenceFactory.walk(DestinationSteps.toParent, b).iterator()
          var inHierarchy = false
          while (iterator.hasNext()) {
            val xo = iterator.next() as NavDestination
            val fo = c.backStack.lastOrNull() as Measurable?
            val current = fo?.destination
            if (xo == current?.parent) {
              inHierarchy = true
              break
            }
          }
          if (!inHierarchy) {
            // Navigation requires a graph to be set; with no graph set, this throws
            // IllegalStateException.
            val graph = c.graphRoot ?: error("You must call setGraph() before calling getGraph()")
            val starts = SequenceFactory.walk(DestinationSteps.toStartDestination, graph).iterator()
            if (!starts.hasNext()) {
              throw NoSuchElementException("Sequence is empty.")
            }
            var last = starts.next()
            while (starts.hasNext()) {
              last = starts.next()
            }
            np.popUpToId = (last as NavDestination).id
            np.inclusive = false
            np.popUpToSet = true
          }
        }
        return Unit
      }
      // The shared observer moves from the old owner's lifecycle to the new one only when the
      // owner changes; passing the same owner does nothing.
      11 -> {
        val b = first as NavHostController
        val c = second as LifecycleOwnerHolder
        val s = b.lifecycleObserver
        if (c != b.lifecycleOwner) {
          b.lifecycleOwner?.getLifecycle()?.removeObserver(s)
          b.lifecycleOwner = c
          c.getLifecycle().addObserver(s)
        }
        return ResultKind(2)
      }
      12 -> {
        return DisposableAdapter(6, first as RegistrationTarget, second as Registration)
      }
      // On ACTION_DOWN (masked action 0), the handler's Boolean result sets the dispatch mode for
      // the gesture. Later events call the handler without changing the mode.
      13 -> {
        val event = input as MotionEvent
        val c = second as TouchState
        if (event.actionMasked == 0) {
          (first as DeviceRepository).dispatchMode =
            if (c.onTouchEvent.invoke(event) as Boolean) {
              TouchMode.Dispatching
            } else {
              TouchMode.NotDispatching
            }
        } else {
          c.onTouchEvent.invoke(event)
        }
        return Unit
      }
      // The error goes to the handler first, then the channel is closed with it. Queued UpdateJobs
      // are then polled and completed exceptionally until poll yields null or a ChannelResultBase.
      // If e is null, the jobs receive a CancellationException instead.
      14 -> {
        val a1 = Unit
        val e = input as Throwable?
        (first as ErrorHandler).invoke(e)
        val c = (second as RetryCoordinator).channel

        c.close(e, false)
        do {
          var nextJob = c.poll()
          if (nextJob is ChannelResultBase<*>) {
            nextJob = null
          }
          val unit: Unit? =
            if (nextJob != null) {
              (nextJob as UpdateJob).completion.completeExceptionally(e ?: CancellationException(
                "DataStore scope was cancelled before updateData could complete"
              ))
              a1
            } else {
              null
            }
        } while (unit != null)
        return a1
      }
      15 -> {
        OffsetClamp.position(input as OffsetClamp, first as OffsetClampState, (second as DragTarget).target)
        return Unit
      }
      else -> {
        // This does nothing once the dispatcher is disposed. On the first call, the content is
        // stored and the dispatcher observes the owner's lifecycle. On later calls, the
        // composition's content is set only when the lifecycle state is at least CREATED.
        val ba1 = input as OwnerScopeImpl
        val c = second as ContentLambda
        val b = first as LambdaDispatcher
        if (!b.disposed) {
          val lifecycle = ba1.owner.getLifecycle()
          b.content = c

          if (b.lifecycle == null) {
            b.lifecycle = lifecycle
            lifecycle.addObserver(b)
          } else if ((lifecycle as LifecycleRegistry).state.compareTo(State.CREATED) >= 0) {
            b.composition.setContent(ContentLambda(1330788943, DispatcherContent(b, c, 1), true))
          }
        }
        return Unit
      }
    }
  }
}
