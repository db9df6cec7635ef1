/*
 * Gathers Compose layout helpers, colour-space and fling math, channel construction, font XML
 * parsing and key-material helpers. The colour path runs adaptToD50 and connect over
 * ColorSpaceBase values, using compareWhitePoints with a 0.001 tolerance together with
 * chromaticAdaptation and mul3x3 to re-target RGB white points. parseFontFamily walks a
 * font-family element with skipTag and readCerts and returns either a provider request or a list
 * of font files. exportRootKey decodes its three parts through hexToBytes, which returns an empty
 * array for any input it cannot parse. The composables follow the restart-group, dirty-mask and
 * updateBlock sequence.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Xml
import android.view.View
import android.widget.EdgeEffect
import com.beldania.laynfleet.core.model.AccountStatus
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.User
import com.beldania.laynrider.R
import com.google.android.gms.common.api.Status
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Built once when the file's values are initialised, so every use shares the same block instance.
 */
val singletonLambdaOne = ComposableBlock(473045056, SingletonLambdas(20), false)

val singletonLambdaTwo = ComposableBlock(1026555343, SingletonLambdas(21), false)

val singletonLambdaThree = ComposableBlock(165180500, SharedLambdas(21), false)

val singletonLambdaFour = ComposableBlock(74033822, StaticLambdas(6), false)

val singletonLambdaFive = ComposableBlock(-1800628267, PresetLambdas(19), false)

val outlineVariantKey = ColorTokenKey.OutlineVariant

/**
 * CIE xy chromaticity pairs; compareWhitePoints treats two pairs as equal within 0.001 on each
 * axis.
 */
val whitePointC = ChromaPoint(0.31006f, 0.31616f)

val whitePointD50 = ChromaPoint(0.34567f, 0.3585f)

val whitePointD60 = ChromaPoint(0.32168f, 0.33767f)

val whitePointD65 = ChromaPoint(0.31271f, 0.32902f)

val dotShape = PresetShape(2)

val NONE = NamedSymbol("NONE", 1)

val PENDING = NamedSymbol("PENDING", 1)

/**
 * Wraps onApplied in a CallbackModifier added to the end of the existing chain.
 */
fun Modifier2.withCallback(onApplied: (Any?) -> Unit): Modifier2 = then(CallbackModifier(onApplied))

fun paintDefault(
    modifier: Modifier2,
    painter: ImagePainter,
    alpha: Float,
    colorFilter: TintFilter?,
    defaults: Int,
): Modifier2 {
    val alignment = Alignments.center
    // Defaults bit 0x10 means alpha was omitted, so 1 is used whatever was passed; alignment is
    // always center.
    val resolvedAlpha = if ((defaults and 0x10) != 0) 1.0f else alpha
    return modifier.then(PainterModifier(painter, alignment, resolvedAlpha, colorFilter))
}

