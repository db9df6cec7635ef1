package unnamed

import androidx.compose.foundation.layout.Arrangement

/** Compose arrangements under the names the screens call. */
object Arrangements {
    @JvmField val START: Arrangement.Horizontal = Arrangement.Start
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
}
