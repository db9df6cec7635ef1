/*
 * Holds column-major 3x3 colour matrix math, resource and XML helpers, a Firestore-to-User mapper
 * and several composables written directly against the Compose composer. inverse3x3, mul3x3 and
 * mul3x3Float3 combine in chromaticAdaptation to build a white-point adaptation matrix. Each
 * composable follows the same sequence: open a restart group, build a dirty mask from the caller's
 * changed bits plus per-argument comparisons, then either emit nodes or call skipToGroupEnd.
 * Afterwards it ends the group and registers a scope that calls the function again with bit 0 set.
 * Remembered values are read back by slot position, so the order of rememberedValue calls in each
 * function must stay the same on every composition. SecurityPromptSection shows ConfirmDialog only
 * while a remembered boolean state is true.
 */
@file:JvmName("ComposeUtils")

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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.IntState as IntCell
import androidx.compose.runtime.MutableIntState as MutableIntCell
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Modifier as Modifier2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.beldania.laynfleet.core.model.AccountStatus
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.User
import com.beldania.laynrider.R
import com.google.android.gms.common.api.Status
import com.google.firebase.firestore.DocumentSnapshot
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import kotlin.coroutines.Continuation
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import unnamed.AppColors as ColorPalette
import unnamed.TextStyles as TypeScale

/**
 * Shared and mutable, and stays null until some caller assigns it; nothing in these helpers
 * creates an executor.
 */
var executor: ExecutorService? = null

/**
 * Zero-length, so this one shared instance can never change and can be handed out wherever an
 * empty continuation array is needed.
 */
val EMPTY_CONTINUATIONS: Array<Continuation<*>> = arrayOf()

val LOCK = Any()

val fullOpacity = 1.0f

/**
 * The middle component is 1, so the first and third components are relative to Y.
 */
val d50Xyz = floatArrayOf(0.964212f, 1.0f, 0.825188f)

// Inverts a column-major 3x3 matrix.
fun inverse3x3(m: FloatArray): FloatArray {
    // Reads column-major: entry (row r, column c) sits at index c*3 + r, so m01 is m[3] and m10 is
    // m[1].
    val m00 = m[0]
    val m01 = m[3]
    val m02 = m[6]
    val m10 = m[1]
    val m11 = m[4]
    val m12 = m[7]
    val m20 = m[2]
    val m21 = m[5]
    val m22 = m[8]
    // x0, y0 and z0 are the cofactors of m00, m01 and m02, which form the first column of the
    // inverse and also give the determinant.
    val x0 = m11 * m22 - m12 * m21
    val y0 = m12 * m20 - m10 * m22
    val z0 = m10 * m21 - m11 * m20
    // Expands along the first row; a singular matrix gives det 0, and float division then yields
    // Infinity or NaN entries rather than an exception. The identity matrix gives det 1 and comes
    // back unchanged.
    val det = m02 * z0 + (m01 * y0 + m00 * x0)
    // Sized from the input, so an array longer than nine keeps zeros after index 8.
    val inverted = FloatArray(m.size)
    inverted[0] = x0 / det
    inverted[1] = y0 / det
    inverted[2] = z0 / det
    inverted[3] = (m02 * m21 - m01 * m22) / det
    inverted[4] = (m22 * m00 - m02 * m20) / det
    inverted[5] = (m20 * m01 - m21 * m00) / det
    inverted[6] = (m01 * m12 - m02 * m11) / det
    inverted[7] = (m02 * m10 - m12 * m00) / det
    inverted[8] = (m00 * m11 - m01 * m10) / det
    return inverted
}

// Multiplies two column-major 3x3 matrices; returns zeros when either is too short.
fun mul3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    // Entry (r, c) is row r of lhs (lhs[r], lhs[3+r], lhs[6+r]) dotted with column c of rhs
    // (rhs[3c] to rhs[3c+2]); for example, product[3] is row 0, column 1.
    val product = FloatArray(9)
    if (lhs.size < 9 || rhs.size < 9) {
        return product
    }
    product[0] = lhs[6] * rhs[2] + (lhs[3] * rhs[1] + lhs[0] * rhs[0])
    product[1] = lhs[7] * rhs[2] + (rhs[1] * lhs[4] + lhs[1] * rhs[0])
    product[2] = rhs[2] * lhs[8] + (rhs[1] * lhs[5] + lhs[2] * rhs[0])
    product[3] = lhs[6] * rhs[5] + (lhs[3] * rhs[4] + rhs[3] * lhs[0])
    product[4] = lhs[7] * rhs[5] + (lhs[4] * rhs[4] + lhs[1] * rhs[3])
    product[5] = rhs[5] * lhs[8] + (lhs[5] * rhs[4] + rhs[3] * lhs[2])
    product[6] = lhs[6] * rhs[8] + (lhs[3] * rhs[7] + lhs[0] * rhs[6])
    product[7] = lhs[7] * rhs[8] + (lhs[4] * rhs[7] + lhs[1] * rhs[6])
    product[8] = lhs[8] * rhs[8] + (lhs[5] * rhs[7] + lhs[2] * rhs[6])
    return product
}