@Throws(IOException::class, XmlPullParserException::class)
fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FontFamilyEntry? {
    var next: Int
    // Skips prolog and text events up to the first START_TAG; reaching END_DOCUMENT first throws.
    do {
        next = parser.next()
    } while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT)
    if (next != XmlPullParser.START_TAG) {
        throw XmlPullParserException("No start tag found")
    }
    // require throws unless the current tag is font-family, so only font-family roots get past
    // this point.
    parser.require(XmlPullParser.START_TAG, null, "font-family")
    if (parser.name == "font-family") {
        val array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamily)
        val authority = array.getString(0)
        val packageName = array.getString(5)
        val query = array.getString(6)
        val fallbackQuery = array.getString(2)
        val certsId = array.getResourceId(1, 0)
        // When absent, the fetch strategy falls back to 1 and the timeout to 500.
        val fetchStrategy = array.getInteger(3, 1)
        val fetchTimeout = array.getInteger(4, 500)
        val systemFontFamily = array.getString(7)
        // Every attribute is copied out before recycling, because the typed array must not be read
        // after recycle.
        array.recycle()
        // All three of authority, package and query make this a provider family; its child
        // elements are skipped, not parsed.
        if (authority != null && packageName != null && query != null) {
            while (parser.next() != XmlPullParser.END_TAG) {
                skipTag(parser)
            }
            val certs = readCerts(resources, certsId)
            // The fallback request shares authority, package and certificates with the main
            // request and differs only in its query.
            val fallback = if (fallbackQuery != null) FontRequestSpec(authority, packageName, fallbackQuery, certs) else null
            return ProviderFontFamilyEntry(
                FontRequestSpec(authority, packageName, query, certs),
                fallback,
                fetchStrategy,
                fetchTimeout,
                systemFontFamily,
            )
        }
        // Otherwise each child font element is collected, and any other child element is skipped
        // whole.
        val fonts = ArrayList<FontFileEntry>()
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            if (parser.name == "font") {
                val fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamilyFont)
                // Each field has two attribute indices, and the first is used when it has a value.
                // For example, weight reads index 8 if set, else index 1, and defaults to 400.
                val weightIndex = if (fontArray.hasValue(8)) 8 else 1
                val weight = fontArray.getInt(weightIndex, 400)
                // Italic only when the stored value is exactly 1.
                val italic = 1 == fontArray.getInt(if (fontArray.hasValue(6)) 6 else 2, 0)
                val ttcIndexIndex = if (fontArray.hasValue(9)) 9 else 3
                val variationSettings = fontArray.getString(if (fontArray.hasValue(7)) 7 else 4)
                val ttcIndex = fontArray.getInt(ttcIndexIndex, 0)
                val fontIndex = if (fontArray.hasValue(5)) 5 else 0
                val fontResId = fontArray.getResourceId(fontIndex, 0)
                fontArray.getString(fontIndex)
                fontArray.recycle()
                // Consumes whatever is nested inside the font element so that the outer loop
                // resumes at the next sibling.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipTag(parser)
                }
                fonts.add(FontFileEntry(weight, italic, variationSettings, ttcIndex, fontResId))
                continue
            }
            skipTag(parser)
        }
        // A family with no font entries yields null instead of an empty entry.
        if (fonts.isEmpty()) {
            return null
        }
        return FontFilesEntry(fonts.toTypedArray())
    }
    skipTag(parser)
    return null
}

fun requireView(node: UiNode): View {
    // Only attached nodes have an owner, so detached nodes go to UiChecks.illegalState before the
    // owner lookup.
    if (!node.node.isAttached) {
        UiChecks.illegalState("Cannot get View because the Modifier node is not currently attached.")
    }
    return NodeViews.viewOf(NodeLookup.ownerOf(node)) as View
}

fun continuationToString(continuation: Continuation<*>): String {
    // Resumable continuations supply their own text; others get their toString joined with the
    // identity hash.
    if (continuation is ResumableContinuation) {
        return continuation.toString()
    }
    // If the continuation's toString throws, runCatching captures it, and the fallback uses only
    // the class name and identity hash, which never call into the object.
    val result = runCatching { "$continuation@" + hexIdentity(continuation) }
    return (if (result.exceptionOrNull() != null) {
        StringBuilder(continuation.javaClass.name).append('@').append(hexIdentity(continuation)).toString()
    } else {
        result.getOrNull()
    }) as String
}

fun SettingsToggle(
    modifier: Modifier2,
    alignment: Alignment2D,
    propagateMinConstraints: Boolean,
    content: ComposableBlock,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(380139498)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Defaults bit 2 means alignment was omitted and becomes topStart; bit 4 means
    // propagateMinConstraints was omitted and becomes false.
    val alignmentDefaulted = defaults and 2
    if (alignmentDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(alignment)) 32 else 16)
    }
    val propagateDefaulted = defaults and 4
    if (propagateDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedBoolean(propagateMinConstraints)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
    }
    var currentAlignment = alignment
    var currentPropagate = propagateMinConstraints
    // Mask 0x493 covers bit 0 and the match bit of each of the four arguments; 1170 is
    // 2+16+128+1024, meaning all four matched and the call was not forced.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        if (alignmentDefaulted != 0) {
            currentAlignment = Alignments.topStart
        }
        if (propagateDefaulted != 0) {
            currentPropagate = false
        }
        val measurePolicy = Boxes.rememberBoxPolicy(currentAlignment, currentPropagate)
        val contentChanged = (dirty and 0x1c00) == 2048
        // The layout block is rebuilt when the policy instance differs or content changed (bits
        // 0x1c00 equal 2048).
        val invalid = composerImpl.changed(measurePolicy) or contentChanged
        var layoutBlock: Any? = composerImpl.rememberedValue()
        if (invalid || layoutBlock === ComposerSentinels.EMPTY) {
            layoutBlock = ContentLambdas(5, measurePolicy, content)
            composerImpl.updateRememberedValue(layoutBlock)
        }
        UiLayouts.layout(modifier, layoutBlock as Function2<*, *, *>, composerImpl, dirty and 0xe, 0)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block takes the resolved alignment and propagate values together with the
        // original defaults.
        scope.updateBlock = BoxRecompose(modifier, currentAlignment, currentPropagate, content, changed, defaults)
    }
}

