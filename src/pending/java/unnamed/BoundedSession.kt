package unnamed

import kotlin.jvm.internal.Ref

/**
 * Step that animates from zero to the distance of [offset], handing each frame to a
 * [SessionStepCallback] for the given scope.
 */
internal fun BoundedSession.animateOffset(
    offset: Long,
    previous: Ref.FloatRef,
): suspend (SessionScope) -> Unit = { scope ->
    val distance = projectOffset(offset)
    animateValue(0.0f, distance, block = SessionStepCallback(previous, this, scope, 14))
}
