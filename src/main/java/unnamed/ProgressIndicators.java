package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Kotlin screens reach Indicators.circular (Material3's spinning CircularProgressIndicator) through this class. */
public final class ProgressIndicators {
    private ProgressIndicators() {}

    /** Modifier, colour, stroke width, track colour, stroke cap, gap; Material3 1.3's spinner has no gap, so it is not passed on. */
    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gap,
            Composer composer, int changed, int defaults) {
        Indicators.circular(modifier, color, strokeWidth, trackColor, strokeCap, composer, changed & 0x7fff, defaults & 0x1f);
    }
}
