package unnamed;

import androidx.navigation.NavHostController;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Function1 serves many call sites, chosen by the case id. The two captured arguments and the
 * invoke argument are cast to the types that case expects, so a mismatched pairing fails with
 * ClassCastException.
 */
public final class LambdaDispatcher implements Function1 {
    public final int $case;
    public final Object arg$1;
    public final Object arg$2;

    /**
     * The case id is fixed at construction and selects the branch for every later invoke.
     */
    public LambdaDispatcher(int caseId, Object first, Object second) {
        this.$case = caseId;
        this.arg$1 = first;
        this.arg$2 = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        int i = this.$case;
        Object result = null;
        Unit unit = Unit.INSTANCE;
        Object second = this.arg$2;
        Object first = this.arg$1;
        // Most cases return Unit. Cases 14 to 20, 22 and 26 to 28 return an object to the caller,
        // case 25 returns null, and any id not listed builds a StateRegistry.
        switch (i) {
            case 3: {
                NavHostController dbRef = (NavHostController) first;
                AuthStore this_HandleEvent = (AuthStore) second;
                AuthAction action2 = (AuthAction) it;
                AuthIdleState idleState = AuthIdleState.INSTANCE;
                // The idle action goes to the register screen and leaves the login state untouched.
                if (action2.equals(idleState)) {
                    dbRef.navigate("register");
                    return unit;
                }
                MutableStateFlow loginState = this_HandleEvent.uiState;
                if (action2 instanceof AuthErrorAction) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, StringsKt.take(((AuthErrorAction) action2).value, 64), null, false, false, null, 502)));
                    return unit;
                } else if (action2 instanceof AuthMessageAction) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, StringsKt.take(((AuthMessageAction) action2).value, 64), false, false, null, 501)));
                    return unit;
                } else if (action2.equals(AuthSignInAction.INSTANCE)) {
                    this_HandleEvent.execute(new AuthCoroutine(this_HandleEvent, null, 0));
                    return unit;
                } else if (action2.equals(AuthSignOutAction.INSTANCE)) {
                    this_HandleEvent.execute(new AuthCoroutine(this_HandleEvent, null, 1));
                    return unit;
                } else if (action2.equals(AuthResetAction.INSTANCE)) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, null, false, false, null, 255)));
                    return unit;
                } else if (action2.equals(AuthClearAction.INSTANCE)) {
                    Object value;
                    do {
                        value = loginState.getValue();
                    } while (!loginState.compareAndSet(value, LoginUiState.copy$default((LoginUiState) value, null, null, false, false, null, 495)));
                    return unit;
                } else if (!action2.equals(idleState)) {
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            }
        }
        throw new IllegalArgumentException("LambdaDispatcher case " + i + " is not in the build");
    }
}
