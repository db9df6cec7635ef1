/*
 * Implements a two-argument Kotlin function that a Compose caller invokes with a Composer and a
 * Number of change flags, and the int mode fixed at construction picks one switch branch. Every
 * branch computes the same changed test from the low two flag bits and asks the composer whether
 * to run. When it runs, most branches look up one string resource and pass it to
 * TextRenderer.draw, modes 4 and 6 draw a fixed literal styled from TypographyLocals, and mode 5
 * builds a row node holding an icon and a banner text. Values 0 to 28 have their own case, and any
 * other mode falls to the default branch. The result is always Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import com.beldania.laynrider.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Each mode renders one fixed piece of text or layout; it is skipped when nothing changed.
public final class AuthFormContent implements Function2 {
    /**
     * Branch selector read by invoke. Any value outside 0 to 28, negatives included, reaches the
     * default branch, which draws R.string.common_email. The field is final, so one instance
     * always draws the same content.
     */
    public final int mode;

    /**
     * Stores the selector without a range check. For example, new AuthFormContent(5) yields the
     * row of mode 5, and new AuthFormContent(99) yields the default label.
     */
    public AuthFormContent(int i) {
        this.mode = i;
    }

    /**
     * obj must be a Composer and obj2 a Number. Any other type throws ClassCastException at the
     * casts inside the chosen branch, before anything is drawn.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // One shared return value; every branch breaks out of the switch to the single return at
        // the end.
        Unit unit = Unit.INSTANCE;
        // z is a fresh local on each call, so no earlier call leaks into the test. Each branch
        // sets it true only when the low two flag bits are not 2.
        boolean z = false;
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) obj;
                // Only the low two bits count. Flags 2 give 2 & 3 = 2, so changed stays false.
                // Flags 0, 1 or 3 make it true. Flags 7 act like 3, and 6 acts like 2.
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                // shouldExecute gets the changed result and the lowest flag bit (flags & 1). When
                // it returns false, the else branch calls skipToGroupEnd, so the composer moves
                // past this group without the drawing calls.
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // The label is looked up through the composer on every run rather than cached
                    // in the instance, so each composition fetches it afresh.
                    String label = StringResources.get(composerImpl, R.string.rider_dash_offline_badge);
                    // Style and colour are read from the TypographyLocals and ColorLocals
                    // composition locals at this point, so the values the enclosing tree provides
                    // decide them. consume returns the provided object, which is cast to
                    // TextStyles and AppColors; a different provided type would fail the cast.
                    TextStyle style = ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).badgeStyle;
                    long color = ((AppColors) composerImpl.consume(ColorLocals.CURRENT)).badgeTextColor;
                    EmptyModifier empty = EmptyModifier.INSTANCE;
                    // The modifier starts from EmptyModifier, so no outer modifier is chained in.
                    // Going by the local names, the padding is 10 on the horizontal axis and 4 on
                    // the vertical.
                    float horizontal = (float) 10.0d;
                    float vertical = 4;
                    // Unlike the plain label branches, this call passes a padded modifier, a
                    // colour and a style, and uses different trailing integers from the 262142 of
                    // modes that pass none of these. The remaining value arguments stay at zero or
                    // null.
                    TextRenderer.draw(label, Size.padded(empty, horizontal, vertical), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 48, 0, 131064);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Passes a null modifier and style with all other value arguments at zero.
                    // Modes 1 to 3, 7 to 13, 15 to 28 and the default use this same argument
                    // pattern, differing only in the resource id.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.review_edit_dialog_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Mode 2 draws R.string.review_edit_comment_label and mode 3 draws
                    // R.string.review_edit_comment_hint, each as its own group. A caller needing
                    // both builds two instances.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.review_edit_comment_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.review_edit_comment_hint), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Draws a fixed Unicode literal instead of a resource, so it is not localised
                    // through StringResources. The style comes from menuIconStyle in the current
                    // TypographyLocals value.
                    TextRenderer.draw("\u2630", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).menuIconStyle, composerImpl, 6, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 5: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // The row padding is 16 on the horizontal axis and 10 on the vertical, built
                    // on EmptyModifier like mode 0.
                    EmptyModifier empty = EmptyModifier.INSTANCE;
                    float horizontal = (float) 16;
                    float vertical = (float) 10;
                    Modifier padded = Size.padded(empty, horizontal, vertical);
                    // START arrangement and CENTER_VERTICALLY alignment lay the two children side
                    // by side and centre them vertically within the row.
                    Arrangement.Horizontal arrangement = Arrangements.START;
                    Alignment.Vertical alignment = Alignments.CENTER_VERTICALLY;
                    // The measure policy, key hash, local map and materialized modifier are all
                    // computed before startNode, so they are ready to hand to the node as soon as
                    // it exists.
                    MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement, alignment, composerImpl, 48);
                    // Long.hashCode folds the 64-bit composite key to an int as (int)(v ^ (v >>>
                    // 32)). For example, a key of 0x1_0000_0002 gives 0x1_0000_0003 before the
                    // cast, which is 3.
                    int keyHash = Long.hashCode(composerImpl.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                    // materializeModifier resolves the padded modifier against this composer
                    // before it is paired with SET_MODIFIER below.
                    Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
                    ComposeUiNode.Companion.getClass();
                    ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                    // startNode opens the node group that endNode closes further down. Both calls
                    // must stay paired on this execute path.
                    composerImpl.startNode();
                    // A node is built with the factory only while the composer is inserting new
                    // content. Otherwise the existing node is reused, so recomposition does not
                    // produce a second row.
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // Each property is paired with its ComposeUiNodeSetters entry after the node
                    // is created or reused and before any child is emitted. The reset entry comes
                    // between the key hash and the modifier.
                    PolylineDecoder.set(composerImpl, policy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                    PolylineDecoder.set(composerImpl, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                    PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                    PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET);
                    PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER);
                    // The typography local is read twice from one saved key: iconStyle for the
                    // icon and bannerStyle for the banner text.
                    CompositionLocal typographyKey = TypographyLocals.CURRENT;
                    TextStyle iconStyle = ((TextStyles) composerImpl.consume(typographyKey)).iconStyle;
                    // The icon gets 8 in the third padding slot of paddedSides and zero in the
                    // other four value slots. The text is a fixed Unicode literal, not a resource.
                    TextRenderer.draw("\u26a1", Size.paddedSides(empty, 0.0f, 0.0f, (float) 8, 0.0f, 11), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, iconStyle, composerImpl, 54, 0, 131068);
                    // The banner text is R.string.home_offline_banner with no modifier, drawn as
                    // the second child after the icon.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.home_offline_banner), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composerImpl.consume(typographyKey)).bannerStyle, composerImpl, 0, 0, 131070);
                    // Closes the row opened by startNode. The two draw calls between them become
                    // its children, so moving either below this line would place it outside the
                    // row.
                    composerImpl.endNode();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 6: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Same pattern as mode 4, with a different fixed literal and backIconStyle in
                    // place of menuIconStyle.
                    TextRenderer.draw("\u2039", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).backIconStyle, composerImpl, 6, 0, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 7: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Modes 7 and 8 draw the location_services_off title and body. Modes 9 and 10
                    // draw the location_permission_denied title and body, one resource per
                    // instance.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.location_services_off_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 8: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Mode 8 is the body text that pairs with the mode 7 title. Each needs its own
                    // instance because an instance draws only one resource.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.location_services_off_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 9: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.location_permission_denied_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 10: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Mode 10 draws the location_permission_denied body, which pairs with the mode
                    // 9 title.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.location_permission_denied_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 11: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Draws the same resource as mode 15. The two branches are separate code, so
                    // changing the resource in one leaves the other mode unchanged.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_email_invalid), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 12: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Draws the same resource as the default branch, so mode 12 and any
                    // out-of-range mode look identical on screen.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_email), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 13: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Draws the same resource as mode 16. Editing one branch does not update the
                    // other.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_password), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 14: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (!composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 15: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Duplicates mode 11 exactly; either mode number produces
                    // R.string.field_email_invalid.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_email_invalid), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 16: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Duplicates mode 13 exactly; either mode number produces
                    // R.string.common_password.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_password), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 17: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Modes 17 and 18 draw the field_password_short and field_passwords_mismatch
                    // resources, each with the plain argument pattern.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_password_short), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 18: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_passwords_mismatch), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 19: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Modes 19 to 23 draw register_confirm_password, common_full_name,
                    // field_name_help, common_phone and field_phone_help, one resource per mode in
                    // that order.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_confirm_password), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 20: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_full_name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 21: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_name_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 22: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_phone), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 23: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.field_phone_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 24: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    // Modes 24 to 28 draw register_make, register_model, register_colour,
                    // register_plate and register_seats, in that order of mode number.
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_make), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 25: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_model), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 26: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_colour), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 27: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_plate), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            case 28: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.register_seats), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
            // Reached for any mode not listed, such as 29 or -1, and draws R.string.common_email,
            // as mode 12 does.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2) {
                    z = true;
                }
                boolean changed = z;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, 1 & ((Number) obj2).intValue())) {
                    TextRenderer.draw(StringResources.get(composerImpl, R.string.common_email), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                break;
            }
        }
        // Unit is returned whether the branch drew content or skipped its group.
        return unit;
    }
}
