package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Material3's HorizontalDivider (Dividers.horizontal), with the composer passed in, for ComposeLambda3 (Kotlin). */
public final class HorizontalDividers {
    private HorizontalDividers() {}

    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Dividers.horizontal(modifier, thickness, color, composer, changed, defaults);
    }
}