fun createChannel(capacity: Int, defaults: Int, onBufferOverflow: OverflowPolicy): BufferChannel? {
    var size = capacity
    var policy = onBufferOverflow
    // Defaults bit 1 means capacity was omitted and becomes 0; bit 2 means onBufferOverflow was
    // omitted and becomes SUSPEND.
    if ((defaults and 1) != 0) {
        size = 0
    }
    val suspend = OverflowPolicy.SUSPEND
    if ((defaults and 2) != 0) {
        policy = suspend
    }
    // Capacity 10 with SUSPEND gives BufferChannel(10), and 10 with any other policy gives
    // ConflatedBufferChannel(10, policy); Int.MAX_VALUE gives an unbounded BufferChannel whatever
    // the policy.
    if (size != -2) {
        if (size != -1) {
            if (size != 0) {
                if (size != Int.MAX_VALUE) {
                    if (policy == suspend) {
                        return BufferChannel(size)
                    }
                    return ConflatedBufferChannel(size, policy)
                }
                return BufferChannel(Int.MAX_VALUE)
            }
            // With zero capacity, SUSPEND keeps a zero-size buffer, and any other policy becomes a
            // one-slot buffer with that policy.
            if (policy == suspend) {
                return BufferChannel(0)
            }
            return ConflatedBufferChannel(1, policy)
        }
        // -1 with SUSPEND becomes a one-slot DROP_OLDEST buffer; any other policy goes to
        // illegalArgument, as the message states.
        if (policy == suspend) {
            return ConflatedBufferChannel(1, OverflowPolicy.DROP_OLDEST)
        }
        ErrorThrower.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        return null
    }
    // -2 uses ChannelCapacity.DEFAULT when suspending and a one-slot buffer with the given policy
    // otherwise.
    if (policy == suspend) {
        return BufferChannel(ChannelCapacity.DEFAULT)
    }
    return ConflatedBufferChannel(1, policy)
}

fun createDensity(context: Context): ScaledDensity {
    val fontScale = context.resources.configuration.fontScale
    // Density comes from the display metrics; the font-scale converter is looked up by scale, with
    // a linear converter used when the lookup finds none.
    return ScaledDensity(
        context.resources.displayMetrics.density,
        fontScale,
        FontScaleConverters.forScale(fontScale) ?: LinearFontScaleConverter(fontScale),
    )
}

fun FlatButton(onClick: () -> Unit, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1711405646)
    // onClick is never compared here; dirty is just changed, so the caller's bits alone decide
    // whether the body is skipped.
    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
        val fillWidth: Modifier2 = Sizing.fillWidth
        var factoryValue: Any? = composerImpl.rememberedValue()
        // The interaction factory is created once and reused on every recomposition.
        if (factoryValue === ComposerSentinels.EMPTY) {
            factoryValue = FactoryLambdas(13)
            composerImpl.updateRememberedValue(factoryValue)
        }
        val interactionFactory = factoryValue as Function0<*>
        MaterialParts.card(
            fillWidth.then(ClickModifier(interactionFactory, onClick)),
            null,
            MaterialDefaults.cardColors(
                (composerImpl.consume(PaletteLocals.localPalette) as ColorPalette).actionCardColor,
                0L,
                composerImpl,
                14,
            ),
            null,
            null,
            DialogSingletons.flatButtonContent,
            composerImpl,
            196608,
            26,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = FunctionRecompose(onClick, changed, 10)
    }
}