// Multiplies a column-major 3x3 matrix by a 3-vector in place.
fun mul3x3Float3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    // A short matrix or vector comes back untouched instead of failing, so callers cannot tell
    // from the result that nothing was done.
    if (lhs.size < 9 || rhs.size < 3) {
        return rhs
    }
    // The inputs are copied first because rhs is overwritten row by row while the later rows still
    // need the original x, y and z.
    val x = rhs[0]
    val y = rhs[1]
    val z = rhs[2]
    rhs[0] = lhs[6] * z + (lhs[3] * y + lhs[0] * x)
    rhs[1] = lhs[7] * z + (lhs[4] * y + lhs[1] * x)
    rhs[2] = lhs[8] * z + (lhs[5] * y + lhs[2] * x)
    return rhs
}

// Keeps a single element as is and turns several into an ArrayList.
fun appendOrWrap(current: Any?, element: Any?): Any? {
    // Callers must keep the returned value. The first element comes back bare, the second builds a
    // new list, and every later element is added to that same list in place.
    if (current == null) {
        return element
    }
    if (current is ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        (current as ArrayList<Any?>).add(element)
        return current
    }
    // Capacity 4 holds the existing value and the new element with room for two more before the
    // list grows.
    val list = ArrayList<Any?>(4)
    list.add(current)
    list.add(element)
    return list
}

/**
 * Returns one list of decoded byte arrays per certificate set; id 0 or an empty typed array gives
 * an empty list.
 */
fun readCerts(resources: Resources, id: Int): List<List<ByteArray>> {
    if (id == 0) {
        return Collections.emptyList()
    }
    // Recycled in the finally block on every path, including the early return for an empty array.
    val array = resources.obtainTypedArray(id)
    try {
        if (array.length() == 0) {
            return Collections.emptyList()
        }
        val list = ArrayList<List<ByteArray>>()
        // Type 1 is a reference: each entry points to its own string array.
        if (array.getType(0) == 1) {
            for (index in 0 until array.length()) {
                val certsId = array.getResourceId(index, 0)
                // Entries without a resource id are skipped rather than added as empty sets.
                if (certsId != 0) {
                    val strings = resources.getStringArray(certsId)
                    val certs = ArrayList<ByteArray>()
                    for (s in strings) {
                        // Flag 0 is Base64.DEFAULT decoding; a malformed string makes decode
                        // throw, and the array is still recycled.
                        certs.add(Base64.decode(s, 0))
                    }
                    list.add(certs)
                }
            }
        } else {
            // Otherwise the id itself names one string array, so the result holds exactly one set.
            val strings = resources.getStringArray(id)
            val certs = ArrayList<ByteArray>()
            for (s in strings) {
                certs.add(Base64.decode(s, 0))
            }
            list.add(certs)
        }
        return list
    } finally {
        array.recycle()
    }
}

fun debugString(o: Any): String {
    // Anonymous classes have an empty simple name, so the full binary name is used for them
    // instead.
    val name = if (o.javaClass.isAnonymousClass) o.javaClass.name else o.javaClass.simpleName
    // Zero-pads the identity hash to at least seven hex digits; for example, 0x1a2b becomes
    // 0001a2b.
    return StringBuilder(name).append('@')
        .append(String.format("%07x", System.identityHashCode(o))).toString()
}

@Throws(IOException::class, XmlPullParserException::class)
fun skipTag(parser: XmlPullParser) {
    var depth = 1
    while (depth > 0) {
        when (parser.next()) {
            XmlPullParser.START_TAG -> depth++
            XmlPullParser.END_TAG -> depth--
        }
    }
}

