package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;

/** Java bridge for the Kotlin screens to CardRenderer (Material3 CardDefaults). */
public final class CardDefaults {
    private CardDefaults() {}

    public static CardColors containerColors(long containerColor, Composer composer) {
        return CardRenderer.containerColors(containerColor, composer, 0);
    }

    /** The calls pass 0L (Color(0), transparent, as Compose packs it) for a content colour they leave to the default. */
    public static CardColors cardColors(long containerColor, long contentColor, Composer composer, int changed) {
        return CardRenderer.cardColors(containerColor, contentColor == 0L ? 16L : contentColor, composer, 0);
    }
}