fun LabeledField(
    label: String,
    value: String,
    detail: String,
    onClick: () -> Unit,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-586365166)
    val dirtyBase = (if (composerImpl.changed(label)) 4 else 2) or changed or
        (if (composerImpl.changed(value)) 32 else 16)
    // Detail is compared only when the caller left its bits (0x180) at zero; onClick is compared
    // every time.
    val dirty = (if ((changed and 0x180) == 0) {
        dirtyBase or (if (composerImpl.changed(detail)) 256 else 128)
    } else {
        dirtyBase
    }) or (if (composerImpl.changedInstance(onClick)) 2048 else 1024)
    // Mask 0x493 with 1170 skips only when all four arguments matched and bit 0 is clear.
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
        MaterialParts.card(
            Clickables.clickable(Sizing.fillWidth, false, null, onClick, 15),
            null,
            MaterialDefaults.cardColors(
                (composerImpl.consume(PaletteLocals.localPalette) as ColorPalette).infoCardColor,
                0L,
                composerImpl,
                14,
            ),
            null,
            null,
            ComposeLambdas.rememberLambda(880436356, CardContents(detail, label, value, 5), composerImpl),
            composerImpl,
            196608,
            26,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = FourArgRecompose(label, value, detail, onClick, changed, 1)
    }
}

fun AvatarSection(
    state: AvatarState,
    onAction: (Any?) -> Unit,
    modifier: Modifier2,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1026430931)
    val dirtyBase = changed or (if (composerImpl.changed(state)) 4 else 2)
    val dirty = (if ((changed and 0x30) == 0) {
        dirtyBase or (if (composerImpl.changedInstance(onAction)) 32 else 16)
    } else {
        dirtyBase
    }) or 0x180
    val usedModifier: Modifier2
    if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
        val empty = ComposerSentinels.EMPTY
        var queueValue: Any? = composerImpl.rememberedValue()
        // One SnackbarQueue is kept across recompositions and shared by the message collector and
        // the snackbar host.
        if (queueValue === empty) {
            queueValue = SnackbarQueue()
            composerImpl.updateRememberedValue(queueValue)
        }
        val snackbarQueue = queueValue as SnackbarQueue
        val messages = state.messages
        val actionChanged = (dirty and 0x70) == 32
        var actionValue: Any? = composerImpl.rememberedValue()
        if (actionChanged || actionValue === empty) {
            actionValue = ActionLambdas(19, onAction)
            composerImpl.updateRememberedValue(actionValue)
        }
        // Feeds state.messages into the queue; the action lambda is rebuilt when onAction changed
        // (bits 0x70 equal 32).
        MaterialDefaults.collectMessages(messages, snackbarQueue, actionValue as Function0<*>, composerImpl, 48)
        val fillSize = Sizing.fillSize
        val boxPolicy = Boxes.rememberBoxPolicy(Alignments.topStart, false)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentLocals()
        val materialized = RuntimeSupport.materializeModifier(composerImpl, fillSize)
        val factory = NodeSetters.factory
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, boxPolicy, NodeSetters.setMeasurePolicy)
        NodeUpdater.set(composerImpl, locals, NodeSetters.setLocals)
        NodeUpdater.setHash(composerImpl, keyHash, NodeSetters.setKeyHash)
        NodeUpdater.init(composerImpl, NodeSetters.initNode)
        NodeUpdater.set(composerImpl, materialized, NodeSetters.setModifier)
        val boxScope = BoxScopeImpl.INSTANCE
        // The surface is emitted before the snackbar host, so inside the box the host is drawn
        // over the screen content at bottom center.
        Surfaces.surface(
            fillSize, null, (composerImpl.consume(PaletteLocals.localPalette) as ColorPalette).screenBackground,
            0L, 0.0f, null,
            ComposeLambdas.rememberLambda(-800052180, ContentLambdas(1, state, onAction), composerImpl),
            composerImpl, 12582918, 122,
        )
        val bottomCenter = Alignments.bottomCenter
        val emptyModifier = EmptyModifier.INSTANCE
        MaterialDefaults.snackbarHost(snackbarQueue, boxScope.align(emptyModifier, bottomCenter), composerImpl, 6)
        composerImpl.end(true)
        usedModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        usedModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateBlock = ScreenRecompose(changed, 9, state, onAction, usedModifier)
    }
}

