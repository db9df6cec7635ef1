package unnamed;

import com.beldania.laynfleet.core.model.Booking;
import com.beldania.laynfleet.core.model.DriverReview;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Renders one of five booking-related screens from a single Function3 taking (scope, composer,
 * flags). The kind field, set only by the constructors, selects which layout invoke builds. The
 * five generic fields are reused with different types per kind, so each constructor must stay in
 * step with the casts in its matching invoke branch.
 */
public final class ActiveBookingRenderer implements Function3 {
    /**
     * Set only by the constructors: 0 = rating form, 1 = driver ETA card, 2 = scheduled-confirmed
     * card, 3 = review card, 4 = booking card. No other value is ever assigned.
     */
    public final int kind;
    /**
     * item, action, text and extra hold different types per kind. A value stored under the wrong
     * slot for its kind fails with ClassCastException in invoke, not here.
     */
    public final Object item;
    public final Object action;
    public final Object text;
    /**
     * The meaning depends on kind. 0 disables the submit button while true. 1 picks the
     * busy-driver ETA string. 2 shows the action buttons. 3 shows the secondary button. 4 marks
     * the booking as confirmed for chip colours, label and helper text.
     */
    public final boolean busy;
    public final Object extra;

    /**
     * Kind 4 booking card. The slots are booking → item, scheduleLabel → action, onOpen → text,
     * confirmed → busy, fare → extra.
     */
    public ActiveBookingRenderer(Booking booking, String scheduleLabel, Function1 onOpen, boolean confirmed, Double fare) {
        this.kind = 4;
        this.item = booking;
        this.action = scheduleLabel;
        this.text = onOpen;
        this.busy = confirmed;
        this.extra = fare;
    }

    /**
     * Kind 0 rating form. The slots are onSubmit → item, onFinished → action, ratingState → text,
     * reviewText → extra, submitting → busy.
     */
    public ActiveBookingRenderer(boolean submitting, Function2 onSubmit, Function0 onFinished, wl2 ratingState, um2 reviewText) {
        this.kind = 0;
        this.busy = submitting;
        this.item = onSubmit;
        this.action = onFinished;
        this.text = ratingState;
        this.extra = reviewText;
    }

    /**
     * Kind 1 ETA card. The slots are subtitle → item, etaMinutes → action, fare → text, title →
     * extra, driverBusy → busy. Both etaMinutes and fare may be null.
     */
    public ActiveBookingRenderer(String subtitle, Integer etaMinutes, boolean driverBusy, Double fare, String title) {
        this.kind = 1;
        this.item = subtitle;
        this.action = etaMinutes;
        this.busy = driverBusy;
        this.text = fare;
        this.extra = title;
    }

    /**
     * Kind 2 scheduled card. The slots are scheduledAt → item, fare → text, firstAction → action,
     * secondAction → extra, showActions → busy.
     */
    public ActiveBookingRenderer(Long scheduledAt, Double fare, boolean showActions, Function0 firstAction, Function0 secondAction) {
        this.kind = 2;
        this.item = scheduledAt;
        this.text = fare;
        this.busy = showActions;
        this.action = firstAction;
        this.extra = secondAction;
    }

    /**
     * Kind 3 review card. The slots are review → item, headline → text, onPrimaryClick → action,
     * onSecondaryClick → extra, showSecondary → busy.
     */
    public ActiveBookingRenderer(DriverReview review, String headline, Function0 onPrimaryClick, boolean showSecondary, Function0 onSecondaryClick) {
        this.kind = 3;
        this.item = review;
        this.text = headline;
        this.action = onPrimaryClick;
        this.busy = showSecondary;
        this.extra = onSecondaryClick;
    }

