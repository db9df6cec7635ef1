package unnamed;

import androidx.compose.material3.CardColors;
import androidx.compose.runtime.Composer;

/** Java bridge for the Kotlin screens to CardRenderer (Material3 CardDefaults). */
public final class CardDefaults {
    private CardDefaults() {}

    public static CardColors containerColors(long containerColor, Composer composer) {
        return CardRenderer.containerColors(containerColor, composer, 0);
    }
}
