package unnamed;

import com.beldania.laynrider.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders the waiting timer as a column: a row with a title and a countdown, plus a description
 * line once the wait is exceeded. Colors and texts switch on isExceeded.
 */
public final class WaitingTimerContent implements Function2 {
    public final boolean isExceeded;
    public final long deadline;
    public final long now;
    public final long timeRemaining;

    public WaitingTimerContent(boolean isExceeded, long deadline,
        long now, long timeRemaining) {
        this.isExceeded = isExceeded;
        this.deadline = deadline;
        this.now = now;
        this.timeRemaining = timeRemaining;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        xc0 composer = (xc0) composerArg;
        int changed = (Integer) changedArg;
        // shouldRender is false only when the low two bits are exactly 2; P then decides whether
        // the body runs or is skipped through S() below.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        dd0 composerImpl = (dd0) composer;
        if (composerImpl.P(forceFlag, shouldRender)) {
            final boolean isExceeded = this.isExceeded;
            final long deadline = this.deadline;
            final long now = this.now;
            final long timeRemaining = this.timeRemaining;
            zj2 baseModifier = zj2.a;
            ck2 paddedModifier = pl0.J(baseModifier, 14.0f, 10.0f);
            e90 measurePolicy = c90.a(dm.c, rm1.m, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            g33 s = composerImpl.m();
            final ck2 materializedModifier = yx3.N(composerImpl, paddedModifier);
            tc0.E.getClass();
            be0 factory = sc0.b;
            // When S is set a new node is inserted through factory; otherwise the existing node is
            // reused. The setters below then apply policy, locals, hash and modifier to it.
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.n0();
            }
            tf setPolicy = sc0.f;
            z32.z(composerImpl, measurePolicy, setPolicy);
            tf setLocals = sc0.e;
            z32.z(composerImpl, s, setLocals);
            Integer valueOf = hashCode;
            tf setHash = sc0.g;
            z32.p(composerImpl, valueOf, setHash);
            s6 applyNode = sc0.h;
            z32.x(composerImpl, applyNode);
            tf setModifier = sc0.d;
            z32.z(composerImpl, materializedModifier, setModifier);
            h61 rowModifier = z04.a;
            ou verticalAlignment = rm1.l;
            po3 measurePolicy2 = oo3.a(dm.e, verticalAlignment, composerImpl, 54);
            int hashCode2 = Long.hashCode(composerImpl.T);
            g33 s2 = composerImpl.m();
            ck2 materializedModifier2 = yx3.N(composerImpl, rowModifier);
            composerImpl.d0();
            if (composerImpl.S) {
                composerImpl.l(factory);
            } else {
                composerImpl.n0();
            }
            z32.z(composerImpl, measurePolicy2, setPolicy);
            z32.z(composerImpl, s2, setLocals);
            NodeUpdateOutline.updateHashAndApply(hashCode2, composerImpl, setHash, composerImpl, applyNode);
            z32.z(composerImpl, materializedModifier2, setModifier);
            // Each branch uses its own group key, so switching between exceeded and normal
            // replaces the title group instead of reusing it.
            int i5 = isExceeded ? 1996325097 : 1996448012;
            int i6 = isExceeded ? R.string.active_booking_waiting_exceeded_title : R.string.active_booking_waiting_timer_label;
            String title = Text.groupedString(composerImpl, i5, i6, composerImpl, false);
            String formattedDelayedTimerText;
            if (isExceeded) {
                composerImpl.Z(1996623627);
                // Seconds are the millisecond gap divided by 1000 and truncated toward zero, e.g.
                // a 65,500 ms gap gives 65 and shows "+" before the formatted value.
                formattedDelayedTimerText = "+" + DurationFormatter.formatSeconds((int) ((deadline - now) / 1000L), composerImpl);
                composerImpl.q(false);
            } else {
                composerImpl.Z(1996807302);
                // timeRemaining is in milliseconds and truncated, so 59,999 ms shows as 59
                // seconds.
                formattedDelayedTimerText = DurationFormatter.formatSeconds((int) (timeRemaining / 1000L), composerImpl);
                composerImpl.q(false);
            }
            kh4 titleStyle = a42.m(composerImpl).n;
            eg1 titleWeight = eg1.f;
            long titleColor;
            if (isExceeded) {
                // Both branches open a group with a distinct key; the single q(false) after the if
                // closes whichever one was opened.
                composerImpl.Z(1449900563);
                titleColor = a42.j(composerImpl).z;
            } else {
                composerImpl.Z(1449902102);
                titleColor = a42.j(composerImpl).m;
            }
            composerImpl.q(false);
            tg4.b(title, null, titleColor, 0L, titleWeight, 0L, null, 0L,
                0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131002);
            kh4 timerStyle = a42.m(composerImpl).h;
            eg1 timerWeight = eg1.g;
            long timerColor;
            if (isExceeded) {
                composerImpl.Z(1449913000);
                timerColor = a42.j(composerImpl).w;
            } else {
                composerImpl.Z(1449914198);
                timerColor = a42.j(composerImpl).m;
            }
            composerImpl.q(false);
            tg4.b(formattedDelayedTimerText, null, timerColor, 0L, timerWeight, 0L, null, 0L,
                0, false, 0, 0, timerStyle, composerImpl, 1572864, 0, 131002);
            // Closes the row node opened above; everything after this sits in the outer column.
            composerImpl.q(true);
            if (isExceeded) {
                composerImpl.Z(-2048116443);
                Object[] formatArgs = new Object[1];
                int overtimeSeconds = (int) ((deadline - now) / 1000L);
                // A 4-unit spacer goes before the description, computed from the same gap as the
                // timer text.
                g42.e(composerImpl, z04.c(baseModifier, 4.0f));
                formatArgs[0] = DurationFormatter.formatSeconds(overtimeSeconds, composerImpl);
                String description = d32.D(R.string.active_booking_waiting_exceeded_desc, formatArgs, composerImpl);
                kh4 descriptionStyle = a42.m(composerImpl).l;
                tg4.b(description, null,
                    a42.j(composerImpl).z, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, descriptionStyle,
                    composerImpl, 0, 0, 131066);
            } else {
                // An empty group keeps the start and end calls paired when there is no
                // description.
                composerImpl.Z(-2092254429);
            }
            // First call closes the description group; the second closes the column node.
            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            // Skipping leaves the previously composed content in place.
            composerImpl.S();
        }
        return Unit.INSTANCE;
    }
}