    /**
     * Builds the kind 3 layout. An outer column holds a header row (avatar plus a column of
     * headline and date), then the stars, the optional review text and a row of buttons.
     */
    private final Object renderReview(Object scopeArg, Object composerArg, Object flagsArg) {
        DriverReview review = (DriverReview) this.item;
        String headline = (String) this.text;
        Function0 onPrimaryClick = (Function0) this.action;
        Function0 onSecondaryClick = (Function0) this.extra;
        xc0 composerParam = (xc0) composerArg;
        int flags = (Integer) flagsArg;
        // False only when bit 4 is set and bit 0 is clear. Flags 16 gives false, while 17, 1 and 0
        // all give true.
        boolean shouldRender = (flags & 0x11) != 16;
        int skipBit = flags & 1;
        dd0 composer = (dd0) composerParam;
        if (composer.P(skipBit, shouldRender)) {
            zj2 modifier = zj2.a;
            ck2 padded = pl0.I(modifier, 16.0F);
            nu startAlignment = rm1.m;
            xl columnArrangement = dm.c;
            e90 columnPolicy = c90.a(columnArrangement, startAlignment, composer, 0);
            // Long.hashCode folds the 64-bit value into an int as (int)(v ^ (v >>> 32)). For
            // example, T = 0x1_00000002 gives 3.
            int keyHash = Long.hashCode(composer.T);
            g33 locals = composer.m();
            ck2 materialized = yx3.N(composer, padded);
            be0 nodeFactory = sc0.b;
            composer.d0();
            // Both branches are followed by the same setter sequence, so the node ends up
            // configured the same way whichever branch runs.
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.n0();
            }
            // Every nested block below repeats these setters in the same order: measure policy,
            // locals, key hash, resolved locals, modifier. A new block should keep that order.
            tf setMeasurePolicy = sc0.f;
            z32.z(composer, columnPolicy, setMeasurePolicy);
            tf setLocals = sc0.e;
            z32.z(composer, locals, setLocals);
            Integer boxedHash = keyHash;
            tf setKeyHash = sc0.g;
            z32.p(composer, boxedHash, setKeyHash);
            s6 setResolvedLocals = sc0.h;
            z32.x(composer, setResolvedLocals);
            tf setModifier = sc0.d;
            z32.z(composer, materialized, setModifier);
            ou verticalAlignment = rm1.l;
            po3 headerRowPolicy = oo3.a(dm.a, verticalAlignment, composer, 48);
            int headerRowHash = Long.hashCode(composer.T);
            g33 headerRowLocals = composer.m();
            ck2 headerRowModifier = yx3.N(composer, modifier);
            composer.d0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.n0();
            }
            z32.z(composer, headerRowPolicy, setMeasurePolicy);
            z32.z(composer, headerRowLocals, setLocals);
            x83.t(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
            z32.z(composer, headerRowModifier, setModifier);
            ReviewWidgets.ReviewerAvatar(review.getReviewerName(), composer, 48);
            // Unlike the outer column, this column's modifier carries an extra e32(1.0F, true)
            // element.
            ck2 infoModifier = pl0.L(modifier, 12.0F, 0.0F, 0.0F, 0.0F, 14).then(new e32(1.0F, true));
            e90 infoPolicy = c90.a(columnArrangement, startAlignment, composer, 0);
            int infoHash = Long.hashCode(composer.T);
            g33 infoLocals = composer.m();
            ck2 infoMaterialized = yx3.N(composer, infoModifier);
            composer.d0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.n0();
            }
            z32.z(composer, infoPolicy, setMeasurePolicy);
            z32.z(composer, infoLocals, setLocals);
            x83.t(infoHash, composer, setKeyHash, composer, setResolvedLocals);
            z32.z(composer, infoMaterialized, setModifier);
            dz0 typographyLocal = po4.a;
            tg4.b(headline, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((no4) composer.k(typographyLocal)).i,
                    composer, 0, 0, 131070);
            // createdAt is used as epoch milliseconds by Date. The formatter is created per call
            // and follows the device's default locale for month names.
            long createdAt = review.getCreatedAt();
            String createdOn = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(createdAt));
            kh4 dateStyle = ((no4) composer.k(typographyLocal)).o;
            tg4.b(createdOn, null, ((t80) composer.k(v80.a)).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, dateStyle,
                    composer, 0, 0, 131066);
            // This q(true) closes the headline/date column. The next one closes the header row.
            composer.q(true);
            ReviewWidgets.StarRating(review.getStars(), composer, 0);
            composer.q(true);
            // The review text and its top offset are emitted only when m84.d0 returns false for
            // the text. Otherwise only a group marker is recorded.
            if (!m84.d0(review.getText())) {
                composer.Z(-276232270);
                String reviewText = review.getText();
                kh4 reviewStyle = ((no4) composer.k(typographyLocal)).k;
                tg4.b(reviewText, pl0.L(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13), 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, reviewStyle, composer, 48, 0, 131068);
            } else {
                composer.Z(-288895088);
            }
            // Matches the Z call of whichever branch ran above. Removing it would unbalance the
            // two paths.
            composer.q(false);
            ck2 buttonRowModifier = pl0.L(z04.a, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            po3 buttonRowPolicy = oo3.a(dm.e, verticalAlignment, composer, 54);
            int buttonRowHash = Long.hashCode(composer.T);
            g33 buttonRowLocals = composer.m();
            ck2 buttonRowMaterialized = yx3.N(composer, buttonRowModifier);
            composer.d0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.n0();
            }
            z32.z(composer, buttonRowPolicy, setMeasurePolicy);
            z32.z(composer, buttonRowLocals, setLocals);
            x83.t(buttonRowHash, composer, setKeyHash, composer, setResolvedLocals);
            z32.z(composer, buttonRowMaterialized, setModifier);
            k02.o(onPrimaryClick, null, false, null, null, null,
                    k02.M(-901193078, new ActiveBookingContent(review, 8), composer), composer, 805306368, 510);
            // The secondary button is added only when the kind 3 flag is set. The primary button
            // is always present.
            if (this.busy) {
                composer.Z(380809211);
                k02.o(onSecondaryClick, null, false, null, null, null, ReviewComposableSingletons.secondaryButtonLabel,
                        composer, 805306368, 510);
            } else {
                composer.Z(367291413);
            }
            // Closes the optional-button group, then the button row, then the outer column. That
            // is four q(true) calls in all, one for each d0 block in this method.
            composer.q(false);
            composer.q(true);
            composer.q(true);
        } else {
            // Taken when the flag check fails. Nothing is emitted, and Unit is still returned.
            composer.S();
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. Every branch returns Unit. Kind 3 is delegated to renderReview, and the
     * default branch handles kind 4.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        yl emptySlot = wc0.a;
        xl columnArrangement = dm.c;
        wl rowArrangement = dm.a;
        am spaceBetween = dm.e;
        Unit unit = Unit.INSTANCE;
        // The fields are read once into locals. Each branch then casts them to its own kind's
        // types.
        Object extra = this.extra;
        boolean busy = this.busy;
        Object text = this.text;
        Object action = this.action;
        Object item = this.item;
        switch (kind) {
            case 0:
                {
                    Function2 onSubmit = (Function2) item;
                    Function0 onFinished = (Function0) action;
                    wl2 ratingState = (wl2) text;
                    um2 reviewText = (um2) extra;
                    xc0 composerParam = (xc0) composerArg;
                    int flags = (Integer) flagsArg;
                    // Same flag rule as in renderReview: false only for bit 4 set with bit 0
                    // clear.
                    boolean shouldRender = (flags & 0x11) != 16;
                    dd0 composer = (dd0) composerParam;
                    if (composer.P(flags & 1, shouldRender)) {
                        zj2 modifier = zj2.a;
                        ck2 padded = pl0.I(modifier, 20.0F);
                        e90 columnPolicy = c90.a(columnArrangement, rm1.n, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        g33 locals = composer.m();
                        ck2 materialized = yx3.N(composer, padded);
                        be0 nodeFactory = sc0.b;
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        tf setMeasurePolicy = sc0.f;
                        z32.z(composer, columnPolicy, setMeasurePolicy);
                        tf setLocals = sc0.e;
                        z32.z(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        tf setKeyHash = sc0.g;
                        z32.p(composer, boxedHash, setKeyHash);
                        s6 setResolvedLocals = sc0.h;
                        z32.x(composer, setResolvedLocals);
                        tf setModifier = sc0.d;
                        z32.z(composer, materialized, setModifier);
                        // Order within the column is title, offline note, spacer, rate-driver
                        // prompt, spacer, star row, spacer, text field, spacer, submit button.
                        String completedTitle = d32.E(composer, com.beldania.laynrider.R.string.active_booking_completed);
                        dz0 typographyLocal = po4.a;
                        kh4 titleStyle = ((no4) composer.k(typographyLocal)).g;
                        eg1 bold = eg1.f;
                        dz0 colorsLocal = v80.a;
                        tg4.b(completedTitle, null, ((t80) composer.k(colorsLocal)).a, 0L, bold, 0L, null, 0L, 0, false,
                                0, 0, titleStyle, composer, 1572864, 0, 131002);
                        String offlineNote = d32.E(composer, com.beldania.laynrider.R.string.active_booking_offline_note);
                        kh4 noteStyle = ((no4) composer.k(typographyLocal)).l;
                        long noteColor = ((t80) composer.k(colorsLocal)).s;
                        tg4.b(offlineNote, pl0.L(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), noteColor, 0L, null, 0L,
                                new wd4(3), 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 130040);
                        g42.e(composer, z04.c(modifier, 20.0F));
                        tg4.b(d32.E(composer, com.beldania.laynrider.R.string.active_booking_rate_driver), null, 0L, 0L,
                                bold, 0L, null, 0L, 0, false, 0, 0, ((no4) composer.k(typographyLocal)).i, composer,
                                1572864, 0, 131006);
                        g42.e(composer, z04.c(modifier, 12.0F));
                        po3 starRowPolicy = oo3.a(dm.d, rm1.k, composer, 6);
                        int starRowHash = Long.hashCode(composer.T);
                        g33 starRowLocals = composer.m();
                        ck2 starRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, starRowPolicy, setMeasurePolicy);
                        z32.z(composer, starRowLocals, setLocals);
                        x83.t(starRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, starRowModifier, setModifier);
                        composer.Z(767837711);
                        // Draws five stars, filled for positions up to the current rating. A
                        // rating of 3 gives ★★★☆☆, and a rating of 0 gives all hollow stars.
                        for (int star = 1; star < 6; star++) {
                            f13 intState = (f13) ratingState;
                            String symbol = star <= intState.e() ? "\u2605" : "\u2606";
                            long starColor;
                            // In the filled branch q(false) comes before the colour is picked,
                            // while in the hollow branch it comes after the colour lookup. Each
                            // branch still pairs exactly one Z with one q(false).
                            if (star <= intState.e()) {
                                composer.Z(767842627);
                                composer.q(false);
                                starColor = q30.i(4294951175L);
                            } else {
                                composer.Z(767844194);
                                starColor = ((t80) composer.k(v80.a)).s;
                                composer.q(false);
                            }
                            kh4 starStyle = ((no4) composer.k(po4.a)).d;
                            // A new StarClickAction is built only when e(star) reports true or the
                            // read-back slot equals wc0.a. Otherwise the instance read back is
                            // reused.
                            boolean starChanged = composer.e(star);
                            Object onStarClick = composer.M();
                            if (starChanged || onStarClick == emptySlot) {
                                onStarClick = new StarClickAction(star, ratingState);
                                composer.k0(onStarClick);
                            }
                            tg4.b(symbol, pl0.K(b60.b(modifier, false, null, (Function0) onStarClick, 15), 4.0F, 0.0F,
                                    2), starColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, starStyle, composer, 0, 0,
                                    131064);
                        }
                        // Closes the Z group opened before the loop. The following q(true) closes
                        // the star row.
                        composer.q(false);
                        composer.q(true);
                        g42.e(composer, z04.c(modifier, 12.0F));
                        // The field shows reviewText's current value. Its change handler is
                        // created once, when the read-back slot equals wc0.a.
                        String value = (String) reviewText.getValue();
                        h61 fillWidth = z04.a;
                        Object onTextChange = composer.M();
                        if (onTextChange == emptySlot) {
                            onTextChange = new TextStateSetter(reviewText, 0);
                            composer.k0(onTextChange);
                        }
                        l62.a(value, (Function1) onTextChange, fillWidth, false, null, pl0.r, null, null, null, null,
                                false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        g42.e(composer, z04.c(modifier, 20.0F));
                        // The submit button is disabled while the submitting flag is set.
                        boolean enabled = !busy;
                        fo3 shape = go3.a(12.0F);
                        ck2 buttonModifier = z04.c(fillWidth, 48.0F);
                        // The submit action is rebuilt whenever either callback check returns true
                        // or the slot is empty, so changed callbacks replace the stored action.
                        boolean callbacksChanged = composer.g(onSubmit) | composer.g(onFinished);
                        Object onClick = composer.M();
                        if (callbacksChanged || onClick == emptySlot) {
                            SubmitReviewAction submit = new SubmitReviewAction(onSubmit, onFinished, ratingState,
                                    reviewText, 0);
                            composer.k0(submit);
                            onClick = submit;
                        }
                        k02.d((Function0) onClick, buttonModifier, enabled, shape, null, null, null, null, pl0.s,
                                composer, 805306416, 496);
                        // Closes the outer column, the only d0 block left open in this branch.
                        composer.q(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 1:
                {
                    String subtitle = (String) item;
                    Integer etaMinutes = (Integer) action;
                    Double fare = (Double) text;
                    String title = (String) extra;
                    xc0 composerParam = (xc0) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    dd0 composer = (dd0) composerParam;
                    if (composer.P(flags & 1, shouldRender)) {
                        zj2 modifier = zj2.a;
                        ck2 padded = pl0.I(modifier, 20.0F);
                        e90 columnPolicy = c90.a(columnArrangement, rm1.m, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        g33 locals = composer.m();
                        ck2 materialized = yx3.N(composer, padded);
                        be0 nodeFactory = sc0.b;
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        tf setMeasurePolicy = sc0.f;
                        z32.z(composer, columnPolicy, setMeasurePolicy);
                        tf setLocals = sc0.e;
                        z32.z(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        tf setKeyHash = sc0.g;
                        z32.p(composer, boxedHash, setKeyHash);
                        s6 setResolvedLocals = sc0.h;
                        z32.x(composer, setResolvedLocals);
                        tf setModifier = sc0.d;
                        z32.z(composer, materialized, setModifier);
                        po3 headerRowPolicy = oo3.a(rowArrangement, rm1.l, composer, 48);
                        int headerRowHash = Long.hashCode(composer.T);
                        g33 headerRowLocals = composer.m();
                        ck2 headerRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, headerRowPolicy, setMeasurePolicy);
                        z32.z(composer, headerRowLocals, setLocals);
                        x83.t(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, headerRowModifier, setModifier);
                        ua4.a(z04.f(modifier, 12.0F), go3.a, q30.i(4283215696L), 0L, 0.0F, null, pl0.i, composer,
                                12583302, 120);
                        dz0 typographyLocal = po4.a;
                        kh4 titleStyle = ((no4) composer.k(typographyLocal)).h;
                        eg1 bold = eg1.f;
                        tg4.b(title, pl0.L(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, bold, 0L, null, 0L, 0, false,
                                0, 0, titleStyle, composer, 1572912, 0, 131004);
                        composer.q(true);
                        kh4 subtitleStyle = ((no4) composer.k(typographyLocal)).k;
                        dz0 colorsLocal = v80.a;
                        long subtitleColor = ((t80) composer.k(colorsLocal)).s;
                        tg4.b(subtitle, pl0.L(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), subtitleColor, 0L, null, 0L, null,
                                0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0, 131064);
                        // A null ETA falls back to 5 minutes. The same value feeds both the minute
                        // count and the clock time.
                        int minutes;
                        if (etaMinutes != null) {
                            minutes = etaMinutes;
                        } else {
                            minutes = 5;
                        }
                        // Arrival is now plus minutes × 60 000 ms. For example, 5 minutes adds 300
                        // 000 ms, so 09:40 becomes 09:45. The first product is int arithmetic; it
                        // widens to long at the × 1000L.
                        String arrivalTime = new SimpleDateFormat("HH:mm", Locale.getDefault())
                                .format(new Date(minutes * 60 * 1000L + System.currentTimeMillis()));
                        String etaText;
                        // Both strings take the same two arguments, the minute count and the
                        // "HH:mm" arrival time. Only the resource differs.
                        if (busy) {
                            composer.Z(228764262);
                            Object[] formatArgs = {minutes, arrivalTime};
                            etaText = d32.D(com.beldania.laynrider.R.string.active_booking_driver_busy_pickup_eta,
                                    formatArgs, composer);
                            composer.q(false);
                        } else {
                            composer.Z(228881194);
                            Object[] formatArgs = {minutes, arrivalTime};
                            etaText = d32.D(com.beldania.laynrider.R.string.active_booking_driver_arrival_eta,
                                    formatArgs, composer);
                            composer.q(false);
                        }
                        kh4 etaStyle = ((no4) composer.k(typographyLocal)).k;
                        long etaColor = ((t80) composer.k(colorsLocal)).a;
                        tg4.b(etaText, pl0.L(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), etaColor, 0L, bold, 0L, null, 0L,
                                0, false, 0, 0, etaStyle, composer, 1572912, 0, 131000);
                        // The fare row appears for any non-null fare, including zero. The booking
                        // card instead also requires a positive value.
                        if (fare != null) {
                            composer.Z(229326447);
                            g42.e(composer, z04.c(modifier, 12.0F));
                            h61 fillWidth = z04.a;
                            po3 fareRowPolicy = oo3.a(spaceBetween, rm1.k, composer, 6);
                            int fareRowHash = Long.hashCode(composer.T);
                            g33 fareRowLocals = composer.m();
                            ck2 fareRowModifier = yx3.N(composer, fillWidth);
                            composer.d0();
                            if (composer.S) {
                                composer.l(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z32.z(composer, fareRowPolicy, setMeasurePolicy);
                            z32.z(composer, fareRowLocals, setLocals);
                            x83.t(fareRowHash, composer, setKeyHash, composer, setResolvedLocals);
                            z32.z(composer, fareRowModifier, setModifier);
                            tg4.b(d32.E(composer, com.beldania.laynrider.R.string.active_booking_fare_due_label), null,
                                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((no4) composer.k(typographyLocal)).l,
                                    composer, 0, 0, 131070);
                            tg4.b(d32.D(com.beldania.laynrider.R.string.active_booking_price_display,
                                    new Object[]{fare}, composer), null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                    ((no4) composer.k(typographyLocal)).l, composer, 1572864, 0, 131006);
                            // Closes the fare row. The following q(false) matches the Z of
                            // whichever fare branch ran.
                            composer.q(true);
                        } else {
                            composer.Z(197049526);
                        }
                        composer.q(false);
                        // Closes the outer column. The header row was already closed right after
                        // the title.
                        composer.q(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 2:
                {
                    Long scheduledAt = (Long) item;
                    Double fare = (Double) text;
                    Function0 firstAction = (Function0) action;
                    Function0 secondAction = (Function0) extra;
                    xc0 composerParam = (xc0) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    dd0 composer = (dd0) composerParam;
                    if (composer.P(flags & 1, shouldRender)) {
                        zj2 modifier = zj2.a;
                        ck2 padded = pl0.I(modifier, 20.0F);
                        e90 columnPolicy = c90.a(columnArrangement, rm1.m, composer, 0);
                        int keyHash = Long.hashCode(composer.T);
                        g33 locals = composer.m();
                        ck2 materialized = yx3.N(composer, padded);
                        be0 nodeFactory = sc0.b;
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        tf setMeasurePolicy = sc0.f;
                        z32.z(composer, columnPolicy, setMeasurePolicy);
                        tf setLocals = sc0.e;
                        z32.z(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        tf setKeyHash = sc0.g;
                        z32.p(composer, boxedHash, setKeyHash);
                        s6 setResolvedLocals = sc0.h;
                        z32.x(composer, setResolvedLocals);
                        tf setModifier = sc0.d;
                        z32.z(composer, materialized, setModifier);
                        po3 headerRowPolicy = oo3.a(rowArrangement, rm1.l, composer, 48);
                        int headerRowHash = Long.hashCode(composer.T);
                        g33 headerRowLocals = composer.m();
                        ck2 headerRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, headerRowPolicy, setMeasurePolicy);
                        z32.z(composer, headerRowLocals, setLocals);
                        x83.t(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, headerRowModifier, setModifier);
                        ua4.a(z04.f(modifier, 12.0F), go3.a, q30.i(4280391411L), 0L, 0.0F, null, pl0.f, composer,
                                12583302, 120);
                        String confirmedTitle = d32.E(composer,
                                com.beldania.laynrider.R.string.active_booking_scheduled_confirmed_title);
                        dz0 typographyLocal = po4.a;
                        kh4 titleStyle = ((no4) composer.k(typographyLocal)).h;
                        eg1 bold = eg1.f;
                        tg4.b(confirmedTitle, pl0.L(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, bold, 0L, null, 0L,
                                0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004);
                        // Closes the header row, which holds only the badge and the title.
                        composer.q(true);
                        // scheduledAt goes through g42.t before formatting into the description
                        // string.
                        String confirmedDesc = d32.D(com.beldania.laynrider.R.string.active_booking_scheduled_confirmed_desc,
                                new Object[]{g42.t(scheduledAt)}, composer);
                        kh4 descStyle = ((no4) composer.k(typographyLocal)).k;
                        long descColor = ((t80) composer.k(v80.a)).s;
                        tg4.b(confirmedDesc, pl0.L(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), descColor, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, descStyle, composer, 48, 0, 131064);
                        if (fare != null) {
                            composer.Z(516316094);
                            g42.e(composer, z04.c(modifier, 12.0F));
                            h61 fillWidth = z04.a;
                            po3 fareRowPolicy = oo3.a(spaceBetween, rm1.k, composer, 6);
                            int fareRowHash = Long.hashCode(composer.T);
                            g33 fareRowLocals = composer.m();
                            ck2 fareRowModifier = yx3.N(composer, fillWidth);
                            composer.d0();
                            if (composer.S) {
                                composer.l(nodeFactory);
                            } else {
                                composer.n0();
                            }
                            z32.z(composer, fareRowPolicy, setMeasurePolicy);
                            z32.z(composer, fareRowLocals, setLocals);
                            x83.t(fareRowHash, composer, setKeyHash, composer, setResolvedLocals);
                            z32.z(composer, fareRowModifier, setModifier);
                            tg4.b(d32.E(composer, com.beldania.laynrider.R.string.active_booking_fare_due_label), null,
                                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((no4) composer.k(typographyLocal)).l,
                                    composer, 0, 0, 131070);
                            tg4.b(d32.D(com.beldania.laynrider.R.string.active_booking_price_display,
                                    new Object[]{fare}, composer), null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                    ((no4) composer.k(typographyLocal)).l, composer, 1572864, 0, 131006);
                            composer.q(true);
                        } else {
                            composer.Z(487844485);
                        }
                        // Matches the fare branch's Z call. The next conditional opens its own
                        // group and closes it at the following q(false).
                        composer.q(false);
                        // The two action buttons, with 10 and 8 spacing, are shown only when the
                        // kind 2 flag is set.
                        if (busy) {
                            composer.Z(516920470);
                            g42.e(composer, z04.c(modifier, 16.0F));
                            id1.a(z04.a, new bm(10.0F, new vl(0)), new bm(8.0F, new vl(0)), null, 0, 0,
                                    k02.M(-1681201882, new ScheduledBookingActions(firstAction, secondAction, 1),
                                            composer), composer, 1573302, 56);
                        } else {
                            composer.Z(487844485);
                        }
                        composer.q(false);
                        // Closes the outer column.
                        composer.q(true);
                    } else {
                        composer.S();
                    }
                    return unit;
                }
            case 3:
                return renderReview(scopeArg, composerArg, flagsArg);
            // Handles kind 4, the only remaining value the constructors can set.
            default:
                {
                    Booking booking = (Booking) item;
                    String scheduleLabel = (String) action;
                    Function1 onOpen = (Function1) text;
                    Double fare = (Double) extra;
                    xc0 composerParam = (xc0) composerArg;
                    int flags = (Integer) flagsArg;
                    // Same flag rule as the other branches.
                    boolean shouldRender = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    dd0 composer = (dd0) composerParam;
                    if (composer.P(skipBit, shouldRender)) {
                        zj2 modifier = zj2.a;
                        ck2 padded = pl0.I(modifier, 14.0F);
                        // Column children here are spaced 8 apart instead of relying on per-child
                        // padding.
                        bm columnSpacing = new bm(8.0F, new vl(0));
                        nu startAlignment = rm1.m;
                        e90 columnPolicy = c90.a(columnSpacing, startAlignment, composer, 6);
                        int keyHash = Long.hashCode(composer.T);
                        g33 locals = composer.m();
                        ck2 materialized = yx3.N(composer, padded);
                        be0 nodeFactory = sc0.b;
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        tf setMeasurePolicy = sc0.f;
                        z32.z(composer, columnPolicy, setMeasurePolicy);
                        tf setLocals = sc0.e;
                        z32.z(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        tf setKeyHash = sc0.g;
                        z32.p(composer, boxedHash, setKeyHash);
                        s6 setResolvedLocals = sc0.h;
                        z32.x(composer, setResolvedLocals);
                        tf setModifier = sc0.d;
                        z32.z(composer, materialized, setModifier);
                        h61 fillWidth = z04.a;
                        ou verticalAlignment = rm1.l;
                        po3 headerRowPolicy = oo3.a(spaceBetween, verticalAlignment, composer, 54);
                        int headerRowHash = Long.hashCode(composer.T);
                        g33 headerRowLocals = composer.m();
                        ck2 headerRowModifier = yx3.N(composer, fillWidth);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, headerRowPolicy, setMeasurePolicy);
                        z32.z(composer, headerRowLocals, setLocals);
                        x83.t(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, headerRowModifier, setModifier);
                        po3 dateRowPolicy = oo3.a(new bm(6.0F, new vl(0)), verticalAlignment, composer, 54);
                        int dateRowHash = Long.hashCode(composer.T);
                        g33 dateRowLocals = composer.m();
                        ck2 dateRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, dateRowPolicy, setMeasurePolicy);
                        z32.z(composer, dateRowLocals, setLocals);
                        x83.t(dateRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, dateRowModifier, setModifier);
                        // The fixed glyph before the schedule label uses the same style as the
                        // label so the two line up.
                        tg4.b("\ud83d\udcc5", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, a42.m(composer).i,
                                composer, 6, 0, 131070);
                        kh4 scheduleStyle = a42.m(composer).i;
                        eg1 bold = eg1.f;
                        tg4.b(scheduleLabel, null, a42.j(composer).a, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                scheduleStyle, composer, 1572864, 0, 131002);
                        // Closes the date row. The status row that follows sits in the same header
                        // row to its right.
                        composer.q(true);
                        po3 statusRowPolicy = oo3.a(new bm(8.0F, new vl(0)), verticalAlignment, composer, 54);
                        int statusRowHash = Long.hashCode(composer.T);
                        g33 statusRowLocals = composer.m();
                        ck2 statusRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, statusRowPolicy, setMeasurePolicy);
                        z32.z(composer, statusRowLocals, setLocals);
                        x83.t(statusRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, statusRowModifier, setModifier);
                        // The chip's click action is rebuilt when either onOpen or booking reports
                        // a change, or when the slot is empty. BookingSelectAction captures both
                        // values.
                        boolean clickChanged = composer.g(onOpen) | composer.i(booking);
                        Object onChipClick = composer.M();
                        if (clickChanged || onChipClick == emptySlot) {
                            onChipClick = new BookingSelectAction(onOpen, booking, 1);
                            composer.k0(onChipClick);
                        }
                        Function0 chipClick = (Function0) onChipClick;
                        // The confirmed flag drives the chip label, both chip colours and the
                        // footer helper text. Each of these has one branch per value.
                        boolean confirmed = busy;
                        eb0 chipLabel = k02.M(-219227231, new ScheduleStatusLabel(confirmed, 3), composer);
                        long chipBackground;
                        // Each colour choice pairs a distinct Z constant with a q(false). The
                        // background and content colours are chosen in separate groups.
                        if (confirmed) {
                            composer.Z(814239290);
                            chipBackground = n80.b(a42.j(composer).a, 0.15F);
                            composer.q(false);
                        } else {
                            composer.Z(814377457);
                            chipBackground = n80.b(a42.j(composer).l, 0.5F);
                            composer.q(false);
                        }
                        long chipContentColor;
                        if (confirmed) {
                            composer.Z(814584878);
                            chipContentColor = a42.j(composer).a;
                            composer.q(false);
                        } else {
                            composer.Z(814703298);
                            chipContentColor = a42.j(composer).m;
                            composer.q(false);
                        }
                        k50.f(chipClick, chipLabel, null, false, null, a42.x(chipBackground, chipContentColor, composer),
                                null, null, composer, 100663344, 700);
                        // The fare shows only when non-null and above zero. It is rounded to whole
                        // units with a fixed "R " prefix, so 123.5 gives "R 124" and 0.0 shows
                        // nothing.
                        if (fare != null && fare > 0.0) {
                            composer.Z(815009888);
                            tg4.b("R "
                                    .concat(String.format(Locale.getDefault(), "%.0f",
                                    Arrays.copyOf(new Object[]{fare}, 1))), null, 0L, 0L, bold, 0L, null, 0L, 0, false,
                                    0, 0, a42.m(composer).i, composer, 1572864, 0, 131006);
                        } else {
                            composer.Z(784059519);
                        }
                        // The first q(false) closes the fare group. The next two q(true) calls
                        // close the status row and then the header row.
                        composer.q(false);
                        composer.q(true);
                        composer.q(true);
                        pl0.b(null, 0.0F, n80.b(a42.j(composer).B, 0.4F), composer, 0, 3);
                        e90 routePolicy = c90.a(new bm(4.0F, new vl(0)), startAlignment, composer, 6);
                        int routeHash = Long.hashCode(composer.T);
                        g33 routeLocals = composer.m();
                        ck2 routeModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, routePolicy, setMeasurePolicy);
                        z32.z(composer, routeLocals, setLocals);
                        x83.t(routeHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, routeModifier, setModifier);
                        po3 pickupRowPolicy = oo3.a(rowArrangement, verticalAlignment, composer, 48);
                        int pickupRowHash = Long.hashCode(composer.T);
                        g33 pickupRowLocals = composer.m();
                        ck2 pickupRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, pickupRowPolicy, setMeasurePolicy);
                        z32.z(composer, pickupRowLocals, setLocals);
                        x83.t(pickupRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, pickupRowModifier, setModifier);
                        tg4.b("\ud83d\udccd", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, a42.m(composer).l,
                                composer, 6, 0, 131070);
                        // Pickup and dropoff rows share the same layout: a glyph, then the address
                        // offset by 6 with a medium weight.
                        String pickupAddress = g42.s(booking.getPickup().getAddress(), false, composer, 2);
                        kh4 pickupStyle = a42.m(composer).k;
                        eg1 medium = eg1.d;
                        tg4.b(pickupAddress, pl0.L(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, medium, 0L, null, 0L,
                                2, false, 1, 0, pickupStyle, composer, 1572912, 24960, 110524);
                        // Closes the pickup row.
                        composer.q(true);
                        po3 dropoffRowPolicy = oo3.a(rowArrangement, verticalAlignment, composer, 48);
                        int dropoffRowHash = Long.hashCode(composer.T);
                        g33 dropoffRowLocals = composer.m();
                        ck2 dropoffRowModifier = yx3.N(composer, modifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, dropoffRowPolicy, setMeasurePolicy);
                        z32.z(composer, dropoffRowLocals, setLocals);
                        x83.t(dropoffRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, dropoffRowModifier, setModifier);
                        tg4.b("\ud83c\udfc1", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, a42.m(composer).l,
                                composer, 6, 0, 131070);
                        String dropoffAddress = g42.s(booking.getDropoff().getAddress(), false, composer, 2);
                        kh4 dropoffStyle = a42.m(composer).k;
                        tg4.b(dropoffAddress, pl0.L(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, medium, 0L, null,
                                0L, 2, false, 1, 0, dropoffStyle, composer, 1572912, 24960, 110524);
                        composer.q(true);
                        // Closes the dropoff row, then the route column.
                        composer.q(true);
                        // The note line appears only when m84.d0 returns false for the note. It
                        // uses the secondary text colour.
                        if (!m84.d0(booking.getNote())) {
                            composer.Z(1681592104);
                            String noteText = d32.D(com.beldania.laynrider.R.string.active_booking_note_display,
                                    new Object[]{booking.getNote()}, composer);
                            kh4 noteStyle = a42.m(composer).l;
                            tg4.b(noteText, null, a42.j(composer).s, 0L, null, 0L, null, 0L, 2, false, 1, 0, noteStyle,
                                    composer, 0, 24960, 110586);
                        } else {
                            composer.Z(1648625278);
                        }
                        // Matches the Z call of whichever note branch ran.
                        composer.q(false);
                        ck2 footerModifier = pl0.L(fillWidth, 0.0F, 2.0F, 0.0F, 0.0F, 13);
                        po3 footerRowPolicy = oo3.a(spaceBetween, verticalAlignment, composer, 54);
                        int footerRowHash = Long.hashCode(composer.T);
                        g33 footerRowLocals = composer.m();
                        ck2 footerRowModifier = yx3.N(composer, footerModifier);
                        composer.d0();
                        if (composer.S) {
                            composer.l(nodeFactory);
                        } else {
                            composer.n0();
                        }
                        z32.z(composer, footerRowPolicy, setMeasurePolicy);
                        z32.z(composer, footerRowLocals, setLocals);
                        x83.t(footerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        z32.z(composer, footerRowModifier, setModifier);
                        int helperGroupKey;
                        int helperResId;
                        // The group key and the string resource are picked together so each helper
                        // text keeps its own key.
                        if (confirmed) {
                            helperGroupKey = 1395568458;
                            helperResId = com.beldania.laynrider.R.string.rider_scheduled_confirmed_helper;
                        } else {
                            helperGroupKey = 1395694380;
                            helperResId = com.beldania.laynrider.R.string.rider_scheduled_pending_helper;
                        }
                        String helperText = ua1.f(composer, helperGroupKey, helperResId, composer, false);
                        kh4 helperStyle = a42.m(composer).l;
                        long helperColor = a42.j(composer).s;
                        // The helper text takes an e32(1.0F, true) modifier, while the arrow glyph
                        // after it has only an 8-unit leading offset.
                        tg4.b(helperText, new e32(1.0F, true), helperColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                helperStyle, composer, 0, 0, 131064);
                        kh4 arrowStyle = a42.m(composer).h;
                        long arrowColor = a42.j(composer).a;
                        tg4.b("\u2794", pl0.L(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), arrowColor, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, arrowStyle, composer, 54, 0, 131064);
                        // Closes the footer row, then the outer column.
                        composer.q(true);
                        composer.q(true);
                    } else {
                        // Taken when the flag check fails. Nothing is emitted, and Unit is still
                        // returned.
                        composer.S();
                    }
                    return unit;
                }
        }
    }
}
