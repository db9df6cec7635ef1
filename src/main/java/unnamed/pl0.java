package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** The name ComposeLambda3 (Kotlin) calls Material3's HorizontalDivider under (Dividers.horizontal). */
public final class pl0 {
    private pl0() {}

    public static void b(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Dividers.horizontal(modifier, thickness, color, composer, changed, defaults);
    }
}
