/*
 * Forwards a Java caller's alert-dialog arguments to DialogRenderer.alertDialog, along with the
 * composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Java bridge for the Kotlin screens to DialogRenderer.alertDialog (Material3 AlertDialog). */
public final class MaterialParts {
    /**
     * Only static members are used, so no instance is made.
     */
    private MaterialParts() {}

    /**
     * The lambda parameters are raw Kotlin function types, so their unchecked passing is
     * suppressed here.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void alertDialog(Function0 onDismissRequest, Function2 confirmButton, Modifier modifier, Function2 dismissButton,
            Function2 title, Function2 text, Shape shape, long containerColor, long iconContentColor, long titleContentColor,
            long textContentColor, DialogProperties properties, Composer composer, int changed) {
        // The caller's changed bits are not passed on; 0 is sent in their place.
        DialogRenderer.alertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, composer, 0);
    }
}
