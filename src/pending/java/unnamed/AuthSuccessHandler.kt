/*
 * For each item, sets the shared flag so the caller can see it ran, then logs the item with the
 * target, extras and an empty list.
 */
package unnamed

import android.os.Bundle
import kotlin.jvm.internal.Ref

class AuthSuccessHandler(
    @JvmField val flag: Ref.BooleanRef,
    @JvmField val logger: AuthLogger,
    @JvmField val target: ClickHandler,
    @JvmField val extras: Bundle
) : (Item) -> Unit {

    override fun invoke(item: Item) {
        flag.element = true

        logger.log(
            target,
            extras,
            item,
            emptyList()
        )
    }
}