fun toUser(document: DocumentSnapshot): User? {
    // Missing documents map to null; in existing ones every absent string field becomes an empty
    // string.
    if (!document.exists()) {
        return null
    }
    // A missing or false suspended flag both give ACTIVE; only an explicit true gives SUSPENDED.
    val suspended = document.getBoolean("suspended") == true
    return User(
        document.id!!,
        document.getString("displayName") ?: "",
        document.getString("phone") ?: "",
        document.getString("email") ?: "",
        document.getString("photoUrl") ?: "",
        if (suspended) AccountStatus.SUSPENDED else AccountStatus.ACTIVE,
        document.getString("suspendedReason") ?: "",
    )
}

fun bytesToHex(bytes: ByteArray?): String {
    // Null and empty input both give an empty string.
    if (bytes != null && bytes.size != 0) {
        val builder = StringBuilder()
        for (index in bytes.indices) {
            // Masking with 0xff turns a signed byte into 0..255, so -1 becomes ff; single digits
            // get a leading 0, so 10 becomes 0a.
            val hex = Integer.toHexString(bytes[index].toInt() and 0xff)
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        return builder.toString()
    }
    return ""
}

fun chromaticAdaptation(matrix: FloatArray, srcWhitePoint: FloatArray, dstWhitePoint: FloatArray): FloatArray {
    // Both white-point arrays are transformed in place into the matrix's space, so the caller's
    // arrays hold converted values afterwards.
    mul3x3Float3(matrix, srcWhitePoint)
    mul3x3Float3(matrix, dstWhitePoint)
    // Per-channel ratio of destination white to source white in the transformed space.
    val lms = floatArrayOf(
        dstWhitePoint[0] / srcWhitePoint[0],
        dstWhitePoint[1] / srcWhitePoint[1],
        dstWhitePoint[2] / srcWhitePoint[2],
    )
    val inverted = inverse3x3(matrix)
    val l = lms[0]
    val m = lms[1]
    val s = lms[2]
    // The scaled array multiplies row i of matrix by the i-th ratio, which is diag(lms) times
    // matrix. The result is therefore inverse(matrix) * diag(lms) * matrix, in column-major order.
    return mul3x3(
        inverted,
        floatArrayOf(
            matrix[0] * l, matrix[1] * m, matrix[2] * s,
            matrix[3] * l, matrix[4] * m, matrix[5] * s,
            l * matrix[6], m * matrix[7], s * matrix[8],
        ),
    )
}

// Sizes are packed as two floats: width in the high bits, height in the low bits.
fun minScale(source: Long, destination: Long): Float {
    // Source 100x50 and destination 200x200 give a width ratio of 2 and a height ratio of 4, so 2
    // is returned; a zero source component gives Infinity for that axis.
    return Math.min(
        Float.fromBits((destination shr 32).toInt()) / Float.fromBits((source shr 32).toInt()),
        Float.fromBits((destination and 0xffffffffL).toInt()) / Float.fromBits((source and 0xffffffffL).toInt()),
    )
}

fun hexIdentity(o: Any): String = Integer.toHexString(System.identityHashCode(o))

/**
 * Shows label and value at the two ends of a full-width SpaceBetween row. The label is drawn in
 * the palette's secondary text colour, and the value sits in a weight-1 slot.
 */
fun LabelWithValue(label: String, value: String, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(722414399)
    // Bits 4 or 2 record whether label differs or matches its last value, and bits 32 or 16 do the
    // same for value; the caller's changed bits are or-ed in.
    val dirty = changed or (if (composerImpl.changed(label)) 4 else 2) or
        (if (composerImpl.changed(value)) 32 else 16)
    // (dirty and 0x13) equals 18 only when label matched (2), value matched (16) and bit 0 is
    // clear; any change or forced run executes the body.
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val rowModifier = Size.padded(SizeModifiers.FILL_MAX_WIDTH, 0.0f, 4.0f)
        val rowPolicy = RowLayout.measurePolicy(Arrangement.SpaceBetween, Alignments.CENTER_VERTICALLY, composerImpl, 6)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val factory = ComposeUiNodeSetters.CONSTRUCTOR
        // Creates the row node on first insertion and reuses the existing one afterwards; the five
        // setters then apply measure policy, locals, key hash, reset and modifier.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        PolylineDecoder.set(composerImpl, rowPolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
        PolylineDecoder.set(composerImpl, locals, ComposeUiNodeSetters.SET_LOCAL_MAP)
        PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
        PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
        PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
        val typography = TypographyLocals.CURRENT
        val labelStyle = (composerImpl.consume(typography) as TypeScale).labelStyle
        // dirty and 0xe passes the label's own change bits on to the text call as its
        // first-argument bits.
        TextViews.text(
            label, null, (composerImpl.consume(ColorLocals.CURRENT) as ColorPalette).secondaryText,
            0L, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, dirty and 0xe, 0, 131066,
        )
        val valueStyle = (composerImpl.consume(typography) as TypeScale).labelStyle
        // (dirty shr 3) and 0xe moves value's bits down into the first-argument slot: 32 becomes 4
        // and 16 becomes 2.
        TextViews.text(
            value, Size.paddedSides(WeightModifier(1.0f, false), 8.0f, 0.0f, 0.0f, 0.0f, 14),
            0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, valueStyle, composerImpl, (dirty shr 3) and 0xe, 24960, 110588,
        )
        // Ends the row node opened by startReusableNode.
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // A restart calls the function again with changed or 1; bit 0 makes the mask check fail,
        // so the body always runs on restart.
        scope.updateScope { c, _ -> LabelWithValue(label, value, c, changed or 1) }
    }
}

