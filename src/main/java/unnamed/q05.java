package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/** The name ComposeLambda3 (Kotlin) calls Compose's Image(painter, contentDescription, modifier) under. */
public final class q05 {
    private q05() {}

    public static void c(Painter painter, String contentDescription, Modifier modifier, Object unused1, float unused2,
            Composer composer, int changed) {
        ImageKt.Image(painter, contentDescription, modifier, null, null, 0f, null, composer, 0, 0x78);
    }
}
