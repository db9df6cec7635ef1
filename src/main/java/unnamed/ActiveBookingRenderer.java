/*
 * Renders one of five booking-related Compose cards through a single Function3 entry point: a
 * completion and rating form, a driver ETA panel, a scheduled-confirmation panel, a driver review
 * card and a scheduled booking summary card. Each constructor stores its arguments in the same
 * five generic fields and fixes kind. invoke switches on kind, casts the fields back to their real
 * types and emits nested layout nodes through the Composer. Every branch follows one shape: test
 * whether the call may be skipped, open a node, apply its measure policy, locals, key hash and
 * modifier in that order, add children, then close nodes in reverse order of opening.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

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
import kotlin.text.StringsKt;

/**
 * Instances are immutable, and what item, action, text, busy and extra mean depends on kind, so a
 * field can only be read correctly once the kind that wrote it is known. Any kind value other than
 * 0 to 3 lands in the default booking-card branch, whose casts would throw ClassCastException if
 * the fields were filled for another variant. A new variant therefore needs both a constructor
 * with a fresh kind and a matching case in invoke.
 */
public final class ActiveBookingRenderer implements Function3 {
    /**
     * Selects the branch in invoke: 0 is the rating form, 1 the ETA panel, 2 the scheduled
     * confirmation, 3 the review card built by renderReview, and 4 falls to the default booking
     * card. Only the constructors set it.
     */
    public final int kind;
    /**
     * First payload slot: the Booking for kind 4, onSubmit for 0, the subtitle for 1, the
     * scheduled time for 2 and the DriverReview for 3.
     */
    public final Object item;
    /**
     * Second payload slot: the schedule label for kind 4, onFinished for 0, the ETA minutes for 1,
     * the first action for 2 and the primary click for 3.
     */
    public final Object action;
    /**
     * Third payload slot: onOpen for kind 4, the rating state for 0, the fare for 1 and 2, and the
     * headline for 3.
     */
    public final Object text;
    /**
     * The one boolean shared by all variants: confirmed for kind 4, submitting for 0, driverBusy
     * for 1, showActions for 2 and showSecondary for 3. Each branch reads it as its own flag.
     */
    public final boolean busy;
    /**
     * Last payload slot: the fare for kind 4, the review text state for 0, the title for 1, the
     * second action for 2 and the secondary click for 3.
     */
    public final Object extra;

    /**
     * Builds the booking summary card. A null fare, a zero fare or a negative fare all leave the
     * price text out, and confirmed drives the chip colours, the chip label and the footer helper
     * text.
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
     * Builds the rating form. The rating and the typed text live in caller-owned state objects, so
     * their values survive recomposition and are handed to the submit action. While submitting is
     * true the submit button is disabled.
     */
    public ActiveBookingRenderer(boolean submitting, Function2 onSubmit, Function0 onFinished, MutableIntState ratingState, MutableState reviewText) {
        this.kind = 0;
        this.busy = submitting;
        this.item = onSubmit;
        this.action = onFinished;
        this.text = ratingState;
        this.extra = reviewText;
    }

