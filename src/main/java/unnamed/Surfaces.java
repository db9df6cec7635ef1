/*
 * Forwards Java surface calls to SurfaceRenderer.surface, supplying the zero shadow elevation the
 * callers never pass.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import kotlin.jvm.functions.Function2;

/** Java bridge for the Kotlin screens to SurfaceRenderer.surface (the calls name no shadow elevation). */
public final class Surfaces {
    private Surfaces() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void surface(Modifier modifier, Shape shape, Object color, Object contentColor, float tonalElevation,
            BorderStroke border, Function2 content, Composer composer, int changed, int defaults) {
        // Bit 5 of the defaults mask is shadowElevation's slot in SurfaceRenderer's parameter
        // order, so that slot is marked defaulted. The caller's changed mask is not passed on.
        SurfaceRenderer.surface(modifier, shape, color, contentColor, tonalElevation, 0f, border, content, composer, 0,
                defaults | (1 << 5));
    }
}