fun StarRating(
    onRate: (Any?) -> Unit,
    rating: Int,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1438368545)
    // Rating is compared as an int (4 or 2) and onRate by instance (32 or 16).
    val dirty = (if (composerImpl.changedInt(rating)) 4 else 2) or changed or
        (if (composerImpl.changedInstance(onRate)) 32 else 16)
    if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
        val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(4.0f), Alignments.CENTER_VERTICALLY, composerImpl, 6)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val emptyModifier = EmptyModifier
        val materialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
        val factory = ComposeUiNodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        PolylineDecoder.set(composerImpl, rowPolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
        PolylineDecoder.set(composerImpl, locals, ComposeUiNodeSetters.SET_LOCAL_MAP)
        PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
        PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
        PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
        // This group wraps the loop; remember slots inside it are matched to stars by position,
        // once per iteration.
        composerImpl.startReplaceGroup(-1190523253)
        // Always draws five stars. A rating of 3 gives three filled and two empty, 0 or below
        // gives none filled, and above 5 gives all filled.
        for (star in 1..5) {
            val filled = star <= rating
            val symbol = if (filled) "\u2605" else "\u2606"
            val style = (composerImpl.consume(TypographyLocals.CURRENT) as TypeScale).starStyle
            val color: Long
            if (filled) {
                // The two colour branches use different group keys, so their slots stay separate
                // when a star flips between filled and empty.
                composerImpl.startReplaceGroup(-319685532)
                color = (composerImpl.consume(ColorLocals.CURRENT) as ColorPalette).starFilled
            } else {
                composerImpl.startReplaceGroup(-319684222)
                color = (composerImpl.consume(ColorLocals.CURRENT) as ColorPalette).starEmpty
            }
            composerImpl.end(false)
            val clipped = emptyModifier.clip(Shapes.CIRCLE)
            // The click lambda is rebuilt when onRate changed (bits 0x70 equal 32) or this star's
            // stored number differs; otherwise the remembered instance is reused, so clickable
            // receives the same lambda each time.
            val invalid = ((dirty and 0x70) == 32) or composerImpl.changedInt(star)
            var clickValue: Any? = composerImpl.rememberedValue()
            if (invalid || clickValue === Composer.Empty) {
                // Captures this iteration's star, so each star reports its own number from 1 to 5.
                clickValue = { onRate(star) }
                composerImpl.updateRememberedValue(clickValue)
            }
            TextViews.text(
                symbol,
                Size.padded(clipped.clickable(onClick = clickValue as () -> Unit), 4.0f, 4.0f),
                color, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131064,
            )
        }
        // Closes the loop group first and then the row node, matching the order in which they were
        // opened.
        composerImpl.end(false)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> StarRating(onRate, rating, c, changed or 1) }
    }
}

