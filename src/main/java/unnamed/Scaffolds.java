package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Java bridge for the Kotlin screens to ScaffoldRenderer.scaffold (the calls fill only the top bar and the content). */
public final class Scaffolds {
    private Scaffolds() {}

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void scaffold(Modifier modifier, Function2 topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int floatingActionButtonPosition, long containerColor, long contentColor, Object contentWindowInsets, Function3 content,
            Composer composer, int changed) {
        ScaffoldRenderer.scaffold(modifier, topBar, content, composer, 0);
    }
}
