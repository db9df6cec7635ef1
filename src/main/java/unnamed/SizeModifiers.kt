/*
 * Gives screens dp-based size modifiers: two shared fill modifiers built once when the object
 * loads, and functions that append a fixed size or height to a given chain, converting the Float
 * argument to dp.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose's size modifiers under the names the screens call; sizes in dp. */
object SizeModifiers {
    @JvmField val FILL_MAX_WIDTH: Modifier = Modifier.fillMaxWidth()
    @JvmField val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
}
