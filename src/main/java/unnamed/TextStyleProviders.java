package unnamed;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function2;

/** Material3's ProvideTextStyle, with the composer passed in, for ComposeLambda3 (Kotlin). */
public final class TextStyleProviders {
    private TextStyleProviders() {}

    public static void provideTextStyle(TextStyle style, Function2 content, Composer composer, int changed) {
        TextKt.ProvideTextStyle(style, content, composer, changed);
    }
}
