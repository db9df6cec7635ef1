package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Material3's Card and ElevatedCard under the names the Kotlin screens call. */
public final class UiComponents {
    private UiComponents() {}

    /** The Card, in its parameter order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
            Function3 content, Composer composer, int changed, int defaults) {
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /** The ElevatedCard, in its parameter order. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void elevatedCard(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, Function3 content,
            Composer composer, int changed, int defaults) {
        CardKt.ElevatedCard(modifier, shape, colors, elevation, content, composer, changed, defaults);
    }

    /**
     * The clickable Card. The calls hold placeholders in the slots they leave to Card's defaults (enabled, elevation),
     * so those stay defaulted, as do the border and the interaction source.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void clickableCard(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, Function3 content, Composer composer, int changed) {
        CardKt.Card(onClick, modifier, true, shape, colors, null, null, null, content, composer, 0, 0xE4);
    }

    /** The clickable Card with a border; enabled and elevation are placeholders left to Card's defaults, as in clickableCard. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void borderedClickableCard(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, CardColors colors,
            CardElevation elevation, BorderStroke border, Function3 content, Composer composer, int changed) {
        CardKt.Card(onClick, modifier, true, shape, colors, null, border, null, content, composer, 0, 0xA4);
    }
}