fun ConfirmDialog(
    isSaving: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(224622448)
    val dirty = changed or (if (composerImpl.changed(isSaving)) 4 else 2) or
        (if (composerImpl.changedInstance(onConfirm)) 32 else 16)
    // Mask 0x93 also checks bit 7 (onDismiss), which only the caller can set. Skipping therefore
    // needs the caller to report onDismiss as unchanged, as SecurityPromptSection does by passing
    // 384.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val empty = Composer.Empty
        var countdownValue: Any? = composerImpl.rememberedValue()
        if (countdownValue === empty) {
            // The countdown starts at 5 and is remembered, so it keeps counting across
            // recompositions instead of restarting.
            countdownValue = mutableIntStateOf(5)
            composerImpl.updateRememberedValue(countdownValue)
        }
        val countdown = countdownValue as IntCell
        var tickerValue: Any? = composerImpl.rememberedValue()
        if (tickerValue === empty) {
            // Built once around the same state object; launchedEffect keyed on Unit starts it once
            // and keeps it running while the dialog stays in composition.
            tickerValue = countdownTicker(countdown as MutableIntCell)
            composerImpl.updateRememberedValue(tickerValue)
        }
        val ticker = tickerValue as Function2<*, *, *>
        Effects.launchedEffect(composerImpl, Unit, ticker)
        // Confirming is allowed once the countdown ran out and nothing is being saved.
        val confirmEnabled = (countdown as MutableIntCell).intValue == 0 && !isSaving
        // True only when isSaving's bits are 4, meaning it changed; the dismiss lambda is then
        // rebuilt so it reads the new isSaving.
        val savingChanged = (dirty and 0xe) == 4
        var dismissValue: Any? = composerImpl.rememberedValue()
        if (savingChanged || dismissValue === empty) {
            // Dismissal is ignored while a save is in progress.
            dismissValue = { if (!isSaving) onDismiss() }
            composerImpl.updateRememberedValue(dismissValue)
        }
        // The confirm and dismiss buttons are remembered composable lambdas built from the current
        // values; title and text come from shared DialogSingletons.
        MaterialParts.alertDialog(
            dismissValue as Function0<*>,
            ComposableLambdas.rememberLambda(1376672296, ConfirmButtonContent(onConfirm, confirmEnabled, isSaving, countdown), composerImpl),
            null,
            ComposableLambdas.rememberLambda(-759210906, DismissButtonContent(onDismiss, isSaving), composerImpl),
            DialogSingletons.title,
            DialogSingletons.text,
            null,
            0L,
            0L,
            0L,
            0L,
            null,
            composerImpl,
            1772592,
        )
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> ConfirmDialog(isSaving, onConfirm, onDismiss, c, changed or 1) }
    }
}

