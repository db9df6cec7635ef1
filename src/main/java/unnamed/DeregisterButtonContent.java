/*
 * Composable button content for deregistration. It shows an 18-size circular progress indicator
 * when showIndicator is set. Otherwise it shows a label whose text comes from an integer state and
 * whose color comes from useWarningColor.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.IntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeregisterButtonContent implements Function3 {
    public final boolean showIndicator;
    public final boolean useWarningColor;
    public final IntState state;

    public DeregisterButtonContent(boolean z, boolean z2, IntState deregisterStateSource) {
        this.showIndicator = z;
        this.useWarningColor = z2;
        this.state = deregisterStateSource;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The body is skipped only when bit 16 is set and bit 1 is clear; for example, flags 16
        // skip and flags 17 run.
        boolean changed = (intValue & 17) != 16;
        if (composer.shouldExecute(changed, intValue & 1)) {
            if (this.showIndicator) {
                composer.startReplaceGroup(1850712705);
                ProgressIndicators.circular(SizeModifiers.size(EmptyModifier.INSTANCE, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1850844393);
                IntState deregisterState = this.state;
                String s;
                // A state value of 0 selects the plain action string. Any other value, such as 30,
                // selects the wait string formatted with that number, inside its own replace
                // group.
                if (deregisterState.getIntValue() == 0) {
                    s = StringResources.groupedString(composer, -771577090, com.beldania.laynrider.R.string.security_deregister_action, composer, false);
                } else {
                    composer.startReplaceGroup(-771574480);
                    // The state is read a second time here, so the shown number is the current
                    // state value.
                    Object[] formatArgs = new Object[]{deregisterState.getIntValue()};
                    s = StringResources.formatted(com.beldania.laynrider.R.string.security_deregister_action_wait, formatArgs, composer);
                    composer.endReplaceGroup();
                }
                long l;
                // Each color branch opens its own replace group, and the single endReplaceGroup
                // after the if closes whichever one ran. Both colors come from the current
                // AppColors composition local.
                if (this.useWarningColor) {
                    composer.startReplaceGroup(-771570000);
                    l = ((AppColors) composer.consume(ColorLocals.CURRENT)).warningColor;
                } else {
                    composer.startReplaceGroup(-771568805);
                    l = ((AppColors) composer.consume(ColorLocals.CURRENT)).secondaryText;
                }
                composer.endReplaceGroup();
                TextRenderer.draw(s, null, l, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                // Closes the group opened for the non-indicator branch.
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