    /**
     * Builds the ETA panel. A null etaMinutes falls back to five minutes when the text and the
     * arrival time are computed, and a null fare hides the fare row.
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
     * Builds the scheduled-confirmation panel. scheduledAt goes through UiHelpers.formatDateTime
     * for the description, and showActions decides whether the two actions are placed in a flow
     * row under the content.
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
     * Builds the review card. showSecondary decides whether a second text button, wired to
     * onSecondaryClick, is emitted next to the primary one.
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
     * Emits the kind 3 review card and returns Unit. The layout is a padded column holding a
     * header row, an optional body text and a button row. The header row holds the avatar, a
     * weighted info column with the headline and the creation date, then the star rating. The
     * arguments arrive untyped because invoke passes them straight through, and scopeArg is not
     * read.
     */
    private final Object renderReview(Object scopeArg, Object composerArg, Object flagsArg) {
        DriverReview review = (DriverReview) this.item;
        String headline = (String) this.text;
        Function0 onPrimaryClick = (Function0) this.action;
        Function0 onSecondaryClick = (Function0) this.extra;
        Composer composerParam = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        // The call counts as skippable only when the 0x11 bits of flags equal exactly 16, meaning
        // 0x10 is set and 0x01 is clear. For example, flags 16 gives false and flags 17 gives
        // true. shouldExecute receives this result together with the lowest bit and decides
        // whether to emit or to skip to the group end.
        boolean shouldRender = (flags & 0x11) != 16;
        int skipBit = flags & 1;
        Composer composer = composerParam;
        if (composer.shouldExecute(shouldRender, skipBit)) {
            // Most child modifiers start from this empty base. The button row starts from the
            // full-width modifier instead.
            Modifier modifier = EmptyModifier.INSTANCE;
            // The outer column gets 16 units of padding on both axes, unlike the 20 used by the
            // panels and the 14 used by the booking card.
            Modifier padded = Size.padded(modifier, 16.0F, 16.0F);
            Alignment.Horizontal startAlignment = Alignments.START;
            Arrangement.Vertical columnArrangement = Arrangements.TOP;
            // The measure policy is computed before the node is opened because it is the first
            // value applied to the node once it exists.
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, startAlignment, composer, 0);
            // The composite key hash and the current locals are captured before startReusableNode,
            // so they describe this position in the composition. Both are then stored on the node.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, padded);
            ComposeUiNodeFactory nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
            // Each startReusableNode in this method must be matched by exactly one endNode, closed
            // in reverse order of opening. The column opened here is closed by the last endNode
            // before the else branch. A node is created only while the composer is inserting;
            // otherwise the existing node at this slot is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The root node is configured in a fixed order: measure policy, composition locals,
            // composite key hash, the reset step, then the modifier. Nested nodes below do the
            // same through updateKeyHash, which receives both the key-hash setter and the reset so
            // those two steps keep their order.
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
            PolylineDecoder.set(composer, locals, setLocals);
            Integer boxedHash = keyHash;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            PolylineDecoder.setKeyHash(composer, boxedHash, setKeyHash);
            NodeReset setResolvedLocals = ComposeUiNodeSetters.SET_RESET;
            PolylineDecoder.reset(composer, setResolvedLocals);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            PolylineDecoder.set(composer, materialized, setModifier);
            Alignment.Vertical verticalAlignment = Alignments.CENTER_VERTICALLY;
            // Header row with children centred vertically: the avatar, then the info column, then
            // the star rating. It is closed by the endNode right after StarRating.
            MeasurePolicy headerRowPolicy = RowLayout.measurePolicy(Arrangements.START, verticalAlignment, composer, 48);
            int headerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerRowModifier = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            PolylineDecoder.set(composer, headerRowPolicy, setMeasurePolicy);
            PolylineDecoder.set(composer, headerRowLocals, setLocals);
            PolylineDecoder.updateKeyHash(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
            PolylineDecoder.set(composer, headerRowModifier, setModifier);
            // The avatar receives only the reviewer's name from the review.
            ReviewWidgets.ReviewerAvatar(review.getReviewerName(), composer, 48);
            // Twelve units of start padding separate the info column from the avatar. A
            // WeightModifier(1.0, true) is chained after that padding, so the padding comes first
            // in the modifier chain.
            Modifier infoModifier = Size.paddedSides(modifier, 12.0F, 0.0F, 0.0F, 0.0F, 14).then(new WeightModifier(1.0F, true));
            MeasurePolicy infoPolicy = ColumnLayout.measurePolicy(columnArrangement, startAlignment, composer, 0);
            int infoHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap infoLocals = composer.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ModifierMaterializer.materialize(composer, infoModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            PolylineDecoder.set(composer, infoPolicy, setMeasurePolicy);
            PolylineDecoder.set(composer, infoLocals, setLocals);
            PolylineDecoder.updateKeyHash(infoHash, composer, setKeyHash, composer, setResolvedLocals);
            PolylineDecoder.set(composer, infoMaterialized, setModifier);
            // Typography is read through composer.consume of this local each time a style is
            // needed, so every text follows the current theme.
            ProvidableCompositionLocal typographyLocal = TypographyLocals.TYPOGRAPHY;
            TextRenderer.draw(headline, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleSmall(),
                    composer, 0, 0, 131070);
            long createdAt = review.getCreatedAt();
            // createdAt is treated as epoch milliseconds and formatted with the pattern d MMM yyyy
            // in the default locale. That gives a day without a leading zero, an abbreviated month
            // name and a four-digit year. A new SimpleDateFormat is built on each pass, so no
            // formatter instance is shared between calls.
            String createdOn = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(new Date(createdAt));
            TextStyle dateStyle = ((Typography) composer.consume(typographyLocal)).getLabelSmall();
            TextRenderer.draw(createdOn, null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, 0L, 0, false, 0, 0, dateStyle,
                    composer, 0, 0, 131066);
            // Closes the info column. The star rating that follows is therefore a sibling of the
            // info column inside the header row, not a child of it.
            composer.endNode();
            // StarRating receives the review's stars value and is the last child of the header
            // row.
            ReviewWidgets.StarRating(review.getStars(), composer, 0);
            // Closes the header row.
            composer.endNode();
            // The body text is emitted only when the review text has at least one non-whitespace
            // character. The two branches open replace groups with different keys, so the composer
            // can tell which shape was emitted last time and swap it when the text becomes blank
            // or non-blank.
            if (!StringsKt.isBlank(review.getText())) {
                composer.startReplaceGroup(-276232270);
                String reviewText = review.getText();
                TextStyle reviewStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                // Ten units of top padding separate the body text from the header row.
                TextRenderer.draw(reviewText, Size.paddedSides(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13), 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, reviewStyle, composer, 48, 0, 131068);
            } else {
                composer.startReplaceGroup(-288895088);
            }
            composer.endReplaceGroup();
            // The button row spans the full width with four units of top padding and space-between
            // arrangement. With both buttons present, the first sits at the start and the second
            // at the end.
            Modifier buttonRowModifier = Size.paddedSides(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 4.0F, 0.0F, 0.0F, 13);
            MeasurePolicy buttonRowPolicy = RowLayout.measurePolicy(Arrangement.INSTANCE.getSpaceBetween(), verticalAlignment, composer, 54);
            int buttonRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonRowMaterialized = ModifierMaterializer.materialize(composer, buttonRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            PolylineDecoder.set(composer, buttonRowPolicy, setMeasurePolicy);
            PolylineDecoder.set(composer, buttonRowLocals, setLocals);
            PolylineDecoder.updateKeyHash(buttonRowHash, composer, setKeyHash, composer, setResolvedLocals);
            PolylineDecoder.set(composer, buttonRowMaterialized, setModifier);
            // The primary button's label content comes from ComposableLambdas.rememberLambda with
            // a fixed key and a Function3Lambdas built from the review, and onPrimaryClick handles
            // the click.
            Buttons.textButton(onPrimaryClick, null, false, null, null, null,
                    ComposableLambdas.rememberLambda(-901193078, new Function3Lambdas(review, 8), composer), composer, 805306368, 510);
            // busy carries showSecondary here. True emits the second button with a shared static
            // label; false emits an empty replace group with a different key.
            if (this.busy) {
                composer.startReplaceGroup(380809211);
                Buttons.textButton(onSecondaryClick, null, false, null, null, null, ReviewComposableSingletons.secondaryButtonLabel,
                        composer, 805306368, 510);
            } else {
                composer.startReplaceGroup(367291413);
            }
            composer.endReplaceGroup();
            // Closes the button row and then the outer column, in that order. Dropping or
            // reordering either call would leave the node tree unbalanced.
            composer.endNode();
            composer.endNode();
        } else {
            // When the call is skippable, the composer jumps past this group and the nodes emitted
            // earlier stay as they were.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point for every kind. Values used by several branches are read once up front and
     * shared: the empty slot marker, the common arrangements, Unit and each field. Each branch
     * then casts its fields, emits its own layout and returns Unit. Kind 3 is handed to
     * renderReview, which reads the fields itself.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        // Composer.Companion.getEmpty marks a remember slot that has never been written. The
        // remember blocks below compare against it to decide whether to build a new value.
        Object emptySlot = Composer.Companion.getEmpty();
        Arrangement.Vertical columnArrangement = Arrangements.TOP;
        Arrangement.Horizontal rowArrangement = Arrangements.START;
        Arrangement.HorizontalOrVertical spaceBetween = Arrangement.INSTANCE.getSpaceBetween();
        Unit unit = Unit.INSTANCE;
        Object extra = this.extra;
        boolean busy = this.busy;
        Object text = this.text;
        Object action = this.action;
        Object item = this.item;
        switch (kind) {
            // Rating form: a centred column with a completion title, a note, a prompt, five
            // tappable stars, a text field and a submit button.
            case 0:
                {
                    Function2 onSubmit = (Function2) item;
                    Function0 onFinished = (Function0) action;
                    MutableIntState ratingState = (MutableIntState) text;
                    MutableState reviewText = (MutableState) extra;
                    Composer composerParam = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    Composer composer = composerParam;
                    if (composer.shouldExecute(shouldRender, flags & 1)) {
                        Modifier modifier = EmptyModifier.INSTANCE;
                        Modifier padded = Size.padded(modifier, 20.0F, 20.0F);
                        // Children are centred horizontally here. The other variants align their
                        // children at the start.
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignment.Companion.getCenterHorizontally(), composer, 48);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        ComposeUiNodeFactory nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
                        PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
                        PolylineDecoder.set(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        PolylineDecoder.setKeyHash(composer, boxedHash, setKeyHash);
                        NodeReset setResolvedLocals = ComposeUiNodeSetters.SET_RESET;
                        PolylineDecoder.reset(composer, setResolvedLocals);
                        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
                        PolylineDecoder.set(composer, materialized, setModifier);
                        // The title, note and prompt texts are resolved from string resources
                        // through the composer.
                        String completedTitle = StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_completed);
                        ProvidableCompositionLocal typographyLocal = TypographyLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleLarge();
                        FontWeight bold = FontWeight.Companion.getW600();
                                                // The title is drawn in titleLarge with the primary
                                                // colour and weight W600.
                                                TextRenderer.draw(completedTitle, null, AppTheme.colors(composer).primary, 0L, bold, 0L, null, 0L, 0, false,
                                0, 0, titleStyle, composer, 1572864, 0, 131002);
                        String offlineNote = StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_offline_note);
                        TextStyle noteStyle = ((Typography) composer.consume(typographyLocal)).getBodySmall();
                        long noteColor = AppTheme.colors(composer).onSurfaceVariant;
                        // The note sits eight units below the title, centred via
                        // BookingCardParts.centerAlign and coloured onSurfaceVariant.
                        TextRenderer.draw(offlineNote, Size.paddedSides(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13), noteColor, 0L, null, 0L,
                                (TextAlign) BookingCardParts.centerAlign(), 0L, 0, false, 0, 0, noteStyle, composer, 48, 0, 130040);
                        // Fixed spacers set the vertical rhythm: 20 units before the prompt, 12
                        // before the stars, 12 before the text field and 20 before the button.
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 20.0F));
                        TextRenderer.draw(StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_rate_driver), null, 0L, 0L,
                                bold, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getTitleSmall(), composer,
                                1572864, 0, 131006);
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                        // The star row is centred horizontally and holds the five text nodes
                        // produced by the loop. It is closed by the endNode after the loop's
                        // replace group.
                        MeasurePolicy starRowPolicy = RowLayout.measurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
                        int starRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap starRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier starRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, starRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, starRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(starRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, starRowModifier, setModifier);
                        // One replace group wraps the whole loop, so the five stars form a single
                        // group in the composition.
                        composer.startReplaceGroup(767837711);
                        // star runs from 1 to 5 inclusive. With a rating of 3, stars 1 to 3 get
                        // the first symbol and the fixed colour, while stars 4 and 5 get the
                        // second symbol and onSurfaceVariant. A rating of 0 leaves all five on the
                        // second symbol, and any rating of 5 or more puts all five on the first.
                        for (int star = 1; star < 6; star++) {
                            IntState intState = (IntState) ratingState;
                            // The rating is read from the state on each pass, so a change to
                            // ratingState recomposes the row with updated symbols and colours.
                            String symbol = star <= intState.getIntValue() ? "\u2605" : "\u2606";
                            long starColor;
                            // Both branches open a replace group with their own key. The first
                            // closes it at once because its colour is a constant; the second reads
                            // the theme colour inside the group. A group exists in both branches,
                            // so the slot layout stays aligned when a star changes state.
                            if (star <= intState.getIntValue()) {
                                composer.startReplaceGroup(767842627);
                                composer.endReplaceGroup();
                                // Stars at or below the rating use a fixed colour from
                                // ColorValues.fromLong rather than a theme colour.
                                starColor = ColorValues.fromLong(4294951175L);
                            } else {
                                composer.startReplaceGroup(767844194);
                                starColor = AppTheme.colors(composer).onSurfaceVariant;
                                composer.endReplaceGroup();
                            }
                            TextStyle starStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getHeadlineLarge();
                            // Each star's click action is remembered in its own slot and rebuilt
                            // only when the star index changed or the slot is still empty.
                            // ratingState is not a key, so an action keeps the state object it was
                            // first built with.
                            boolean starChanged = composer.changed(star);
                            Object onStarClick = composer.rememberedValue();
                            if (starChanged || onStarClick == emptySlot) {
                                onStarClick = new StarClickAction(star, ratingState);
                                composer.updateRememberedValue(onStarClick);
                            }
                            // Each star is a text whose clickable modifier carries the remembered
                            // action, wrapped by Size.padded with 4.0 and 0.0, so the click
                            // handler sits before the padding in the chain.
                            TextRenderer.draw(symbol, Size.padded(BookingCardParts.clickable(modifier, (Function0) onStarClick), 4.0F, 0.0F), starColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, starStyle, composer, 0, 0,
                                    131064);
                        }
                        composer.endReplaceGroup();
                        composer.endNode();
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                        // The field shows the current value of reviewText. The cast requires that
                        // state to hold a String.
                        String value = (String) reviewText.getValue();
                        Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                        // The change handler is remembered with no keys, so it is built once for
                        // this slot and then reused, bound to the reviewText it captured.
                        Object onTextChange = composer.rememberedValue();
                        if (onTextChange == emptySlot) {
                            onTextChange = new TextStateSetter(reviewText, 0);
                            composer.updateRememberedValue(onTextChange);
                        }
                        // The outlined text field fills the width and uses
                        // BookingCardParts.commentLabel as its label.
                        OutlinedTextFields.outlinedTextField(value, (Function1) onTextChange, fillWidth, false, null, BookingCardParts.commentLabel, null, null, null, null,
                                false, null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464);
                        Spacers.spacer(composer, SizeModifiers.height(modifier, 20.0F));
                        // The submit button is disabled while submitting is true, which blocks
                        // repeat taps during a submission.
                        boolean enabled = !busy;
                        Shape shape = Shapes.rounded(12.0F);
                        Modifier buttonModifier = SizeModifiers.height(fillWidth, 48.0F);
                        // The submit action is rebuilt when either callback instance changes. The
                        // non-short-circuit | makes both changedInstance calls always run, so the
                        // composer's change checks stay in step from one pass to the next.
                        boolean callbacksChanged = composer.changedInstance(onSubmit) | composer.changedInstance(onFinished);
                        Object onClick = composer.rememberedValue();
                        if (callbacksChanged || onClick == emptySlot) {
                            SubmitReviewAction submit = new SubmitReviewAction(onSubmit, onFinished, ratingState,
                                    reviewText, 0);
                            composer.updateRememberedValue(submit);
                            onClick = submit;
                        }
                        // The submit button is 48 units tall, full width, with 12-unit rounded
                        // corners and a shared static label.
                        Buttons.button((Function0) onClick, buttonModifier, enabled, shape, null, null, null, null, BookingCardParts.submitLabel,
                                composer, 805306416, 496);
                        // Closes the outer column of the rating form.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // ETA panel: a header row with a small circular badge and the title, then a subtitle,
            // an ETA line and an optional fare row.
            case 1:
                {
                    String subtitle = (String) item;
                    Integer etaMinutes = (Integer) action;
                    Double fare = (Double) text;
                    String title = (String) extra;
                    Composer composerParam = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    Composer composer = composerParam;
                    if (composer.shouldExecute(shouldRender, flags & 1)) {
                        Modifier modifier = EmptyModifier.INSTANCE;
                        Modifier padded = Size.padded(modifier, 20.0F, 20.0F);
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.START, composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        ComposeUiNodeFactory nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
                        PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
                        PolylineDecoder.set(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        PolylineDecoder.setKeyHash(composer, boxedHash, setKeyHash);
                        NodeReset setResolvedLocals = ComposeUiNodeSetters.SET_RESET;
                        PolylineDecoder.reset(composer, setResolvedLocals);
                        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
                        PolylineDecoder.set(composer, materialized, setModifier);
                        // The header row centres the badge and the title vertically and is closed
                        // right after the title.
                        MeasurePolicy headerRowPolicy = RowLayout.measurePolicy(rowArrangement, Alignments.CENTER_VERTICALLY, composer, 48);
                        int headerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap headerRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, headerRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, headerRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, headerRowModifier, setModifier);
                        // A 12-unit circular surface filled with a fixed colour serves as the
                        // status dot. Case 2 draws the same shape with a different fixed colour.
                        Surfaces.surface(SizeModifiers.size(modifier, 12.0F), Shapes.CIRCLE, ColorValues.fromLong(4283215696L), 0L, 0.0F, null, ArrivedBadge.content, composer,
                                12583302, 120);
                        ProvidableCompositionLocal typographyLocal = TypographyLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
                        FontWeight bold = FontWeight.Companion.getW600();
                        // The title sits eight units from the dot, in titleMedium with weight
                        // W600.
                        TextRenderer.draw(title, Size.paddedSides(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, bold, 0L, null, 0L, 0, false,
                                0, 0, titleStyle, composer, 1572912, 0, 131004);
                        composer.endNode();
                        TextStyle subtitleStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                                                long subtitleColor = AppTheme.colors(composer).onSurfaceVariant;
                        // The subtitle sits four units below the header in bodyMedium and
                        // onSurfaceVariant.
                        TextRenderer.draw(subtitle, Size.paddedSides(modifier, 0.0F, 4.0F, 0.0F, 0.0F, 13), subtitleColor, 0L, null, 0L, null,
                                0L, 0, false, 0, 0, subtitleStyle, composer, 48, 0, 131064);
                        // A null ETA falls back to five minutes, both for the minutes shown and
                        // for the computed arrival time.
                        int minutes;
                        if (etaMinutes != null) {
                            minutes = etaMinutes;
                        } else {
                            minutes = 5;
                        }
                        // The arrival clock time is the current time plus the ETA in milliseconds,
                        // formatted as 24-hour HH:mm in the default locale. For example, 12
                        // minutes at 14:05 adds 720000 ms and gives 14:17. The result depends on
                        // the wall clock, so it moves only when this branch recomposes.
                        String arrivalTime = new SimpleDateFormat("HH:mm", Locale.getDefault())
                                .format(new Date(minutes * 60 * 1000L + System.currentTimeMillis()));
                        String etaText;
                        // driverBusy picks between two format strings. Both receive the same two
                        // arguments, the minutes first and the clock time second.
                        if (busy) {
                            composer.startReplaceGroup(228764262);
                            Object[] formatArgs = {minutes, arrivalTime};
                            etaText = StringResources.formatted(com.beldania.laynrider.R.string.active_booking_driver_busy_pickup_eta,
                                    formatArgs, composer);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(228881194);
                            Object[] formatArgs = {minutes, arrivalTime};
                            etaText = StringResources.formatted(com.beldania.laynrider.R.string.active_booking_driver_arrival_eta,
                                    formatArgs, composer);
                            composer.endReplaceGroup();
                        }
                        TextStyle etaStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                        long etaColor = AppTheme.colors(composer).primary;
                        // The ETA line is drawn six units below the subtitle in the primary colour
                        // with weight W600.
                        TextRenderer.draw(etaText, Size.paddedSides(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), etaColor, 0L, bold, 0L, null, 0L,
                                0, false, 0, 0, etaStyle, composer, 1572912, 0, 131000);
                        // The fare row appears whenever fare is non-null, including a zero fare.
                        // The default booking card requires a positive fare instead.
                        if (fare != null) {
                            composer.startReplaceGroup(229326447);
                            Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                            Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                            // Fare row: the label at the start and the amount at the end, spread
                            // across the full width by space-between.
                            MeasurePolicy fareRowPolicy = RowLayout.measurePolicy(spaceBetween, Alignment.Companion.getTop(), composer, 6);
                            int fareRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap fareRowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier fareRowModifier = ModifierMaterializer.materialize(composer, fillWidth);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            PolylineDecoder.set(composer, fareRowPolicy, setMeasurePolicy);
                            PolylineDecoder.set(composer, fareRowLocals, setLocals);
                            PolylineDecoder.updateKeyHash(fareRowHash, composer, setKeyHash, composer, setResolvedLocals);
                            PolylineDecoder.set(composer, fareRowModifier, setModifier);
                            TextRenderer.draw(StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_fare_due_label), null,
                                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(),
                                    composer, 0, 0, 131070);
                            // The amount is formatted by the active_booking_price_display resource
                            // with the Double as its only argument, and drawn in W600.
                            TextRenderer.draw(StringResources.formatted(com.beldania.laynrider.R.string.active_booking_price_display,
                                    new Object[]{fare}, composer), null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                    ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 1572864, 0, 131006);
                            composer.endNode();
                        } else {
                            composer.startReplaceGroup(197049526);
                        }
                        composer.endReplaceGroup();
                        // Closes the outer column. The fare row, if it was opened, has already
                        // been closed inside its own replace group.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Scheduled-confirmation panel: a header with a badge and the confirmed title, a
            // description with the formatted scheduled time, an optional fare row and optional
            // action buttons.
            case 2:
                {
                    Long scheduledAt = (Long) item;
                    Double fare = (Double) text;
                    Function0 firstAction = (Function0) action;
                    Function0 secondAction = (Function0) extra;
                    Composer composerParam = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    Composer composer = composerParam;
                    if (composer.shouldExecute(shouldRender, flags & 1)) {
                        Modifier modifier = EmptyModifier.INSTANCE;
                        Modifier padded = Size.padded(modifier, 20.0F, 20.0F);
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnArrangement, Alignments.START, composer, 0);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        ComposeUiNodeFactory nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
                        PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
                        PolylineDecoder.set(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        PolylineDecoder.setKeyHash(composer, boxedHash, setKeyHash);
                        NodeReset setResolvedLocals = ComposeUiNodeSetters.SET_RESET;
                        PolylineDecoder.reset(composer, setResolvedLocals);
                        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
                        PolylineDecoder.set(composer, materialized, setModifier);
                        MeasurePolicy headerRowPolicy = RowLayout.measurePolicy(rowArrangement, Alignments.CENTER_VERTICALLY, composer, 48);
                        int headerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap headerRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, headerRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, headerRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, headerRowModifier, setModifier);
                        // Same 12-unit circular dot as the ETA panel, filled with its own fixed
                        // colour.
                        Surfaces.surface(SizeModifiers.size(modifier, 12.0F), Shapes.CIRCLE, ColorValues.fromLong(4280391411L), 0L, 0.0F, null, ArrivedBadge.content, composer,
                                12583302, 120);
                        String confirmedTitle = StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_scheduled_confirmed_title);
                        ProvidableCompositionLocal typographyLocal = TypographyLocals.TYPOGRAPHY;
                        TextStyle titleStyle = ((Typography) composer.consume(typographyLocal)).getTitleMedium();
                        FontWeight bold = FontWeight.Companion.getW600();
                        TextRenderer.draw(confirmedTitle, Size.paddedSides(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, bold, 0L, null, 0L,
                                0, false, 0, 0, titleStyle, composer, 1572912, 0, 131004);
                        composer.endNode();
                        // The scheduled time is formatted by UiHelpers.formatDateTime and inserted
                        // as the only argument of the description string.
                        String confirmedDesc = StringResources.formatted(com.beldania.laynrider.R.string.active_booking_scheduled_confirmed_desc,
                                new Object[]{UiHelpers.formatDateTime(scheduledAt)}, composer);
                        TextStyle descStyle = ((Typography) composer.consume(typographyLocal)).getBodyMedium();
                        long descColor = AppTheme.colors(composer).onSurfaceVariant;
                        TextRenderer.draw(confirmedDesc, Size.paddedSides(modifier, 0.0F, 6.0F, 0.0F, 0.0F, 13), descColor, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, descStyle, composer, 48, 0, 131064);
                        // Same fare rule as the ETA panel: the row is shown for any non-null fare.
                        if (fare != null) {
                            composer.startReplaceGroup(516316094);
                            Spacers.spacer(composer, SizeModifiers.height(modifier, 12.0F));
                            Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                            MeasurePolicy fareRowPolicy = RowLayout.measurePolicy(spaceBetween, Alignment.Companion.getTop(), composer, 6);
                            int fareRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap fareRowLocals = composer.getCurrentCompositionLocalMap();
                            Modifier fareRowModifier = ModifierMaterializer.materialize(composer, fillWidth);
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(nodeFactory);
                            } else {
                                composer.useNode();
                            }
                            PolylineDecoder.set(composer, fareRowPolicy, setMeasurePolicy);
                            PolylineDecoder.set(composer, fareRowLocals, setLocals);
                            PolylineDecoder.updateKeyHash(fareRowHash, composer, setKeyHash, composer, setResolvedLocals);
                            PolylineDecoder.set(composer, fareRowModifier, setModifier);
                            TextRenderer.draw(StringResources.get(composer, com.beldania.laynrider.R.string.active_booking_fare_due_label), null,
                                    0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(typographyLocal)).getBodySmall(),
                                    composer, 0, 0, 131070);
                            TextRenderer.draw(StringResources.formatted(com.beldania.laynrider.R.string.active_booking_price_display,
                                    new Object[]{fare}, composer), null, 0L, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                    ((Typography) composer.consume(typographyLocal)).getBodySmall(), composer, 1572864, 0, 131006);
                            composer.endNode();
                        } else {
                            composer.startReplaceGroup(487844485);
                        }
                        composer.endReplaceGroup();
                        // busy carries showActions here. When true, a 16-unit spacer and a
                        // full-width flow row follow, with spacings of 10 and 8 units, and the
                        // content is built from both actions by ScheduledBookingActions. When
                        // false, only an empty replace group is emitted.
                        if (busy) {
                            composer.startReplaceGroup(516920470);
                            Spacers.spacer(composer, SizeModifiers.height(modifier, 16.0F));
                            FlowLayouts.flowRow(SizeModifiers.FILL_MAX_WIDTH, Arrangements.spacedBy(10.0F), Arrangements.spacedBy(8.0F), null, 0, 0,
                                    ComposableLambdas.rememberLambda(-1681201882, new ScheduledBookingActions(firstAction, secondAction, 1),
                                            composer), composer, 1573302, 56);
                        } else {
                            composer.startReplaceGroup(487844485);
                        }
                        composer.endReplaceGroup();
                        // Closes the outer column of the confirmation panel.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // The review card lives in its own method, which reads the fields itself, so the three
            // arguments are passed through unchanged.
            case 3:
                return renderReview(scopeArg, composerArg, flagsArg);
            // Booking summary card, used for kind 4 and for any other kind value. It is a column
            // with 8-unit spacing holding a header row, a divider, pickup and drop-off rows, an
            // optional note and a footer row. The header row carries the schedule label on the
            // left and the status chip and price on the right. The footer row carries helper text
            // and an arrow.
            default:
                {
                    Booking booking = (Booking) item;
                    String scheduleLabel = (String) action;
                    Function1 onOpen = (Function1) text;
                    Double fare = (Double) extra;
                    Composer composerParam = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    boolean shouldRender = (flags & 0x11) != 16;
                    int skipBit = flags & 1;
                    Composer composer = composerParam;
                    if (composer.shouldExecute(shouldRender, skipBit)) {
                        Modifier modifier = EmptyModifier.INSTANCE;
                        // Fourteen units of padding on both axes.
                        Modifier padded = Size.padded(modifier, 14.0F, 14.0F);
                        Arrangement.HorizontalOrVertical columnSpacing = Arrangements.spacedBy(8.0F);
                        Alignment.Horizontal startAlignment = Alignments.START;
                        MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(columnSpacing, startAlignment, composer, 6);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ModifierMaterializer.materialize(composer, padded);
                        ComposeUiNodeFactory nodeFactory = ComposeUiNodeSetters.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
                        PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
                        PolylineDecoder.set(composer, locals, setLocals);
                        Integer boxedHash = keyHash;
                        NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
                        PolylineDecoder.setKeyHash(composer, boxedHash, setKeyHash);
                        NodeReset setResolvedLocals = ComposeUiNodeSetters.SET_RESET;
                        PolylineDecoder.reset(composer, setResolvedLocals);
                        NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
                        PolylineDecoder.set(composer, materialized, setModifier);
                        Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
                        Alignment.Vertical verticalAlignment = Alignments.CENTER_VERTICALLY;
                        // The header row uses space-between across the full width, so the date
                        // group sits at the start and the status group at the end.
                        MeasurePolicy headerRowPolicy = RowLayout.measurePolicy(spaceBetween, verticalAlignment, composer, 54);
                        int headerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap headerRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier headerRowModifier = ModifierMaterializer.materialize(composer, fillWidth);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, headerRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, headerRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(headerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, headerRowModifier, setModifier);
                        // Date group: a glyph and the schedule label, six units apart and centred
                        // vertically.
                        MeasurePolicy dateRowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(6.0F), verticalAlignment, composer, 54);
                        int dateRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap dateRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier dateRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, dateRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, dateRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(dateRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, dateRowModifier, setModifier);
                        TextRenderer.draw("\ud83d\udcc5", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getTitleSmall(),
                                composer, 6, 0, 131070);
                        TextStyle scheduleStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getTitleSmall();
                        FontWeight bold = FontWeight.Companion.getW600();
                        // The schedule label is drawn in titleSmall with the primary colour and
                        // weight W600.
                        TextRenderer.draw(scheduleLabel, null, AppTheme.colors(composer).primary, 0L, bold, 0L, null, 0L, 0, false, 0, 0,
                                scheduleStyle, composer, 1572864, 0, 131002);
                        composer.endNode();
                        // Status group: the chip and the optional price, eight units apart.
                        MeasurePolicy statusRowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(8.0F), verticalAlignment, composer, 54);
                        int statusRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap statusRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier statusRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, statusRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, statusRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(statusRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, statusRowModifier, setModifier);
                        // The chip's click action is remembered and rebuilt when either onOpen or
                        // the booking instance changes, so the stored action holds the current
                        // pair. Both checks run because | does not short-circuit.
                        boolean clickChanged = composer.changedInstance(onOpen) | composer.changedInstance(booking);
                        Object onChipClick = composer.rememberedValue();
                        if (clickChanged || onChipClick == emptySlot) {
                            onChipClick = new BookingSelectAction(onOpen, booking, 1);
                            composer.updateRememberedValue(onChipClick);
                        }
                        Function0 chipClick = (Function0) onChipClick;
                        // busy carries confirmed here and drives the chip label, both chip colours
                        // and the footer helper string.
                        boolean confirmed = busy;
                        Function2 chipLabel = ComposableLambdas.rememberLambda(-219227231, new ScheduleStatusLabel(confirmed, 3), composer);
                        long chipBackground;
                        // Confirmed chips use the primary colour at 15 percent alpha as background
                        // and primary as content. Pending chips use tertiaryContainer at 50
                        // percent alpha with onTertiaryContainer content. Each colour read sits in
                        // its own replace group keyed per branch.
                        if (confirmed) {
                            composer.startReplaceGroup(814239290);
                            chipBackground = ColorValues.withAlpha(AppTheme.colors(composer).primary, 0.15F);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(814377457);
                            chipBackground = ColorValues.withAlpha(AppTheme.colors(composer).tertiaryContainer, 0.5F);
                            composer.endReplaceGroup();
                        }
                        long chipContentColor;
                        if (confirmed) {
                            composer.startReplaceGroup(814584878);
                            chipContentColor = AppTheme.colors(composer).primary;
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(814703298);
                            chipContentColor = AppTheme.colors(composer).onTertiaryContainer;
                            composer.endReplaceGroup();
                        }
                        BookingCardPartsKt.StatusChip(chipClick, chipLabel, chipBackground, chipContentColor, composer, 0);
                        // The price text appears only for a fare above zero; null, zero and
                        // negative fares emit an empty replace group. The amount is rounded to a
                        // whole number with %.0f in the default locale and prefixed with R and a
                        // space. So 123.6 becomes R 124, and 0.4 becomes R 0.
                        if (fare != null && fare > 0.0) {
                            composer.startReplaceGroup(815009888);
                            TextRenderer.draw("R "
                                    .concat(String.format(Locale.getDefault(), "%.0f",
                                    Arrays.copyOf(new Object[]{fare}, 1))), null, 0L, 0L, bold, 0L, null, 0L, 0, false,
                                    0, 0, ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getTitleSmall(), composer, 1572864, 0, 131006);
                        } else {
                            composer.startReplaceGroup(784059519);
                        }
                        composer.endReplaceGroup();
                        // Closes the status group and then the header row.
                        composer.endNode();
                        composer.endNode();
                        // A horizontal divider in outlineVariant at 40 percent alpha separates the
                        // header from the route.
                        Dividers.horizontal(null, 0.0F, ColorValues.withAlpha(AppTheme.colors(composer).outlineVariant, 0.4F), composer, 0, 3);
                        // Route column with 4 units between the pickup and drop-off rows. It is
                        // closed after the drop-off row.
                        MeasurePolicy routePolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(4.0F), startAlignment, composer, 6);
                        int routeHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap routeLocals = composer.getCurrentCompositionLocalMap();
                        Modifier routeModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, routePolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, routeLocals, setLocals);
                        PolylineDecoder.updateKeyHash(routeHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, routeModifier, setModifier);
                        MeasurePolicy pickupRowPolicy = RowLayout.measurePolicy(rowArrangement, verticalAlignment, composer, 48);
                        int pickupRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap pickupRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier pickupRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, pickupRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, pickupRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(pickupRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, pickupRowModifier, setModifier);
                        TextRenderer.draw("\ud83d\udccd", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodySmall(),
                                composer, 6, 0, 131070);
                        // The pickup address comes from AddressText.displayText with false, and is
                        // drawn in bodyMedium with weight W400 six units from its glyph. The
                        // drop-off row below uses the same settings, so both lines match.
                        String pickupAddress = AddressText.displayText(booking.getPickup().getAddress(), false, composer, 2);
                        TextStyle pickupStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodyMedium();
                        FontWeight medium = FontWeight.Companion.getW400();
                        TextRenderer.draw(pickupAddress, Size.paddedSides(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, medium, 0L, null, 0L,
                                2, false, 1, 0, pickupStyle, composer, 1572912, 24960, 110524);
                        composer.endNode();
                        MeasurePolicy dropoffRowPolicy = RowLayout.measurePolicy(rowArrangement, verticalAlignment, composer, 48);
                        int dropoffRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap dropoffRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier dropoffRowModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, dropoffRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, dropoffRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(dropoffRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, dropoffRowModifier, setModifier);
                        TextRenderer.draw("\ud83c\udfc1", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodySmall(),
                                composer, 6, 0, 131070);
                        // The drop-off address follows the same path as the pickup address, read
                        // from booking.getDropoff().
                        String dropoffAddress = AddressText.displayText(booking.getDropoff().getAddress(), false, composer, 2);
                        TextStyle dropoffStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodyMedium();
                        TextRenderer.draw(dropoffAddress, Size.paddedSides(modifier, 6.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, medium, 0L, null,
                                0L, 2, false, 1, 0, dropoffStyle, composer, 1572912, 24960, 110524);
                        composer.endNode();
                        composer.endNode();
                        // The note line appears only when the booking note has a non-whitespace
                        // character. The note is inserted as the argument of
                        // active_booking_note_display and drawn in onSurfaceVariant.
                        if (!StringsKt.isBlank(booking.getNote())) {
                            composer.startReplaceGroup(1681592104);
                            String noteText = StringResources.formatted(com.beldania.laynrider.R.string.active_booking_note_display,
                                    new Object[]{booking.getNote()}, composer);
                            TextStyle noteStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodySmall();
                            TextRenderer.draw(noteText, null, AppTheme.colors(composer).onSurfaceVariant, 0L, null, 0L, null, 0L, 2, false, 1, 0, noteStyle,
                                    composer, 0, 24960, 110586);
                        } else {
                            composer.startReplaceGroup(1648625278);
                        }
                        composer.endReplaceGroup();
                        // The footer row spans the width with two units of top padding and
                        // space-between arrangement.
                        Modifier footerModifier = Size.paddedSides(fillWidth, 0.0F, 2.0F, 0.0F, 0.0F, 13);
                        MeasurePolicy footerRowPolicy = RowLayout.measurePolicy(spaceBetween, verticalAlignment, composer, 54);
                        int footerRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap footerRowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier footerRowModifier = ModifierMaterializer.materialize(composer, footerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeFactory);
                        } else {
                            composer.useNode();
                        }
                        PolylineDecoder.set(composer, footerRowPolicy, setMeasurePolicy);
                        PolylineDecoder.set(composer, footerRowLocals, setLocals);
                        PolylineDecoder.updateKeyHash(footerRowHash, composer, setKeyHash, composer, setResolvedLocals);
                        PolylineDecoder.set(composer, footerRowModifier, setModifier);
                        int helperGroupKey;
                        int helperResId;
                        // The helper string resource and the group key passed with it are chosen
                        // as a pair from confirmed.
                        if (confirmed) {
                            helperGroupKey = 1395568458;
                            helperResId = com.beldania.laynrider.R.string.rider_scheduled_confirmed_helper;
                        } else {
                            helperGroupKey = 1395694380;
                            helperResId = com.beldania.laynrider.R.string.rider_scheduled_pending_helper;
                        }
                        String helperText = StringResources.groupedString(composer, helperGroupKey, helperResId, composer, false);
                        TextStyle helperStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getBodySmall();
                        long helperColor = AppTheme.colors(composer).onSurfaceVariant;
                        // The helper text gets a WeightModifier of 1.0, and the arrow follows with
                        // eight units of start padding in the primary colour.
                        TextRenderer.draw(helperText, new WeightModifier(1.0F, true), helperColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                helperStyle, composer, 0, 0, 131064);
                        TextStyle arrowStyle = ((Typography) composer.consume(TypographyLocals.TYPOGRAPHY)).getTitleMedium();
                        long arrowColor = AppTheme.colors(composer).primary;
                        TextRenderer.draw("\u2794", Size.paddedSides(modifier, 8.0F, 0.0F, 0.0F, 0.0F, 14), arrowColor, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, arrowStyle, composer, 54, 0, 131064);
                        // Closes the footer row and then the outer column. Every node opened in
                        // this branch is closed by this point.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