fun AuditEventRow(event: BookingAuditEvent, composer: UiComposer, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-601865745)
    val dirty = changed or (if (composerImpl.changed(event)) 4 else 2)
    // Only event is compared: (dirty and 3) equals 2 when event matched and bit 0 is clear.
    if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        val rowModifier = Size.padded(SizeModifiers.FILL_MAX_WIDTH, 0.0f, 4.0f)
        val centerVertically = Alignments.CENTER_VERTICALLY
        val rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composerImpl, 48)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val materialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
        val factory = ComposeUiNodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
        PolylineDecoder.set(composerImpl, rowPolicy, setMeasurePolicy)
        val setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP
        PolylineDecoder.set(composerImpl, locals, setLocals)
        val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
        PolylineDecoder.setHash(composerImpl, keyHash, setKeyHash)
        val initNode = ComposeUiNodeSetters.SET_RESET
        PolylineDecoder.reset(composerImpl, initNode)
        val setModifier = ComposeUiNodeSetters.SET_MODIFIER
        PolylineDecoder.set(composerImpl, materialized, setModifier)
        val emptyModifier = EmptyModifier
        // An 8dp circle filled with the palette accent colour marks each event, followed by a 12dp
        // gap.
        val dotModifier = SizeModifiers.size(emptyModifier, 8.0f).clip(Shapes.CIRCLE)
        val palette = ColorLocals.CURRENT
        Boxes.emptyBox(
            Backgrounds.background(dotModifier, Color((composerImpl.consume(palette) as ColorPalette).accent.toULong()), Shapes.CIRCLE),
            composerImpl,
            0,
        )
        Spacers.spacer(composerImpl, emptyModifier.width(12.dp))
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val columnKeyHash = composerImpl.compoundKeyHash.hashCode()
        val columnLocals = composerImpl.currentCompositionLocalMap
        val columnMaterialized = ModifierMaterializer.materialize(composerImpl, emptyModifier)
        // The nested column node is created or reused in the same way as the row that holds it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        PolylineDecoder.set(composerImpl, columnPolicy, setMeasurePolicy)
        PolylineDecoder.set(composerImpl, columnLocals, setLocals)
        PolylineDecoder.updateKeyHash(columnKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
        PolylineDecoder.set(composerImpl, columnMaterialized, setModifier)
        // The when has no else branch, so every event type must have a string here for the code to
        // compile.
        val labelRes = when (event.event) {
            BookingAuditEventType.DISPATCHED -> R.string.audit_event_dispatched
            BookingAuditEventType.DELIVERED -> R.string.audit_event_delivered
            BookingAuditEventType.REVIEWING -> R.string.audit_event_reviewing
            BookingAuditEventType.QUOTED -> R.string.audit_event_quoted
            BookingAuditEventType.PRICE_APPROVED -> R.string.audit_event_price_approved
            BookingAuditEventType.SCHEDULED_CONFIRMED -> R.string.audit_event_scheduled_confirmed
            BookingAuditEventType.EN_ROUTE -> R.string.audit_event_en_route
            BookingAuditEventType.ARRIVED -> R.string.audit_event_arrived
            BookingAuditEventType.IN_TRIP -> R.string.audit_event_in_trip
            BookingAuditEventType.AT_DESTINATION -> R.string.audit_event_at_destination
            BookingAuditEventType.RETURN_TRIP -> R.string.audit_event_return_trip
            BookingAuditEventType.COMPLETED -> R.string.audit_event_completed
            BookingAuditEventType.CANCELLED_BY_RIDER -> R.string.audit_event_cancelled_by_rider
            BookingAuditEventType.CANCELLED_BY_DRIVER -> R.string.audit_event_cancelled_by_driver
            BookingAuditEventType.DRIVER_DECLINED -> R.string.audit_event_driver_declined
            BookingAuditEventType.DRIVER_TIMEOUT -> R.string.audit_event_driver_timeout
            BookingAuditEventType.NO_DRIVER_AVAILABLE -> R.string.audit_event_no_driver_available
            BookingAuditEventType.NO_SHOW -> R.string.audit_event_no_show
        }
        val label = StringResources.get(composerImpl, labelRes)
        val typography = TypographyLocals.CURRENT
        TextViews.text(
            label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
            (composerImpl.consume(typography) as TypeScale).eventStyle, composerImpl, 0, 0, 131070,
        )
        // Zero or negative timestamps show no time; the else branch opens an empty group so slot
        // positions stay the same.
        if (event.timestamp > 0L) {
            composerImpl.startReplaceGroup(428333665)
            val timestamp = event.timestamp
            val time = if (timestamp == 0L) {
                ""
            } else {
                // Date takes milliseconds, and the pattern gives 24-hour time in the default
                // locale and time zone, such as 14:05.
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))
            }
            val timeStyle = (composerImpl.consume(typography) as TypeScale).eventStyle
            TextViews.text(
                time, null, (composerImpl.consume(palette) as ColorPalette).secondaryText,
                0L, null, 0L, null, 0L, 0, false, 0, 0, timeStyle, composerImpl, 0, 0, 131066,
            )
        } else {
            composerImpl.startReplaceGroup(413099769)
        }
        // Closes the replace group, then the column node, then the row node.
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> AuditEventRow(event, c, changed or 1) }
    }
}

