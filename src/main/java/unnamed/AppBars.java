package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Java bridge for the Kotlin screens to TopBarRenderer.topBar (Material3 TopAppBar). */
public final class AppBars {
    private AppBars() {}

    /** (title, modifier, actions, navigation icon, expanded height, window insets, colours): height, insets and colours keep their defaults. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void topBar(Function2 title, Modifier modifier, Function3 actions, Function2 navigationIcon, float expandedHeight,
            Object windowInsets, Object colors, Composer composer, int changed) {
        TopBarRenderer.topBar(title, modifier, actions, navigationIcon, composer, 0);
    }
}
