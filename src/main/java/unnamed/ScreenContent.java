package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// The mode picks which composable this callback forwards to. Modes 0 to 2 (nothing builds them
// yet) are in src/pending/java/unnamed/ScreenContent.java.
public final class ScreenContent implements Function2 {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Mode 3, the splash route: runs the start-up gate and goes on to the route of its outcome.
     */
    public ScreenContent(NavHostController navController, AppState appState, MutableState maintenanceState, MutableState upgradeState) {
        this.mode = 3;
        this.first = navController;
        this.second = appState;
        this.third = maintenanceState;
        this.fourth = upgradeState;
    }

    /** Mode 4, the securityHub route; [onAction] runs once the account is signed out. */
    public ScreenContent(AppState appState, SecurityState security, NavHostController navController, Function0 onAction) {
        this.mode = 4;
        this.first = appState;
        this.second = security;
        this.third = navController;
        this.fourth = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        if (this.mode == 4) {
            AccountScreensKt.SecurityHubRoute((AppState) this.first, (SecurityState) this.second, (NavHostController) this.third, (Function0) this.fourth, (Composer) obj, 0);
            return Unit.INSTANCE;
        }
        ((AppState) this.second).runStartup((NavHostController) this.first, (MutableState) this.third, (MutableState) this.fourth, (Composer) obj, 0);
        return Unit.INSTANCE;
    }
}
