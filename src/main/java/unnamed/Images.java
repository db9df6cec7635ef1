package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/** Compose's Image(painter, contentDescription, modifier), with the composer passed in, for ComposeLambda3 (Kotlin). */
public final class Images {
    private Images() {}

    public static void image(Painter painter, String contentDescription, Modifier modifier, Object unused1, float unused2,
            Composer composer, int changed) {
        ImageKt.Image(painter, contentDescription, modifier, null, null, 0f, null, composer, 0, 0x78);
    }
}
