/*
 * Calls Material3's OutlinedTextField through a Java signature that takes the composer. It fills
 * the four parameters its callers lack with placeholders and marks them as defaulted.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Material3's OutlinedTextField, with the composer passed in, for ComposeLambda3 (Kotlin). Its callers pass 19 of the field's 23
 * parameters (no readOnly, prefix, suffix, colors); their mask already counts Material3's parameters.
 */
public final class OutlinedTextFields {
    private OutlinedTextFields() {}

    public static void outlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 supportingText,
            boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines,
            MutableInteractionSource interactionSource, Object shape, Composer composer, int changed, int changed1,
            int defaults) {
        // Each added bit is the position of a placeholder argument below: 4 readOnly, 10 prefix,
        // 11 suffix, 22 colors. Material3 then substitutes its own defaults for them. For example,
        // defaults 0 gives mask 4197392, and any bits the caller set stay.
        int mask = defaults | (1 << 4) | (1 << 10) | (1 << 11) | (1 << 22);
        // Zeros are passed here instead of the caller's change flags, and shape arrives untyped
        // and is cast to Shape.
        OutlinedTextFieldKt.OutlinedTextField(value, onValueChange, modifier, enabled, false, textStyle, label, placeholder,
                leadingIcon, trailingIcon, null, null, supportingText, isError, visualTransformation, keyboardOptions,
                keyboardActions, singleLine, maxLines, minLines, interactionSource,
                (androidx.compose.ui.graphics.Shape) shape, null, composer, 0, 0, 0, mask);
    }
}
