/*
 * Gives Kotlin screens a Text entry point that takes the 18-parameter default mask and hands every
 * argument unchanged to TextRenderer.draw, which rebuilds the mask for MaterialText.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

/** Kotlin screens reach Material3 Text through this class, with TextRenderer's parameters and masks. */
public final class TextViews {
    private TextViews() {}

    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        // In TextRenderer, a set defaults bit 4 becomes mask bit 3, since TEXT_INDEX[3] is 4. Bits
        // 3, 5, 7, 9 and 16 have no slot there and are dropped.
        TextRenderer.draw(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