// Lets the edge effect absorb the fling when the fling distance stays within its remaining stretch.
fun absorbFling(effect: EdgeEffect, velocity: Float, size: Float, density: DensityScale): Float {
    // Friction grows in proportion to screen density; the other constants are used as given.
    val friction = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
    val scaledVelocity = (Math.abs(velocity) * 0.35f).toDouble()
    val inflexionFriction = FlingPhysics.inflexion * friction
    val log = Math.log(scaledVelocity / inflexionFriction)
    // Fling distance is inflexionFriction * exp(decelerationRate / decelerationMinusOne *
    // ln(0.35|v| / inflexionFriction)).
    val distance = (Math.exp(FlingPhysics.decelerationRate / FlingPhysics.decelerationMinusOne * log) * inflexionFriction).toFloat()
    val sdk = Build.VERSION.SDK_INT
    // From API 31 the threshold is the effect's remaining distance times size; below 31 it is 0,
    // so a fling counts as absorbed only when its computed distance is not positive.
    if (distance <= (if (sdk >= 31) EdgeEffectCompatApi.distanceOf(effect) else 0.0f) * size) {
        val rounded = velocity.roundToInt()
        if (sdk >= 31) {
            effect.onAbsorb(rounded)
            return velocity
        }
        // Below API 31, onAbsorb is called only on a finished effect, but the velocity is still
        // returned as consumed.
        if (effect.isFinished) {
            effect.onAbsorb(rounded)
        }
        return velocity
    }
    // Returning 0 tells the caller that none of the velocity was consumed here.
    return 0.0f
}

// Re-targets an RGB color space to the D50 white point.
fun adaptToD50(space: ColorSpaceBase): ColorSpaceBase {
    // Only a model that UiHelpers.sameModel matches against this constant is treated as RGB and
    // cast; all other spaces are returned as they are.
    if (UiHelpers.sameModel(space.model, 12884901888L)) {
        val rgb = space as RgbSpace
        val whitePoint = rgb.whitePoint
        val d50 = whitePointD50
        // Spaces whose white point is already within 0.001 of D50 are returned unchanged.
        if (!compareWhitePoints(whitePoint, d50)) {
            val d50Values = d50.toXyz()
            // The new transform is the Bradford adaptation multiplied by the space's existing
            // transform. Name, primaries, transfer functions and range are copied, and only the
            // white point and transform change.
            val transform = mul3x3(
                chromaticAdaptation(AdaptationMatrices.bradford.matrix, whitePoint.toXyz(), d50Values),
                rgb.transform,
            )
            return RgbSpace(
                rgb.name, rgb.primaries, d50, transform, rgb.oetf, rgb.eotf,
                rgb.min, rgb.max, rgb.transferParams, -1,
            )
        }
    }
    return space
}

fun compareWhitePoints(first: ChromaPoint, second: ChromaPoint): Boolean {
    if (first === second) {
        return true
    }
    // D65 (0.31271, 0.32902) and D60 (0.32168, 0.33767) differ by about 0.009 in x, so they
    // compare unequal.
    return Math.abs(first.x - second.x) < 0.001f && Math.abs(first.y - second.y) < 0.001f
}

fun connect(source: ColorSpaceBase, destination: ColorSpaceBase): ColorConnector {
    // The same instance needs no conversion, two RGB spaces get a dedicated connector, and every
    // other pair gets the general ColorConnector.
    if (source === destination) {
        return IdentityConnector(source, source, 1)
    }
    if (UiHelpers.sameModel(source.model, 12884901888L) && UiHelpers.sameModel(destination.model, 12884901888L)) {
        return RgbConnector(source as RgbSpace, destination as RgbSpace)
    }
    return ColorConnector(source, destination, 0)
}

fun hexDigit(c: Char): Int {
    // ':' follows '9', 'g' follows 'f' and 'G' follows 'F', so each range is end-exclusive; 'b'
    // gives 98 - 87 = 11, and 'B' gives 66 - 55 = 11.
    if ('0' <= c && c < ':') {
        return c.code - 48
    }
    if ('a' <= c && c < 'g') {
        return c.code - 87
    }
    if ('A' <= c && c < 'G') {
        return c.code - 55
    }
    // Non-hex characters go to Failures.unexpectedChar; 0 is returned if that call returns.
    Failures.unexpectedChar(c, "Unexpected hex digit: ")
    return 0
}

