package unnamed

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Material3's CardDefaults under the names the screens call, for Java callers (see unnamed.CardDefaults); colours packed in a Long. */
object CardRenderer {
    /** The card colours with [containerColor]; the content colour follows it. */
    @Composable
    @JvmStatic
    fun containerColors(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
}