fun BookingDetailCard(
    data: BookingDetailCardData,
    onEvent: (Any?) -> Unit,
    modifier: Modifier,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1855020865)
    val dirty = changed or (if (composerImpl.changedInstance(data)) 4 else 2) or
        (if (composerImpl.changedInstance(onEvent)) 32 else 16) or
        (if (composerImpl.changed(modifier)) 256 else 128)
    // Data (4 or 2), onEvent (32 or 16) and modifier (256 or 128) are compared; the body is
    // skipped only when all three matched and bit 0 is clear.
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val booking = data.booking
        // With no booking nothing is drawn, and the scope is registered at once so a later
        // recomposition retries with the same arguments.
        if (booking == null) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> BookingDetailCard(data, onEvent, modifier, c, changed or 1) }
            }
            return
        }
        // Extends the caller's modifier with fill-max-size, safe drawing insets and vertical
        // scroll with a remembered scroll state. The 16dp padding comes after the scroll, so it
        // applies inside the scrolled area.
        val columnModifier = ScrollModifiers.verticalScroll(
            modifier.then(SizeModifiers.FILL_MAX_SIZE).safeDrawingPadding(),
            ScrollModifiers.rememberScrollState(composerImpl),
        ).padding(16.dp)
        val columnPolicy = ColumnLayout.measurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0)
        val keyHash = composerImpl.compoundKeyHash.hashCode()
        val locals = composerImpl.currentCompositionLocalMap
        val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
        val factory = ComposeUiNodeSetters.CONSTRUCTOR
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        PolylineDecoder.set(composerImpl, columnPolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
        PolylineDecoder.set(composerImpl, locals, ComposeUiNodeSetters.SET_LOCAL_MAP)
        PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
        PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
        PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
        val fillWidth = SizeModifiers.FILL_MAX_WIDTH
        UiComponents.card(
            fillWidth, null, null, null, null,
            ComposableLambdas.rememberLambda(-258234713, BookingCardSections(21, booking, data), composerImpl),
            composerImpl, 196614, 30,
        )
        val emptyModifier = EmptyModifier
        Spacers.spacer(composerImpl, emptyModifier.height(16.dp))
        UiComponents.card(
            fillWidth, null, null, null, null,
            ComposableLambdas.rememberLambda(743436446, BookingEventSections(booking, 3), composerImpl),
            composerImpl, 196614, 30,
        )
        Spacers.spacer(composerImpl, emptyModifier.height(16.dp))
        // The third card appears only when the booking has events; the empty branch keeps slot
        // positions the same.
        if (booking.events.isNotEmpty()) {
            composerImpl.startReplaceGroup(657321822)
            UiComponents.card(
                fillWidth, null, null, null, null,
                ComposableLambdas.rememberLambda(-589726270, BookingEventSections(booking, 4), composerImpl),
                composerImpl, 196614, 30,
            )
        } else {
            composerImpl.startReplaceGroup(649829773)
        }
        composerImpl.end(false)
        Spacers.spacer(composerImpl, emptyModifier.height(16.dp))
        // The feedback card appears only for completed bookings.
        if (booking.status == BookingStatus.COMPLETED) {
            composerImpl.startReplaceGroup(658242956)
            UiComponents.card(
                fillWidth, null, null, null, null,
                ComposableLambdas.rememberLambda(7630073, BookingFeedbackSections(data, onEvent, 1), composerImpl),
                composerImpl, 196614, 30,
            )
        } else {
            composerImpl.startReplaceGroup(649829773)
        }
        composerImpl.end(false)
        // The full-width 48dp button appears only when not loading; its click lambda is rebuilt
        // when onEvent changed (bits 0x70 equal 32).
        if (!data.isLoading) {
            composerImpl.startReplaceGroup(663208412)
            Spacers.spacer(composerImpl, emptyModifier.height(16.dp))
            val buttonShape = Shapes.rounded(12.0f)
            val buttonModifier = fillWidth.height(48.dp)
            val eventChanged = (dirty and 0x70) == 32
            var clickValue: Any? = composerImpl.rememberedValue()
            if (eventChanged || clickValue === Composer.Empty) {
                clickValue = CallbackLambdas(14, onEvent)
                composerImpl.updateRememberedValue(clickValue)
            }
            Buttons.button(
                clickValue as Function0<*>, buttonModifier, false, buttonShape, null, null, null, null,
                UiHelpers.buttonLabel, composerImpl, 805306416, 500,
            )
        } else {
            composerImpl.startReplaceGroup(649829773)
        }
        composerImpl.end(false)
        Spacers.spacer(composerImpl, emptyModifier.height(24.dp))
        composerImpl.end(true)
    } else {
        composerImpl.skipToGroupEnd()
    }
    // Returns without registering when no restart scope exists.
    val scope = composerImpl.endRestartGroup() ?: return
    scope.updateScope { c, _ -> BookingDetailCard(data, onEvent, modifier, c, changed or 1) }
}

fun TripDetailScreen(
    data: BookingDetailCardData,
    onEvent: (Any?) -> Unit,
    modifier: Modifier,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-1852428486)
    // A caller that set bits in 6 has already reported data's state; otherwise bit 8 of changed
    // picks changedInstance over changed for the comparison.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.changed(data) else composerImpl.changedInstance(data)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onEvent)) 32 else 16)
    }
    // Defaults bit 4 means modifier was omitted. Then 0x180 marks it as never changed and
    // EmptyModifier is used in its place.
    val modifierDefaulted = defaults and 4
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    val usedModifier: Modifier
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        usedModifier = if (modifierDefaulted != 0) EmptyModifier else modifier
        val title = StringResources.get(composerImpl, R.string.trip_detail_title)
        val eventChanged = (dirty and 0x70) == 32
        var backValue: Any? = composerImpl.rememberedValue()
        if (eventChanged || backValue === Composer.Empty) {
            backValue = CallbackLambdas(12, onEvent)
            composerImpl.updateRememberedValue(backValue)
        }
        // (dirty and 0x380) passes modifier's three bits through, and 0xc00 is added for the
        // content lambda.
        AppHelpers.scaffoldWithBack(
            title,
            backValue as () -> Unit,
            usedModifier,
            ComposableLambdas.rememberLambda(-1846999917, BookingFeedbackSections(data, onEvent, 0), composerImpl),
            composerImpl,
            (dirty and 0x380) or 0xc00,
            0,
        )
    } else {
        composerImpl.skipToGroupEnd()
        // When skipped, the incoming modifier is kept, so the restart lambda passes the same value
        // again.
        usedModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // Because the original defaults are passed along, a restart with bit 4 set resolves
        // modifier to EmptyModifier again.
        scope.updateScope { c, _ -> TripDetailScreen(data, onEvent, usedModifier, c, changed or 1, defaults) }
    }
}

