/*
 * Supplies the composable content of two navigation routes from one class and picks the route by
 * the runtime type of second. A RideModel means the active booking route; anything else means the
 * login route.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import android.os.Bundle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// The content of the login route, and of the activeBooking/{bookingId} route (its argument from the back stack entry).
public final class PairScreenContent implements Function3 {

    /**
     * Both constructors store the NavHostController here.
     */
    public final Object first;
    public final Object second;

    public PairScreenContent(NavHostController navController, AppState appState) {
        this.first = navController;
        this.second = appState;
    }

    public PairScreenContent(RideModel ride, NavHostController navController) {
        this.first = navController;
        this.second = ride;
    }

    @Override
    public final Object invoke(Object entry, Object composer, Object changed) {
        // This type check alone tells the routes apart, so any other second must be an AppState
        // for the cast below.
        if (this.second instanceof RideModel) {
            Bundle args = ((NavBackStackEntry) entry).getArguments();
            // A missing argument bundle or bookingId key becomes an empty string before
            // ActiveBookingRoute is called.
            String bookingId = args == null ? null : args.getString("bookingId");
            ActiveBookingRouteKt.ActiveBookingRoute((RideModel) this.second, (NavHostController) this.first, bookingId == null ? "" : bookingId, (Composer) composer, 0);
            return Unit.INSTANCE;
        }
        ((AppState) this.second).login((NavHostController) this.first, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
