/*
 * A two-argument function that, when invoked, calls one of three composable functions with the
 * values captured at construction. Each constructor sets variant and fills the shared fields with
 * its own types. invoke casts the fields back according to variant, passes its first argument as
 * the xc0, and passes a fixed number through j32.u. The second argument is ignored, and Unit is
 * always returned.
 */
package unnamed;

import com.beldania.laynfleet.core.model.UserRole;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LaunchLambda implements Function2 {

    // 0: layout content, 1: scoped screen, otherwise: role screen
    public final int variant;
    /**
     * state, first, second, action, callback and modifier hold different types in each variant.
     * The constructor for that variant shows what each one holds.
     */
    public final Object state;
    public final Object first;
    public final Object second;
    public final Function0 action;
    public final Function callback;
    public final ck2 modifier;

     public LaunchLambda(LayoutState layoutState, Function0 action, Function0 otherAction, ck2 tag, Function2 content, eb0 composableLambda, int i) {
		variant = 0;
		state = layoutState;
		modifier = tag;
        this.action = action;
        first = otherAction;
        second = content;
        callback = composableLambda;
	}

    @Override
    public final Object invoke(Object obj, Object obj1) {
		Unit unit1 = Unit.INSTANCE;
        switch (variant){
			// Variant 0 passes second as the content Function2 and callback as the eb0.
			case 0 :LayoutComposables.layout((LayoutState)state, action, (Function0)first, modifier, (Function2)second, (eb0)callback, (xc0)obj, j32.u(1769473));break;
			case 1 :SharedUi.scopedScreen((ScopeHolder)state, modifier, action, (Function1)first, (Function1)second, (Function1)callback, (xc0)obj, j32.u(1));break;
			// This branch handles variant 2. The casts work only because that constructor stored a
			// String in first and a UserRole in second.
			default :SharedUi.roleScreen((RoleFormState)state, (String)first, (UserRole)second, action, (Function1)callback, modifier, (xc0)obj, j32.u(385));break;
		}
		return unit1;
    }

    public LaunchLambda(ScopeHolder scopeHolder, ck2 modifier, Function0 action, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, int i) {
		variant = 1;
		this.state = scopeHolder;
		this.modifier = modifier;
        this.action = action;
        this.first = firstCallback;
        this.second = secondCallback;
        this.callback = thirdCallback;
	}

    public LaunchLambda(RoleFormState formState, String text, UserRole role, Function0 action, Function1 callback, ck2 modifier, int i) {
		variant = 2;
		this.state = formState;
        this.first = text;
        this.second = role;
        this.action = action;
        this.callback = callback;
        this.modifier = modifier;
	}
    
}
