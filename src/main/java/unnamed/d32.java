package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

/** The name ComposeLambda3 (Kotlin) calls Compose's painterResource under. */
public final class d32 {
    private d32() {}

    public static Painter u(Composer composer, int id) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
