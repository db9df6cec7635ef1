// Pieces of SwitchableComposableLambda (src/main/java/unnamed/SwitchableComposableLambda.java) kept out of the
// build, as they were. Library internals that nothing calls: cases 4, 5, 9 and 10.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SwitchableComposableLambda implements Function3 {
    public final int caseIndex;

    public SwitchableComposableLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }
    /**
     * Handles only indices 4, 5, 9 and 10. Every case casts p1 to ComposerImpl, so any other
     * Composer implementation throws ClassCastException, and passes the bit-0 flag to
     * shouldExecute before changed.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each case is the content of one composable slot; caseIndex picks which one runs.
        switch (caseIndex) {
            case 4: {
                // p0 must be a Screen or null; it is cast but never read.
                Screen Screen = (Screen) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    VehicleMapper.renderHeader(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Screen Screen = (Screen) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    VehicleMapper.renderFooter(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                TimeoutTrigger timeoutTrigger = (TimeoutTrigger) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // When bits 1 and 2 are both clear, the caller has not said whether timeoutTrigger
                // changed. The Composer is then asked, and 4 is ORed in if it changed or 2 if it
                // did not. For example, flags 16 with an unchanged trigger become 18.
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed((Object) timeoutTrigger) ? 4 : 2;
                }
                // Mask 0x13 covers bits 0, 1 and 4, and the result is false only for 18. So 18
                // gives false, while 20 (16 with a changed trigger) gives 20 & 19 = 16 and true.
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // Reads the scheme local three times. contentColor takes onSurface again, so
                    // the fifth and sixth arguments are equal.
                    ColorScheme scheme = (ColorScheme) composerImpl.consume(SchemeLocal.scheme);
                    long surface = scheme.surface;
                    ColorScheme scheme2 = (ColorScheme) composerImpl.consume(SchemeLocal.scheme);
                    long onSurface = scheme2.onSurface;
                    ColorScheme scheme3 = (ColorScheme) composerImpl.consume(SchemeLocal.scheme);
                    long contentColor = scheme3.onSurface;
                    // intValue & 14 forwards bits 1 to 3, which carry the trigger's 2 or 4 flag,
                    // to the callee.
                    TimeoutIndicator.show(timeoutTrigger, null, Corner.rounded(12.0F), surface, onSurface, contentColor, 0L, 0L, composerImpl, intValue & 14, 390);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                TimeoutTrigger timeoutTrigger = (TimeoutTrigger) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                if ((intValue & 6) == 0) {
                    intValue |= ((ComposerImpl) composer).changed((Object) timeoutTrigger) ? 4 : 2;
                }
                boolean changed = (intValue & 0x13) != 18;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, changed)) {
                    // Passes 0L in the three slots where case 9 passes scheme colours. Its last
                    // integer 502 is 390 + 112, so it adds bits 4, 5 and 6 over case 9.
                    TimeoutIndicator.show(timeoutTrigger, null, Corner.rounded(12.0F), 0L, 0L, 0L, 0L, 0L, composerImpl, intValue & 14, 502);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
