package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Material3's buttons and checkbox, with the composer passed in, for ComposeLambda3 (Kotlin): a Kotlin caller that passes a composer
 * reaches a composable only through a Java class. The masks keep Material3's parameter indices; the slots the
 * callers leave out go in as defaults.
 */
public final class Buttons {
    private Buttons() {}

    /** Button. */
    public static void button(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, ButtonColors colors,
            ButtonElevation elevation, BorderStroke border, MutableInteractionSource interaction, Function3 content,
            Composer composer, int changed, int defaults) {
        ButtonKt.Button(onClick, modifier, enabled, shape, colors, elevation, border, null, interaction, content, composer,
                changed, defaults | 0x80);
    }

    /** OutlinedButton. */
    public static void outlinedButton(Function0 onClick, Modifier modifier, boolean enabled, Shape shape, Object unused1, Object unused2,
            Object unused3, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.OutlinedButton(onClick, modifier, enabled, shape, null, null, null, null, null, content, composer, changed,
                defaults | 0x1f0);
    }

    /** TextButton. */
    public static void textButton(Function0 onClick, Modifier modifier, boolean enabled, Object unused1, Object unused2,
            Object unused3, Function3 content, Composer composer, int changed, int defaults) {
        ButtonKt.TextButton(onClick, modifier, enabled, null, null, null, null, null, null, content, composer, changed,
                defaults | 0x1f8);
    }

    /** Checkbox(checked, onCheckedChange) with Material3's defaults for the rest. */
    public static void checkbox(boolean checked, Function1 onCheckedChange, Object unused1, boolean unused2, Object unused3,
            Composer composer, int changed) {
        CheckboxKt.Checkbox(checked, onCheckedChange, null, false, null, null, composer, changed & 0x7e, 0x3c);
    }
}
