/*
 * Draws or delegates a profile photo for Compose as one Function2 over a Composer and an int of
 * change flags, with mode picking one of four bodies. Mode 0 builds a box around onClick and loads
 * imageUrl into it with Coil's AsyncImage, labelled by a string resource. Mode 2 remembers a
 * ClickHandler over the URL and hands it, with onClick, to LayoutModifiers.c. Mode 1 and every
 * other mode pass both captured values to a RideUiHelpers method. Both constructors fill the same
 * three fields but take their arguments in different orders.
 */
package unnamed;

import coil3.compose.SingletonAsyncImageKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfilePhotoComposable implements Function2 {
    public final int mode;
    public final String imageUrl;
    public final Function0 onClick;

    /**
     * modeCase alone sets the body; the URL and click callback are stored as given.
     */
    public ProfilePhotoComposable(String imageUrl, Function0 function0, int i, int modeCase) {
        this.mode = modeCase;
        this.imageUrl = imageUrl;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        String imageUrl = this.imageUrl;
        Function0 onClick = this.onClick;
        // Modes 0, 1 and 2 have their own cases; any other value runs the default body.
        switch (mode) {
            case 0: {
                Composer composer = (Composer)obj;
                int i = ((Integer)obj2).intValue();
                // shouldRun is false only when the low two bits are exactly 2. For example, i = 2
                // gives false, while 0, 1 or 3 give true.
                boolean shouldRun = (i & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl)composer;
                if (composerImpl.P(i & 1, shouldRun)) {
                    // The same fill modifier is the base of both the outer box modifier and the
                    // image modifier.
                    FillModifier fillModifier = FillModifiers.c;
                    // onClick is captured in the box's modifier, so a tap anywhere in the box
                    // reaches it, not only a tap on the image.
                    Modifier2 clickableModifier = ClickModifiers.b(RideUiHelpers.H(fillModifier, CommonShapes.b, ComposeUtils.ZERO_LENGTH_BUFFER), false, null, onClick, 15);
                    LayoutMeasurePolicy measurePolicy = BoxLayouts.c(PushTokenFetcher.f, false);
                    // The composer's long key hash is folded to an int for the key-hash setter.
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    CompositionLocals localMap = composerImpl.m();
                    Modifier2 materializedModifier = ModifierMaterializer.N(composerImpl, clickableModifier);
                    UiNodes.E.getClass();
                    ComposeUiNodeFactory factory = ComposeUiNodeSetters.b;
                    composerImpl.d0();
                    // Create the layout node when inserting, otherwise reuse the existing one
                    if (composerImpl.S) {
                        composerImpl.l(factory);
                    } else {
                        composerImpl.n0();
                    }
                    // The setters run after the node exists and before the image is emitted, so
                    // the image becomes the box's child.
                    PolylineDecoder.z(composerImpl, measurePolicy, ComposeUiNodeSetters.f);
                    PolylineDecoder.z(composerImpl, localMap, ComposeUiNodeSetters.e);
                    PolylineDecoder.p(composerImpl, compositeKeyHash, ComposeUiNodeSetters.g);
                    PolylineDecoder.x(composerImpl, ComposeUiNodeSetters.h);
                    PolylineDecoder.z(composerImpl, materializedModifier, ComposeUiNodeSetters.d);
                    // The content description is resolved from a string resource during
                    // composition, inside the box.
                    String description = StringResources.E(composerImpl, com.beldania.laynrider.R.string.profile_photo_desc);
                    Modifier2 imageModifier = LayoutModifiers.I(fillModifier, 16.0f);
                    // AsyncImage from Coil loads this URL. The remaining ints are flag values
                    // passed to AsyncImage as they stand.
                    SingletonAsyncImageKt.AsyncImage_10Xjiaw(this.imageUrl, description, imageModifier, null, null, null, ContentScales.b, 0.0f, null, 0, false, composerImpl, 1573248, 0, 1976);
                    composerImpl.q(true);
                } else {
                    composerImpl.S();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).intValue();
                // Mode 1 draws nothing itself: the URL and callback go straight to
                // RideUiHelpers.w, along with the value of ListLayouts.u(1).
                RideUiHelpers.w(imageUrl, onClick, composer2, ListLayouts.u(1));
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer)obj;
                int i7 = ((Integer)obj2).intValue();
                boolean shouldRun = (i7 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl)composer3;
                if (composerImpl2.P(i7 & 1, shouldRun)) {
                    // Semantics lambda is remembered and recreated only when the URL changes
                    boolean urlChanged = composerImpl2.g(imageUrl);
                    Object remembered = composerImpl2.M();
                    // ComposerSentinels.a marks a slot never filled. A new URL, or a fresh slot,
                    // builds and stores a new ClickHandler; otherwise the cached one is reused.
                    if (urlChanged || remembered == ComposerSentinels.a) {
                        remembered = new ClickHandler(imageUrl, 4);
                        composerImpl2.k0(remembered);
                    }
                    Function1 function1 = (Function1)remembered;
                    Modifier2 semanticsModifier = Selectable.b(Fill.a, false, function1);
                    ComposableLambdaHolder composableLambdaHolder = ComposeUtils.cachedLambda6;
                    // The click callback is the first argument, and the shared cachedLambda6
                    // holder is the content passed here.
                    LayoutModifiers.c(this.onClick, semanticsModifier, false, null, null, composableLambdaHolder, composerImpl2, 1572864, 60);
                } else {
                    composerImpl2.S();
                }
                return unit;
            }
            default: {
                Composer composer4 = (Composer)obj;
                ((Integer)obj2).intValue();
                // The default mode likewise delegates, to RideUiHelpers.s with the value of
                // ListLayouts.u(49).
                RideUiHelpers.s(imageUrl, onClick, composer4, ListLayouts.u(49));
                return unit;
            }
        }
    }

    /**
     * The callback comes before the URL here, the reverse of the other constructor's order.
     */
    public ProfilePhotoComposable(Function0 function0, String str, int modeCase) {
        this.mode = modeCase;
        this.onClick = function0;
        this.imageUrl = str;
    }
}
