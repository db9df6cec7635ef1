package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

/**
 * Text under the name the screens call. Their default masks count the 18 parameters of a Text that also has autoSize,
 * fontStyle, fontFamily, textDecoration and onTextLayout; they are moved to MaterialText's 13.
 */
public final class TextRenderer {
    private TextRenderer() {}

    private static final int[] TEXT_INDEX = {0, 1, 2, 4, 6, 8, 10, 11, 12, 13, 14, 15, 17};

    public static void draw(String text, Modifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            TextAlign textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            Composer composer, int changed, int changed1, int defaults) {
        int mask = 0;
        for (int i = 0; i < TEXT_INDEX.length; i++) {
            if ((defaults & (1 << TEXT_INDEX[i])) != 0) mask |= 1 << i;
        }
        MaterialText.draw(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, 0, 0, mask);
    }
}
