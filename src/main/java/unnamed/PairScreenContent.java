package unnamed;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The content of the login route.
public final class PairScreenContent implements Function2 {

    public final Object first;
    public final Object second;

    public PairScreenContent(NavHostController navController, AppState appState) {
        this.first = navController;
        this.second = appState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((AppState) this.second).login((NavHostController) this.first, (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
