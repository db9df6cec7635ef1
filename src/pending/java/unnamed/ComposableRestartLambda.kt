/*
 * Holds every argument of one TaskAwaiter.render call so that the call can be run again later as a
 * function of a ComposerHandle and an Int.
 */
package unnamed

/**
 * The ten constructor values are stored unchanged. flags feeds the value passed on to render, and
 * changedFlags selects the when branch.
 */
class ComposableRestartLambda(
    val arg0: AuthCallbackScope,
    val arg1: ComposableArg1,
    val arg2: Modifier2,
    val arg3: ComposableArg3,
    val callback0: (Any?) -> Any?,
    val callback1: (Any?) -> Any?,
    val callback2: (Any?) -> Any?,
    val callback3: (Any?) -> Any?,
    val flags: Int,
    val changedFlags: Int
) : (ComposerHandle, Int) -> Unit {

    override fun invoke(composer: ComposerHandle, changed: Int) {
        // Every branch makes the same render call with the same arguments, so the outcome does not
        // depend on changedFlags.
        when (this.changedFlags) {
            0 -> {
                // flags with bit 0 set goes through RecomposeFlags.updateChanged before render;
                // for example, flags 6 becomes 7 first.
                val u = RecomposeFlags.updateChanged(this.flags or 1)
                TaskAwaiter.render(
                    this.arg0,
                    this.arg1,
                    this.arg2,
                    this.arg3,
                    this.callback0,
                    this.callback1,
                    this.callback2,
                    this.callback3,
                    composer,
                    u
                )
            }
            1 -> {
                val u = RecomposeFlags.updateChanged(this.flags or 1)
                TaskAwaiter.render(
                    this.arg0,
                    this.arg1,
                    this.arg2,
                    this.arg3,
                    this.callback0,
                    this.callback1,
                    this.callback2,
                    this.callback3,
                    composer,
                    u
                )
            }
            else -> {
                val u = RecomposeFlags.updateChanged(this.flags or 1)
                TaskAwaiter.render(
                    this.arg0,
                    this.arg1,
                    this.arg2,
                    this.arg3,
                    this.callback0,
                    this.callback1,
                    this.callback2,
                    this.callback3,
                    composer,
                    u
                )
            }
        }
    }
}
