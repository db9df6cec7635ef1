package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.beldania.laynrider.R;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Single Function2 whose behaviour is picked by kind. Kinds 0 to 19 are composable bodies taking a
 * ComposerImpl and an Integer of change flags. Kinds 20 to 23 work on coroutine contexts, and 24
 * upward take a CancellationSignal and a Function0. The arguments must match the kind, or the
 * casts throw ClassCastException.
 */
public final class ComposeContentLambda implements Function2
{
    /**
     * Fixed at construction and read on every invoke to choose the branch.
     */
    public final int kind;
    
    public ComposeContentLambda(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.kind) {
            case 0: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                // The second argument is false only when the low two bits of changed are exactly
                // 10, for example changed 2 or 6; bit 0 is passed separately. Each composable
                // branch either emits its content or calls skipToGroupEnd, never both.
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    final EmptyModifier modifier = EmptyModifier.instance;
                    final float spacing = 6;
                    final float horizontalPadding = 10;
                    final float verticalPadding = 4;
                    final Modifier padded = Size.padding(modifier, horizontalPadding, verticalPadding);
                    final VerticalAlignment centerAlignment = Alignment.CENTER_ALIGNMENT;
                    // Children are spaced 6 apart and centred vertically, inside 10 horizontal and
                    // 4 vertical padding.
                    final RowMeasurePolicy measurePolicy = RowPolicies.rowMeasurePolicy(new SpacedArrangement(spacing, new AlignmentLambda(0)), centerAlignment, composer, 54);
                    // Key hash, local map and materialized modifier are captured before the node
                    // is opened and applied to it below.
                    final int hashCode = Long.hashCode(composer.compoundKeyHash);
                    final CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    final Modifier materialized = ComposedModifier.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    final ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    // A node is created only while inserting; otherwise the existing one is
                    // reused. The setters below therefore run on both paths and must stay after
                    // this branch.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    PolylineDecoder.set(composer, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                    PolylineDecoder.set(composer, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                    PolylineDecoder.setKeyHash(composer, hashCode, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                    PolylineDecoder.init(composer, ComposeUiNodeSetters.INIT);
                    PolylineDecoder.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER);
                    // Leading dot of size 7, drawn as a circle in a fixed ARGB colour. It is
                    // emitted before the text, so it comes first in the row.
                    Box.emit(ProfileContent.background(ColorScheme.size(modifier, 7), LoggerBase.fromArgb(4280468830L), Shapes.CIRCLE), composer, 0);
                    final String eyebrow = StringResources.stringResource(composer, R.string.rider_dash_hero_eyebrow);
                    final TextStyle style = ((Typography)composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelSmall;
                    final FontWeight weight = FontWeight.SEMI_BOLD;
                    // Eyebrow label in the theme's primary colour, semi-bold, over labelSmall.
                    Texts.text(eyebrow, null, ((Palette)composer.consume(PaletteLocals.LOCAL_PALETTE)).primary, 0L, weight, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002);
                    // Closes the node opened by startReusableNode; the emitting path must always
                    // reach this call.
                    composer.end(true);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    // Plain label in default style. Cases 4 to 9 and 11 to 19 have the same shape
                    // and differ only in the string resource. No skipToGroupEnd is called here
                    // because the body ran.
                    Texts.text(StringResources.stringResource(composer, R.string.rider_dash_filter_all), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 2: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    final String badge = StringResources.stringResource(composer, R.string.rider_dash_busy_badge);
                    final TextStyle style = ((Typography)composer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelMedium;
                    final FontWeight weight = FontWeight.MEDIUM;
                    final long color = ((Palette)composer.consume(PaletteLocals.LOCAL_PALETTE)).onSecondary;
                    // Badge text padded 10 horizontally and 4 vertically, in onSecondary, medium
                    // weight, over labelMedium.
                    Texts.text(badge, Size.padding(EmptyModifier.instance, 10, 4), color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572912, 0, 131000);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 3: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                // Inverted check with early return: the row below is built only when the body has
                // to run.
                if (!composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final EmptyModifier modifier = EmptyModifier.instance;
                final VerticalAlignment centerAlignment = Alignment.CENTER_ALIGNMENT;
                // Row packed at the start edge, children centred vertically, no spacing between
                // them.
                final RowMeasurePolicy measurePolicy = RowPolicies.rowMeasurePolicy(Arrangements.START, centerAlignment, composer, 48);
                final int hashCode = Long.hashCode(composer.compoundKeyHash);
                final CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                final Modifier materialized = ComposedModifier.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                final ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                }
                else {
                    composer.useNode();
                }
                PolylineDecoder.set(composer, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                PolylineDecoder.set(composer, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                PolylineDecoder.setKeyHash(composer, hashCode, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                PolylineDecoder.init(composer, ComposeUiNodeSetters.INIT);
                PolylineDecoder.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER);
                final String brandName = StringResources.stringResource(composer, R.string.app_brand_poortjie);
                final CompositionLocal typographyLocal = TypographyLocals.LOCAL_TYPOGRAPHY;
                // Both brand texts use bold titleLarge; only the second takes the primary colour.
                Texts.text(brandName, null, 0L, 0L, FontWeight.BOLD, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).titleLarge, composer, 1572864, 0, 131006);
                // Spacer of size 6 between the two brand words.
                StateChecks.spacer(composer, ColorScheme.size(modifier, 6));
                Texts.text(StringResources.stringResource(composer, R.string.app_brand_rides), null, ((Palette)composer.consume(PaletteLocals.LOCAL_PALETTE)).primary, 0L, FontWeight.BOLD, 0L, null, 0L, 0, false, 0, 0, ((Typography)composer.consume(typographyLocal)).titleLarge, composer, 1572864, 0, 131002);
                // Closes the row node opened by startReusableNode.
                composer.end(true);
                return Unit.INSTANCE;
            }
            case 4: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.profile_email), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 5: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.profile_email_locked), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 6: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.common_full_name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 7: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.field_name_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 8: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.common_phone), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 9: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.field_phone_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 10: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                // Emits no content; only skips the group when nothing has to run.
                if (!composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.security_deregister_confirm_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 12: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.security_deregister_confirm_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 13: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.crop_fit), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 14: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.crop_fill), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 15: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.crop_reset), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 16: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.review_edit_comment_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 17: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.review_edit_comment_hint), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 18: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.trip_detail_rate_comment), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 19: {
                final ComposerImpl composer = (ComposerImpl)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
                    Texts.text(StringResources.stringResource(composer, R.string.trip_history_rate), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 20: {
                // Fold step that adds element to the accumulated context. Any element with the
                // same key is removed first, so the new one replaces it.
                final CoroutineContext context = (CoroutineContext)first;
                final CoroutineContext.Element element = (CoroutineContext.Element)second;
                // Dereferences both arguments, so a null fails here with NullPointerException.
                context.getClass();
                element.getClass();
                final CoroutineContext rest = context.minusKey(element.getKey());
                final EmptyCoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                // Nothing is left after the removal, so the element alone is the result.
                if (rest == empty) {
                    return element;
                }
                // Keeps the continuation interceptor as the outermost element.
                final ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                final ContinuationInterceptor interceptor = (ContinuationInterceptor)rest.get(key);
                // With no interceptor, the new element is simply placed in front of the rest.
                if (interceptor == null) {
                    return new CombinedContext(element, rest);
                }
                final CoroutineContext restWithoutInterceptor = rest.minusKey(key);
                // Only the interceptor remained: the result is Combined(interceptor, element).
                if (restWithoutInterceptor == empty) {
                    return new CombinedContext(interceptor, element);
                }
                // Example: rest holds A and interceptor I, and the element is E. The result is
                // Combined(I, Combined(E, A)).
                return new CombinedContext(interceptor, new CombinedContext(element, restWithoutInterceptor));
            }
            case 21: {
                // Unboxes the accumulator, so a null first argument throws. The element is ignored
                // and the result is always first.
                final boolean result = (Boolean)first;
                final CoroutineContext.Element element = (CoroutineContext.Element)second;
                return result;
            }
            // Kinds 22 and 23 behave the same: both add the element with CoroutineContext.plus.
            case 22:
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            case 23:
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            case 24:
                // Kinds 24 to 28 and the default pass the signal and callback to a static helper
                // of the named controller and return its result.
                return CreateDigitalCredentialController.h((CancellationSignal)first, (Function0)second);
            case 25:
                return CreatePasswordCredentialController.n((CancellationSignal)first, (Function0)second);
            case 26:
                return CreatePublicKeyCredentialController.v((CancellationSignal)first, (Function0)second);
            case 27:
                return CredentialProviderBeginSignInController.t((CancellationSignal)first, (Function0)second);
            case 28:
                return CredentialProviderCreatePasswordController.c((CancellationSignal)first, (Function0)second);
            // Reached by 29 and by any other kind not listed, including negatives.
            default:
                return CredentialProviderCreatePublicKeyCredentialController.d((CancellationSignal)first, (Function0)second);
        }
    }
}
