package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/** Material3's CardDefaults under the names the screens call, for Java callers (see unnamed.CardDefaults); colours packed in a Long. */
object CardRenderer {
    /** The card colours with [containerColor]; the content colour follows it. */
    @Composable
    @JvmStatic
    fun containerColors(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))

    /** The card colours with [containerColor] and [contentColor]; an unspecified content colour follows the container. */
    @Composable
    @JvmStatic
    fun cardColors(containerColor: Long, contentColor: Long): CardColors {
        val container = Color(containerColor.toULong())
        val content = Color(contentColor.toULong())
        return CardDefaults.cardColors(containerColor = container, contentColor = if (content.isSpecified) content else contentColorFor(container))
    }
}