/**
 * A state flow that starts at this value (null included).
 */
fun Any?.wrapNullable(): MutableStateFlow<Any?> = MutableStateFlow(this)

fun SecurityPromptSection(
    state: SecurityState,
    onAction: (Any?) -> Unit,
    modifier: Modifier2?,
    composer: UiComposer,
    changed: Int,
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(482892201)
    val dirtyBase = changed or (if (composerImpl.changed(state)) 4 else 2)
    // 0x180 is always or-ed in, so modifier never counts as changed.
    val dirty = (if ((changed and 0x30) == 0) {
        dirtyBase or (if (composerImpl.changedInstance(onAction)) 32 else 16)
    } else {
        dirtyBase
    }) or 0x180
    val usedModifier: Modifier2?
    if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
        val empty = Composer.Empty
        // Dialog visibility starts false in a remembered state that is shared with CardContents
        // and the dialog lambdas.
        var dialogValue: Any? = composerImpl.rememberedValue()
        if (dialogValue === empty) {
            dialogValue = mutableStateOf<Any?>(false)
            composerImpl.updateRememberedValue(dialogValue)
        }
        val showDialog = dialogValue as MutableValue<Any?>
        val title = StringResources.get(composerImpl, R.string.security_title)
        val actionBits = dirty and 0x70
        val actionChanged = actionBits == 32
        var backValue: Any? = composerImpl.rememberedValue()
        if (actionChanged || backValue === empty) {
            backValue = CallbackLambdas(9, onAction)
            composerImpl.updateRememberedValue(backValue)
        }
        val onBack = backValue as Function0<*>
        val content = ComposableLambdas.rememberLambda(488320770, CardContents(state, onAction, showDialog, 6), composerImpl)
        val emptyModifier = EmptyModifier.instance
        AppHelpers.scaffoldWithBack(title, onBack as () -> Unit, emptyModifier, content, composerImpl, 3456, 0)
        // Reading showDialog here means any write to it recomposes this function, which then shows
        // or drops the dialog.
        if (showDialog.value as Boolean) {
            // Each branch opens a replace group with its own key, and the shared endReplaceGroup below
            // closes whichever one was opened.
            composerImpl.startReplaceGroup(1997528708)
            val isSaving = state.isSaving
            var confirmValue: Any? = composerImpl.rememberedValue()
            // Rebuilt when onAction changed (bits equal 32). The dismiss lambda below depends only
            // on showDialog, so it is created once.
            if (actionBits == 32 || confirmValue === empty) {
                confirmValue = DialogActionLambdas(onAction, showDialog, 2)
                composerImpl.updateRememberedValue(confirmValue)
            }
            val onConfirm = confirmValue as () -> Unit
            var dismissValue: Any? = composerImpl.rememberedValue()
            if (dismissValue === empty) {
                dismissValue = StateLambdas(showDialog, 16)
                composerImpl.updateRememberedValue(dismissValue)
            }
            // 384 sets bits 7 and 8 of ConfirmDialog's changed, reporting onDismiss as unchanged
            // so that ConfirmDialog can skip.
            ConfirmDialog(isSaving, onConfirm, dismissValue as () -> Unit, composerImpl, 384)
        } else {
            composerImpl.startReplaceGroup(1993775321)
        }
        composerImpl.endReplaceGroup()
        usedModifier = emptyModifier
    } else {
        composerImpl.skipToGroupEnd()
        usedModifier = modifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> SecurityPromptSection(state, onAction, usedModifier, c, changed or 1) }
    }
}
