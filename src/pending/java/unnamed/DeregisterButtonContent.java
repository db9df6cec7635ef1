package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DeregisterButtonContent implements Function3 {
    public final boolean showIndicator;
    public final boolean useWarningColor;
    public final DeregisterStateSource state;

    public DeregisterButtonContent(boolean z, boolean z2, DeregisterStateSource deregisterStateSource) {
        this.showIndicator = z;
        this.useWarningColor = z2;
        this.state = deregisterStateSource;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        UiComposerImpl composer = (UiComposerImpl) obj2;
        int intValue = ((Number) obj3).intValue();
        boolean changed = (intValue & 17) != 16;
        if (composer.shouldExecute(intValue & 1, changed)) {
            if (this.showIndicator) {
                composer.startReplaceGroup(1850712705);
                ProgressSpinner.show(SizeModifiers.size(Fill.INSTANCE, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1850844393);
                DeregisterState deregisterState = (DeregisterState) this.state;
                String s;
                if (deregisterState.getWaitCount() == 0) {
                    s = ComposeStrings.groupedString(composer, -771577090, com.beldania.laynrider.R.string.security_deregister_action, composer, false);
                } else {
                    composer.startReplaceGroup(-771574480);
                    Object[] formatArgs = new Object[]{deregisterState.getWaitCount()};
                    s = StringResources.formatted(com.beldania.laynrider.R.string.security_deregister_action_wait, formatArgs, composer);
                    composer.endGroup(false);
                }
                long l;
                if (this.useWarningColor) {
                    composer.startReplaceGroup(-771570000);
                    l = ((AppColors) composer.consume(LocalAppColors.LOCAL)).warningColor;
                } else {
                    composer.startReplaceGroup(-771568805);
                    l = ((AppColors) composer.consume(LocalAppColors.LOCAL)).secondaryText;
                }
                composer.endGroup(false);
                TextComposable.text(s, null, l, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.endGroup(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