// Mixes three hex key parts by XOR and stretches them with PBKDF2.
fun exportRootKey(
    first: String?,
    second: String?,
    third: String?,
    salt: ByteArray,
    exportLength: Int,
    useSha256: Boolean,
): ByteArray? {
    // Checks run in order: exportLength at least 16, then each part's string length at least
    // exportLength; the first failure logs and returns an empty array.
    if (exportLength >= 16) {
        if (first != null && first.length >= exportLength) {
            if (second != null && second.length >= exportLength) {
                if (third != null && third.length >= exportLength) {
                    val firstBytes = hexToBytes(first)
                    val secondBytes = hexToBytes(second)
                    val thirdBytes = hexToBytes(third)
                    // The shortest decoded length of the three parts is used, because XOR needs a
                    // byte from all three at each index.
                    var length = firstBytes.size
                    val secondLength = secondBytes.size
                    var minLength = thirdBytes.size
                    if (secondLength < length) {
                        length = secondLength
                    }
                    if (minLength >= length) {
                        minLength = length
                    }
                    val keyLongEnough = minLength >= 16
                    // Salt and mixed key must both be at least 16 bytes, otherwise illegalArgument
                    // is called and null returned. With exportLength 32, 32-character hex parts
                    // decode to exactly 16 bytes and pass.
                    if ((salt.size >= 16) and keyLongEnough) {
                        val mixed = CharArray(minLength)
                        for (index in 0 until minLength) {
                            mixed[index] = (firstBytes[index].toInt() xor secondBytes[index].toInt() xor thirdBytes[index].toInt()).toChar()
                        }
                        if (!useSha256) {
                            KeyLog.info("BaseKeyUtil", "exportRootKey: sha1")
                            // exportLength * 8 is the output size in bits, so 32 requests 256
                            // bits.
                            return Pbkdf2Util.derive(mixed, salt, exportLength * 8, false)
                        }
                        KeyLog.info("BaseKeyUtil", "exportRootKey: sha256")
                        return Pbkdf2Util.derive(mixed, salt, exportLength * 8, true)
                    }
                    ErrorThrower.illegalArgument("key length must be more than 128bit.")
                    return null
                }
                KeyLog.error("BaseKeyUtil", "material(third) length must be Greater than or equal to export length.")
                return ByteArray(0)
            }
            KeyLog.error("BaseKeyUtil", "material(second) length must be Greater than or equal to export length.")
            return ByteArray(0)
        }
        KeyLog.error("BaseKeyUtil", "material(first) length must be Greater than or equal to export length.")
        return ByteArray(0)
    }
    KeyLog.error("BaseKeyUtil", "exportLen length must be more than 128bit.")
    return ByteArray(0)
}

fun exceptionFromStatus(status: Status): ApiFailure {
    // A status that carries a resolution becomes ResolvableApiFailure, and every other status
    // becomes a plain ApiFailure.
    if (status.resolution != null) {
        return ResolvableApiFailure(status)
    }
    return ApiFailure(status)
}

fun hexToBytes(s: String?): ByteArray {
    // Null and empty input both yield an empty array.
    if (TextUtils.isEmpty(s)) {
        return ByteArray(0)
    }
    val upper = try {
        s!!.uppercase(Locale.ENGLISH)
    } catch (e: Throwable) {
        KeyLog.error("HexUtil", "hex string toUpperCase exception : " + e.message)
        return ByteArray(0)
    }
    // Two characters make one byte, and a trailing odd character is dropped, so "abc" gives one
    // byte.
    val count = upper.length / 2
    val result = ByteArray(count)
    try {
        val bytes = upper.toByteArray(Charsets.UTF_8)
        for (index in 0 until count) {
            val position = index * 2
            // Each digit is decoded on its own with Byte.decode. For "A5", 10 shl 4 = 160, which
            // is -96 as a byte, and xor 5 gives -91, which is 0xA5.
            val high = (java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[position]), Charsets.UTF_8)).toInt() shl 4).toByte()
            result[index] = (high.toInt() xor java.lang.Byte.decode("0x" + String(byteArrayOf(bytes[position + 1]), Charsets.UTF_8)).toInt()).toByte()
        }
        return result
    } catch (e: UnsupportedEncodingException) {
        KeyLog.error("HexUtil", "hex string 2 byte array exception : " + e.message)
        return ByteArray(0)
    } catch (e: NumberFormatException) {
        KeyLog.error("HexUtil", "hex string 2 byte array exception : " + e.message)
        return ByteArray(0)
    }
}
