/*
 * Lets Java callers reach Material3 Text with every styling argument optional. A null style falls
 * back to the current local text style.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Material3 Text, in Text's parameter order (lowered for Java callers); the screens reach it through TextRenderer. */
object MaterialText {
    @Composable
    @JvmStatic
    @JvmName("draw")
    fun draw(
        text: String,
        modifier: Modifier = Modifier,
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified,
        overflow: TextOverflow = TextOverflow.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        minLines: Int = 1,
        style: TextStyle? = null,
    ) {
        // Named arguments keep each value in the right slot whatever Text's parameter order is.
        // Text lays explicit values such as color or fontSize over the style, so Unspecified and
        // null leave the style's own values in force. The style is read from LocalTextStyle at
        // composition, so it follows the nearest provided text style.
        Text(
            text = text, modifier = modifier, color = color, fontSize = fontSize, fontWeight = fontWeight,
            letterSpacing = letterSpacing, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
            softWrap = softWrap, maxLines = maxLines, minLines = minLines, style = style ?: LocalTextStyle.current,
        )
    }
}
