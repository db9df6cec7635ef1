package unnamed;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Material3's own theme locals (internal to Kotlin callers): what MaterialTheme.typography and colorScheme read. */
final class MaterialLocals {
    private MaterialLocals() {}

    static ProvidableCompositionLocal<Typography> typography() {
        return TypographyKt.getLocalTypography();
    }

    static ProvidableCompositionLocal<ColorScheme> colors() {
        return ColorSchemeKt.getLocalColorScheme();
    }
}
