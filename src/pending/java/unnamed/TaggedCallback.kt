/*
 * One class serving several unrelated callback roles, chosen by constructor. Tag 0 wraps an
 * ActivityHolder whose activity is finished on change, tag 3 wraps a ToolbarPanelHost for panel
 * open and close, and tag 2 comes from the companion factories with any target. Every method casts
 * target to the type its role expects, so calling a method from another role throws
 * ClassCastException. flag means something different per role: the on switch for scroll and fling
 * handling, a re-entry guard in closePanel, and a marker set in onChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.appcompat.widget.ActionMenuView
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.throwOnFailure

class TaggedCallback : PanelCallback, ScrollConnection, ChangeObserver {

    @JvmField
    val target: Any?

    @JvmField
    val tag: Int

    /**
     * This is the only mutable field; the constructors set it, and onChanged and closePanel change
     * it later.
     */
    @JvmField
    var flag = false

    /**
     * Only l1 is used. It is turned into a float, direction-corrected, dispatched as a raw delta,
     * corrected back and packed into an offset. When flag is off or a scroll is already in
     * progress, 0 is returned.
     */
    override fun valueChanged(i: Int, l: Long, l1: Long): Long {
        if (flag) {
            val handler = target as ScrollHandler
            val scrolling = handler.scrollableState.isScrollInProgress()

            if (!scrolling) {
                return handler.toOffset(
                    handler.reverseIfNeeded(handler.scrollableState.dispatchRawDelta(handler.reverseIfNeeded(handler.toFloat(l1))))
                )
            }
        }
        return 0L
    }

    /**
     * Suspend-style fling handler. A FlingContinuation with label's sign bit set is a resume of
     * this call, so the bit is cleared and the frame is reused; any other continuation gets a new
     * frame.
     */
    override fun execute(consumed: Long, available: Long, continuation: Continuation<Any?>): Any? {
        val frame: FlingContinuation
        if (continuation is FlingContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            frame = continuation
            frame.label = frame.label - Int.MIN_VALUE
        } else {
            frame = FlingContinuation(this, continuation as ContinuationImpl)
        }
        val obj = frame.result
        var j = available
        var j2: Long
        when (frame.label) {
            0 -> {
                obj.throwOnFailure()
                // With flag off, execute returns VelocityValue(0) without touching the handler.
                j2 = 0L
                if (flag) {
                    val handler = target as ScrollHandler
                    // If a fling is already running, no animation starts, j2 stays 0, and the
                    // result is VelocityValue.minus(available, 0).
                    if (!handler.isFlinging) {
                        // available is saved before suspending, because branch 1 needs it to
                        // compute the difference after the animation resumes.
                        frame.savedAvailable = j
                        frame.label = 1
                        val ret = handler.doFlingAnimation(j, frame)
                        if (ret === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        j2 = (ret as VelocityValue).packed
                    }
                    // The result is available minus the packed velocity the fling animation
                    // returned.
                    j2 = VelocityValue.minus(j, j2)
                }
            }
            // Resume after doFlingAnimation suspended: the saved available and the delivered
            // VelocityValue give the same difference as the direct path.
            1 -> {
                j = frame.savedAvailable
                obj.throwOnFailure()
                j2 = (obj as VelocityValue).packed
                j2 = VelocityValue.minus(j, j2)
            }
            else -> {
                // Labels other than 0 or 1 end here, and null is returned if illegalState returns.
                ErrorHelper.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        return VelocityValue(j2)
    }

    /**
     * General constructor used by the companion factories. The caller picks tag, target and the
     * initial flag.
     */
    constructor(i: Int, o: Any?, z: Boolean) {
        this.tag = i
        this.flag = z
        this.target = o
    }

    /**
     * The 108 passed here is the same id closePanel passes to onPanelClosed. The call always
     * reports the panel as handled.
     */
    override fun onPanelOpened(menu: PanelMenu): Boolean {
        val host = target as ToolbarPanelHost
        host.windowCallback.onMenuOpened(108, menu)
        return true
    }

    /**
     * Tag 3 role: the target is a ToolbarPanelHost, and flag starts off, so closePanel is not
     * blocked.
     */
    constructor(host: ToolbarPanelHost) {
        this.tag = 3
        this.flag = false
        this.target = host
    }

    /**
     * The argument is ignored. flag is set before the activity is finished, with the result code
     * and data taken from SignInHubActivity.zba and zbb.
     */
    override fun onChanged(context: Any?) {
        flag = true
        val holder = target as ActivityHolder
        val signInHubActivity = holder.activity as SignInHubActivity
        signInHubActivity.setResult(SignInHubActivity.zba(signInHubActivity), SignInHubActivity.zbb(signInHubActivity))
        signInHubActivity.finish()
    }

    /**
     * In the tag 0 role, the holder's own text is returned; a null target throws there because of
     * the !! operator.
     */
    override fun toString(): String {
        if (tag != 0) {
            return super.toString()
        } else {
            return (target as ActivityHolder?)!!.toString()
        }
    }

    /**
     * Tag 0 role: the target is the ActivityHolder that onChanged and toString cast to.
     */
    constructor(owner: ObserverOwner, holder: ActivityHolder) {
        this.tag = 0
        this.flag = false
        this.target = holder
    }

    /**
     * flag guards against re-entry. If hiding the overflow menu, dismissing the popup or the
     * onPanelClosed callback calls closePanel again, the nested call returns at once. flag is
     * cleared again after onPanelClosed runs.
     */
    override fun closePanel(menu: PanelMenu, z: Boolean) {
        val host = target as ToolbarPanelHost
        if (flag) {
            return
        }
        flag = true
        val menuView: ActionMenuView? = host.decorToolbar.toolbar.menuView
        if (menuView != null) {
            // menuView.t is used as the presenter that hides the overflow menu and owns the
            // action-button popup.
            val presenter = menuView.t
            if (presenter != null) {
                presenter.hideOverflowMenu()
                val dropDownPopup = presenter.actionButtonPopup
                if (dropDownPopup != null && dropDownPopup.isShowing()) {
                    dropDownPopup.menuPopup.dismiss()
                }
            }
        }
        host.windowCallback.onPanelClosed(108, menu)
        flag = false
    }

    /**
     * Both factories use tag 2 and differ only in the initial flag: true for a Serializable
     * target, false for any other target.
     */
    companion object {
        @JvmStatic
        fun ofSerializable(serializable: Serializable): TaggedCallback {
            return TaggedCallback(2, serializable, true)
        }

        @JvmStatic
        fun ofTarget(obj: Any?): TaggedCallback {
            return TaggedCallback(2, obj, false)
        }
    }
}
