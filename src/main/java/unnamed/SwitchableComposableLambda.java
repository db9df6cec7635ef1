/*
 * Supplies the bodies of small composable slots, mostly text labels and captions, as one Function3
 * class whose instances are each bound to a single caseIndex. Each invoke call unboxes the
 * composer's flags from p2, asks the Composer whether the body must run, and either emits content
 * or skips to the end of the group. The text cases resolve a string resource through
 * StringResources.get with the same Composer and hand it to TextViews.text with mostly default
 * arguments. The later cases hand the work to AppHelpers for a loading indicator, empty-state
 * messages or captions. Instances share no state; caseIndex is the only field and invoke reads it
 * on every call.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Function3 whose invoke runs one of several composable bodies, chosen by caseIndex, which is
 * fixed at construction. Every case casts p1 to Composer and unboxes p2 as Integer. A wrong
 * runtime type throws ClassCastException, and a null p2 throws NullPointerException.
 */
public final class SwitchableComposableLambda implements Function3 {
    /**
     * Values 0 to 28 select their own case. Any other value, negative ones included, runs the
     * default body. The cases not in the build wait in src/pending/java/unnamed/SwitchableComposableLambda.java.
     */
    public final int caseIndex;

    /**
     * Stores the selector that invoke switches on; it cannot change afterwards, so each slot needs
     * its own instance. No range check is made, and the switch has no label for 4, 5, 9 or 10, so
     * those values run the default caption just as 29 or -1 would.
     */
    public SwitchableComposableLambda(int caseIndex) {
        this.caseIndex = caseIndex;
    }
    /**
     * No case reads p0. The cases that cast it to RowScope throw ClassCastException for a non-null
     * value of another type. Cases 3, 23 to 28 and the default keep it as plain Object and accept
     * anything. Every case needs p1 to be the current Composer, because all string lookups, local
     * reads and emitted content go through it.
     */
    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Each case is the content of one composable slot; caseIndex picks which one runs.
        switch (caseIndex) {
            case 0: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                // Bits 0 and 4 of the flags (mask 0x11, that is 17) decide this, and the result is
                // false only when bit 4 is set and bit 0 is clear. For example, intValue 16 gives
                // 16 & 17 = 16, so changed is false. Both 17 (giving 17) and 0 (giving 0) make
                // changed true.
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                // The Composer combines changed with bit 0 of the flags to decide whether to emit
                // the label now. The string lookup sits inside this branch, so it is skipped
                // whenever nothing is emitted.
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Labels that pass FontWeight.Companion.getSemiBold() also pass 1572864 and 262078 as their
                    // integer arguments, where plain labels pass 0 and 262142. Change these
                    // together when switching a label's weight.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.device_make_preferred), null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864, 0, 262078);
                } else {
                    // Moves past this group without running the body, so the content emitted on an
                    // earlier pass stays in place.
                    composerImpl.skipToGroupEnd();
                }
                // Both branches end by returning Unit.INSTANCE, whether or not the body ran.
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Matches case 0 argument for argument except for the resource id, so the two
                    // labels share weight and integer flags.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.device_unlink), null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864, 0, 262078);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // A plain label that leaves every optional argument null or 0L. Its last
                    // integer 262142 equals 262078 + 64, so it differs from the SemiBold calls in
                    // bit 6 alone. Its flag 0 takes the place of their 1572864.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.device_banner_action), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Unlike the row cases, p0 is kept as Object without a cast, so this case accepts
                // any scope value, including null.
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    String s = StringResources.get(composerImpl, com.beldania.laynrider.R.string.driver_profile_reviews_title);
                    // Despite the variable name, this reads TextStyles.textStyle. Case 8 is the one
                    // that reads labelStyle.
                    TextStyle labelStyle = ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).textStyle;
                    // Unlike the row labels, this call passes a modifier and a style, and its
                    // integers change with them. The flag is 48 instead of 0, and the last integer
                    // 131068 is 262142 with bits 1 and 17 cleared (262142 - 2 - 131072).
                    // paddedSides receives FILL_MAX_WIDTH, four floats of which only the second,
                    // 4.0F, is nonzero, and 13.
                    TextViews.text(s, Size.paddedSides(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 4.0F, 0.0F, 0.0F, 13), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 48, 0, 131068);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Same call shape as case 2 and the other 262142 labels; only the resource id
                    // differs between them.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.review_edit_save), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Cases 6 and 7 form a pair of plain labels that differ only in the resource passed to
            // StringResources.get.
            case 7: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.review_edit_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Reads two composition locals in one call: the accent colour from
                    // ColorLocals.CURRENT as the third argument, and labelStyle from
                    // TypographyLocals.CURRENT as the style. Its last integer 131066 differs from
                    // case 3's 131068 in bits 1 and 2 (131068 - 4 + 2). Case 3 passes a modifier
                    // and no colour, while this case passes a colour and no modifier.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.review_edit_action), null, ((AppColors) composerImpl.consume(ColorLocals.CURRENT)).accent, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).labelStyle, composerImpl, 0, 0, 131066);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Cases 11 and 13 make the identical call, as do 12 and 14. A change to one
                    // member of a pair does not reach the other.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.location_open_settings), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Same plain call shape as case 11, with the shared cancel string.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.common_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.location_open_settings), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.common_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Identical to case 22, and styled like cases 0 and 1 with SemiBold and its
                    // two integers.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.login_google), null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864, 0, 262078);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Cases 16 to 21 are all plain labels with null weight and style and the
                    // integers 0 and 262142.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.login_use_credentials), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.login_register), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Cases 18 and 19 differ only in the resource id they resolve.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.photo_source_camera), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.photo_source_gallery), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.register_photo_add), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.register_login), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                RowScope ButtonScopeCompat = (RowScope) p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Same SemiBold call as case 15, including the same resource id.
                    TextViews.text(StringResources.get(composerImpl, com.beldania.laynrider.R.string.login_google), null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 1572864, 0, 262078);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // The string is resolved before the typography local is read. Both lookups use
                    // the same Composer inside the branch, so neither runs when the body is
                    // skipped.
                    String s = StringResources.get(composerImpl, com.beldania.laynrider.R.string.rider_dash_choose);
                    TextStyle labelStyle = ((TextStyles) composerImpl.consume(TypographyLocals.CURRENT)).textStyle;
                    // Combines case 3's layout with the SemiBold weight, and its integers are sums
                    // of the two patterns. The flag is 1572912 = 1572864 + 48, and the last
                    // integer is 131004 = 131068 - 64, the same bit 6 that separates 262078 from
                    // 262142.
                    TextViews.text(s, Size.paddedSides(SizeModifiers.FILL_MAX_WIDTH, 0.0F, 4.0F, 0.0F, 0.0F, 13), 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 1572912, 0, 131004);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Hands the whole body to AppHelpers.loadingIndicator with only the Composer
                    // and flag 0; no string or local is read here.
                    AppHelpers.loadingIndicator(composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Passes the two resource ids themselves rather than strings from
                    // StringResources.get, so emptyStateMessage does the resolving. The title and
                    // description ids travel together as a pair.
                    AppHelpers.emptyStateMessage(com.beldania.laynrider.R.string.rider_dash_error_title, com.beldania.laynrider.R.string.rider_dash_error_desc, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Same helper as case 25, with the empty-state title and description ids.
                    AppHelpers.emptyStateMessage(com.beldania.laynrider.R.string.rider_dash_empty_title, com.beldania.laynrider.R.string.rider_dash_empty_desc, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Unlike cases 25 and 26, this case resolves the string itself and passes the
                    // text to captionText.
                    AppHelpers.captionText(StringResources.get(composerImpl, com.beldania.laynrider.R.string.rider_dash_section_available), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Shows the same caption as case 27, so indices 27 and 28 render identical
                    // content.
                    AppHelpers.captionText(StringResources.get(composerImpl, com.beldania.laynrider.R.string.rider_dash_section_available), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached by every caseIndex without a label above: negative values, values above 28,
            // and 4, 5, 9 and 10.
            default: {
                Object Screen = p0;
                Composer composer = (Composer) p1;
                int intValue = (Integer) p2;
                boolean changed = (intValue & 0x11) != 16;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(changed, intValue & 1)) {
                    // Shows the busy-section caption with the same call shape as cases 27 and 28.
                    AppHelpers.captionText(StringResources.get(composerImpl, com.beldania.laynrider.R.string.rider_dash_section_busy), composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
