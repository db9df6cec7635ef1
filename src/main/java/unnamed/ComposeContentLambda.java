/*
 * Bundles thirty small two-argument functions into one class and picks the body by the kind fixed
 * at construction. Kinds 0 to 19 are Compose content blocks: each takes a Composer and a
 * changed-bits int, then either emits UI (rows, text, a dot) or skips its group. Kinds 20 to 23
 * combine or fold coroutine contexts. The remaining kinds, including every value not listed, pass
 * a cancellation signal and a callback to the credentials library helper. Calls share no state
 * beyond the final kind field, so one instance can be invoked any number of times. Each branch
 * casts its arguments without checking, so callers must pass the types that match the kind.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.credentials.playservices.controllers.CredentialProviderController;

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

public final class ComposeContentLambda implements Function2
{
    /**
     * Fixed selector for invoke; any value outside 0 to 28, negative ones included, falls to the
     * default branch, which acts like kinds 24 to 28.
     */
    public final int kind;
    
    public ComposeContentLambda(final int kind) {
        this.kind = kind;
    }
    
    /**
     * Returns Unit for every UI and credential kind; only kinds 20 to 23 return a value the caller
     * uses (a context or a boolean). A wrong argument type for the kind ends in a
     * ClassCastException, and a null Integer in the UI kinds throws when unboxed.
     */
    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (this.kind) {
            // Emits a row padded 10 horizontally and 4 vertically, with children spaced 6 apart
            // and centred vertically: a size-7 circular dot, then the hero eyebrow text.
            case 0: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                // The low two bits of changed equal 2 only when the caller reports nothing
                // changed, and only then may the composer skip. For example, changed = 2 gives
                // false and allows a skip, while changed = 0 gives true and forces the body to
                // run. Bit 0 is passed as the second argument.
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    final EmptyModifier modifier = EmptyModifier.instance;
                    final float spacing = 6;
                    final float horizontalPadding = 10;
                    final float verticalPadding = 4;
                    final Modifier padded = Size.padding(modifier, horizontalPadding, verticalPadding);
                    final Alignment.Vertical centerAlignment = Alignments.CENTER_VERTICALLY;
                    final MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerAlignment, composer, 54);
                    // The composite key hash marks this position in the composition; it is written
                    // onto the node below.
                    final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    // The modifier is materialised against this composer before it goes on the
                    // node, so composed modifiers resolve their composition locals here.
                    final Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                    ComposeUiNode.Companion.getClass();
                    final ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                    // startReusableNode must be matched by the endNode call after the children;
                    // everything emitted in between becomes this node's content.
                    composer.startReusableNode();
                    // On the first composition the node is built with the factory; on later passes
                    // the existing node is reused and only changed values are written.
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    }
                    else {
                        composer.useNode();
                    }
                    // Each setter call writes one value onto the current node: measure policy,
                    // locals and key hash first, then the modifier last.
                    PolylineDecoder.set(composer, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                    PolylineDecoder.set(composer, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                    PolylineDecoder.setKeyHash(composer, hashCode, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                    PolylineDecoder.reset(composer, ComposeUiNodeSetters.SET_RESET);
                    PolylineDecoder.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER);
                    // Circular dot of size 7 filled with a fixed background colour; it holds no
                    // content.
                    BoxKt.Box(Backgrounds.background(SizeModifiers.size(modifier, 7), ColorValues.fromLong(4280468830L), Shapes.CIRCLE), composer, 0);
                    final String eyebrow = StringResources.stringResource(composer, R.string.rider_dash_hero_eyebrow);
                    // Typography and colours come from composition locals, so the text follows
                    // whatever theme encloses this block.
                    final TextStyle style = ((TextStyles)composer.consume(TypographyLocals.CURRENT)).labelSmall;
                    final FontWeight weight = FontWeight.Companion.getSemiBold();
                    // Eyebrow text in the theme's primary colour, semibold, using the small label
                    // style.
                    TextRenderer.draw(eyebrow, null, ((AppColors)composer.consume(ColorLocals.CURRENT)).primary, 0L, weight, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572864, 0, 131002);
                    composer.endNode();
                    return Unit.INSTANCE;
                }
                // Skipping jumps past the whole group and leaves the row emitted earlier in place.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kinds 1, 4 to 9 and 11 to 19 share this shape: when the group must run, draw one
            // string resource with no modifier, colour, weight or style passed, otherwise skip;
            // only the resource differs.
            case 1: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.rider_dash_filter_all), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Badge text padded 10 by 4, medium weight, in the theme's onSecondary colour with the
            // medium label style.
            case 2: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    final String badge = StringResources.stringResource(composer, R.string.rider_dash_busy_badge);
                    final TextStyle style = ((TextStyles)composer.consume(TypographyLocals.CURRENT)).labelMedium;
                    final FontWeight weight = FontWeight.Companion.getMedium();
                    final long color = ((AppColors)composer.consume(ColorLocals.CURRENT)).onSecondary;
                    TextRenderer.draw(badge, Size.padding(EmptyModifier.instance, 10, 4), color, 0L, weight, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572912, 0, 131000);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Brand row laid out from the start and centred vertically: two bold large-title
            // strings separated by a size-6 spacer, the second in the theme's primary colour.
            case 3: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                // Inverted test: it skips and returns early, so the node emission below runs only
                // when the group must execute.
                if (!composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                final EmptyModifier modifier = EmptyModifier.instance;
                final Alignment.Vertical centerAlignment = Alignments.CENTER_VERTICALLY;
                final MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangements.START, centerAlignment, composer, 48);
                final int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                final CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                final Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                final ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                }
                else {
                    composer.useNode();
                }
                PolylineDecoder.set(composer, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY);
                PolylineDecoder.set(composer, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP);
                PolylineDecoder.setKeyHash(composer, hashCode, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH);
                PolylineDecoder.reset(composer, ComposeUiNodeSetters.SET_RESET);
                PolylineDecoder.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER);
                final String brandName = StringResources.stringResource(composer, R.string.app_brand_poortjie);
                // The typography local is consumed once for each brand string, and both strings
                // take its titleLarge style.
                final CompositionLocal typographyLocal = TypographyLocals.CURRENT;
                TextRenderer.draw(brandName, null, 0L, 0L, FontWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.consume(typographyLocal)).titleLarge, composer, 1572864, 0, 131006);
                // Spacer of size 6 between the two halves of the brand name.
                SpacerKt.Spacer(SizeModifiers.size(modifier, 6), composer, 0);
                TextRenderer.draw(StringResources.stringResource(composer, R.string.app_brand_rides), null, ((AppColors)composer.consume(ColorLocals.CURRENT)).primary, 0L, FontWeight.Companion.getBold(), 0L, null, 0L, 0, false, 0, 0, ((TextStyles)composer.consume(typographyLocal)).titleLarge, composer, 1572864, 0, 131002);
                // Closes the node opened by startReusableNode above; without it the composer would
                // be left inside the row.
                composer.endNode();
                return Unit.INSTANCE;
            }
            case 4: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.profile_email), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kinds 4 to 9 supply the labels and help texts for the email, full name and phone
            // fields; this kind shows the locked-email text.
            case 5: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.profile_email_locked), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 6: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.common_full_name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 7: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.field_name_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 8: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.common_phone), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 9: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.field_phone_help), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 10: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                // Emits no content; only skips the group when nothing has to run.
                if (!composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Kinds 11 and 12 are the title and body of the deregister confirmation.
            case 11: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.security_deregister_confirm_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 12: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.security_deregister_confirm_body), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kinds 13 to 15 label the crop actions: fit, fill and reset.
            case 13: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.crop_fit), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 14: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.crop_fill), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 15: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.crop_reset), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Kinds 16 to 19 label the review and rating comment inputs.
            case 16: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.review_edit_comment_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 17: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.review_edit_comment_hint), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 18: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.trip_detail_rate_comment), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 19: {
                final Composer composer = (Composer)first;
                final int changed = ((Integer)second).intValue();
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    TextRenderer.draw(StringResources.stringResource(composer, R.string.trip_history_rate), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return Unit.INSTANCE;
                }
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            // Fold step for adding one context to another: the first argument is the accumulated
            // context and the second is the element being added. Removing the element's key first
            // means a duplicate key is replaced rather than kept twice.
            case 20: {
                final CoroutineContext context = (CoroutineContext)first;
                final CoroutineContext.Element element = (CoroutineContext.Element)second;
                // These getClass calls throw a NullPointerException at once if either argument is
                // null.
                context.getClass();
                element.getClass();
                final CoroutineContext rest = context.minusKey(element.getKey());
                final EmptyCoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
                // If the element was the only thing present, it stands alone and needs no combined
                // wrapper.
                if (rest == empty) {
                    return element;
                }
                // Keeps the continuation interceptor as the outermost element.
                final ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
                final ContinuationInterceptor interceptor = (ContinuationInterceptor)rest.get(key);
                if (interceptor == null) {
                    // With no interceptor present, the new element simply becomes the outermost
                    // entry.
                    return new CombinedContext(rest, element);
                }
                final CoroutineContext restWithoutInterceptor = rest.minusKey(key);
                if (restWithoutInterceptor == empty) {
                    // If only the interceptor remained, the element is wrapped with the
                    // interceptor on the outside.
                    return new CombinedContext(element, interceptor);
                }
                return new CombinedContext(new CombinedContext(restWithoutInterceptor, element), interceptor);
            }
            // Hands back the boolean argument as is; a null there throws when unboxed.
            case 21: {
                final boolean result = (Boolean)first;
                final CoroutineContext.Element element = (CoroutineContext.Element)second;
                return result;
            }
            // Kinds 22 and 23 both add the element to the context through the context's own plus.
            case 22:
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            case 23:
                return ((CoroutineContext)first).plus((CoroutineContext.Element)second);
            // Kinds 24 to 28 and the default branch pass the cancellation signal and the callback
            // to the credentials library helper, then return Unit; they differ only in the kind
            // that selected them.
            case 24:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
            case 25:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
            case 26:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
            case 27:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
            case 28:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
            default:
                CredentialProviderController.cancelOrCallbackExceptionOrResult$credentials_play_services_auth((CancellationSignal)first, (Function0)second); return Unit.INSTANCE;
        }
    }
}
