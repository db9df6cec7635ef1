/*
 * Collects helpers and Compose screens in the companion of an abstract class. Firestore snapshots
 * become Booking values, with a default for every missing or mistyped field. Other routines print
 * hex, parse bounded integers, binary-search arrays and resolve configuration keys. Each
 * composable follows one protocol: start a restart group under a fixed key, fold the caller's
 * changed bits and fresh comparisons into a dirty mask, run or skip the body, then register a
 * restart lambda that calls the same function again with changed or 1. The nullable feature flags
 * are process-wide caches, filled on the first query.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Trace
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.material3.Typography
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.internal.ComposableLambda
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingAuditEvent
import com.beldania.laynfleet.core.model.BookingAuditEventType
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.OnlineDriver
import com.beldania.laynfleet.core.model.VehicleType
import com.beldania.laynrider.R
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.huawei.agconnect.config.AGConnectServicesConfig
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.text.Charsets
import org.json.JSONObject
import unnamed.AppColors as ColorScheme


abstract class AppHelpers {

    companion object {

        /**
         * Produces the same address/lat/lng keys that toBooking reads back from the pickup and
         * dropoff maps, so a point written with this map parses back to the same values.
         */
        @JvmStatic
        fun locationToMap(point: LocationPoint): Map<String, Any> = mapOf(
            "address" to point.address,
            "lat" to point.lat,
            "lng" to point.lng
        )

        /**
         * Writes the raw IEEE 754 bit pattern as 16 lowercase hex digits, most significant byte
         * first, two digits per byte taken from hexDigits. For example, 1.0 has bits
         * 0x3FF0000000000000 and yields "3ff0000000000000". Only the bits are read, so 0.0 and
         * -0.0 give different strings ("0000000000000000" and "8000000000000000").
         */
        @JvmStatic
        fun Double.doubleToHex(): String {
            val bits = this.toBits()
            val sb = StringBuilder(16)
            for (byteIndex in 7 downTo 0) {
                // Shifting by byteIndex * 8 brings the wanted byte to the bottom, and the 0xFF
                // mask drops everything above it, so b is always 0..255 whatever the sign of bits.
                val b = ((bits ushr (byteIndex * 8)) and 0xFFL).toInt()
                // High nibble first, then low nibble, so each byte reads in its natural order.
                sb.append(hexDigits[(b shr 4) and 0xF])
                sb.append(hexDigits[b and 0xF])
            }
            return sb.toString()
        }

        /**
         * Nulls order before any value, and two nulls compare equal through the identity check. So
         * compareNullable(null, 5) is -1 and compareNullable(5, null) is 1, while two non-null
         * values fall through to compareTo.
         */
        @JvmStatic
        fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> a.compareTo(b)
        }

        /**
         * Logs a warning under the FirebaseDatabase tag only when condition is false. It never
         * throws, so code after a failed assertion keeps running.
         */
        @JvmStatic
        fun hardAssert(message: String, condition: Boolean) {
            if (!condition) {
                Log.w("FirebaseDatabase", "Assertion failed: $message")
            }
        }

        /**
         * Runs the same check with no message text after the log prefix.
         */
        @JvmStatic
        fun hardAssert(condition: Boolean) {
            hardAssert("", condition)
        }

        /**
         * Each feature query reaches the package manager once per process. The answer is kept in
         * the companion's nullable fields, where null means not asked yet, and later calls read
         * the cached value.
         */
        @JvmStatic
        fun isWatchOrChina(context: Context): Boolean {
            val pm = context.packageManager
            if (watchFeatureFlag == null) {
                watchFeatureFlag = pm.hasSystemFeature("android.hardware.type.watch")
            }
            // The elvis form reads the cached cn.google answer or queries it, stores it in
            // cnFeatureFlag and yields it, all in one expression.
            val hasChinaFeature = cnFeatureFlag ?: run {
                val v = pm.hasSystemFeature("cn.google")
                cnFeatureFlag = v
                v
            }
            // True only when the cn.google feature is present and the device runs API level 30
            // (Build.VERSION_CODES.R) or newer.
            return hasChinaFeature && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        }

        /**
         * Wraps str in double quotes, escaping backslashes before quotes. That order matters: the
         * backslash put in front of each quote must not be doubled by a later backslash pass.
         * Traced: a"b\c becomes a"b\\c, then a\"b\\c, and is returned inside surrounding quotes.
         */
        @JvmStatic
        fun quoteString(str: String): String {
            // The indexOf checks only skip a replace that would change nothing.
            val escaped = if (str.indexOf('\\') != -1) str.replace("\\", "\\\\") else str
            return "\"" + (if (str.indexOf('"') != -1) escaped.replace("\"", "\\\"") else escaped) + "\""
        }

        /**
         * Codes 0 to 4 each choose a config. Every other value, negatives included, falls back to
         * ARGB_8888, so 0 and an unknown code give the same result.
         */
        @JvmStatic
        fun toBitmapConfig(original: Int): Bitmap.Config = when (original) {
            0 -> android.graphics.Bitmap.Config.ARGB_8888
            1 -> android.graphics.Bitmap.Config.ALPHA_8
            2 -> android.graphics.Bitmap.Config.RGB_565
            3 -> android.graphics.Bitmap.Config.RGBA_F16
            4 -> android.graphics.Bitmap.Config.HARDWARE
            else -> android.graphics.Bitmap.Config.ARGB_8888
        }

        /**
         * Renders the booking step in a vertically scrolling column with 16-unit gaps. A blank
         * dropoff address shows the dropoff prompt, a search field and a route preview whose
         * callback picks the dropoff. Otherwise it shows the trip summary card, the one-way versus
         * return question and two selectable cards, then a continue button only for return trips,
         * then the preview without a callback.
         */
        @JvmStatic
        fun bookingTripStep(
            pickup: LocationPoint,
            dropoff: LocationPoint,
            isReturnTrip: Boolean,
            waitMinutes: Int,
            waitLimit: Int,
            waitPrice: Double,
            onDropoffSelected: (LocationPoint) -> Unit,
            onEditPickup: () -> Unit,
            onEditDropoff: () -> Unit,
            onReturnTripChanged: (Boolean) -> Unit,
            onWaitMinutesChanged: (Int) -> Unit,
            onContinue: () -> Unit,
            modifier: Modifier,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            // Composer and ComposerImpl name the same type through the import alias, so this cast
            // only renames.
            val composerImpl = composer as ComposerImpl
            // The key identifies this group in the slot table. If it differed between
            // compositions, the runtime would treat the content as new and drop its remembered
            // values.
            composerImpl.startRestartGroup(-1210293045)
            // pickup and dropoff are compared on every call regardless of changed. A changed value
            // sets 4 or 32; an unchanged one sets 2 or 16.
            var dirty = (if (composerImpl.changed(pickup)) 4 else 2) or changed
            dirty = dirty or (if (composerImpl.changed(dropoff)) 32 else 16)
            // From isReturnTrip on, a parameter is compared only when the caller left its slot at
            // zero. 0x180 covers isReturnTrip's bits 7 and 8, and each following mask sits three
            // bits higher. A caller that already knows a slot saves the comparison.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(isReturnTrip)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(waitMinutes)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(waitLimit)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(waitPrice)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                // Lambdas go through changedInstance, which compares by identity. A caller that
                // allocates a new lambda on every recomposition therefore marks this slot changed
                // each time.
                dirty = dirty or (if (composerImpl.changedInstance(onDropoffSelected)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEditPickup)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onEditDropoff)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onReturnTripChanged)) 536870912 else 268435456)
            }
            // The eleventh and twelfth parameters continue in a second word: onWaitMinutesChanged
            // in bits 1 to 3 of dirty1 and onContinue in bits 4 to 6.
            var dirty1 = changed1
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composerImpl.changedInstance(onWaitMinutesChanged)) 4 else 2)
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changedInstance(onContinue)) 32 else 16)
            }
            // Each parameter owns a three-bit slot in dirty starting at bit 1, where 2 means
            // unchanged and 4 means changed. 0x12492493 picks bit 0 plus the low bit of every
            // slot. The first argument is therefore false only when bit 0 is clear and every
            // tested slot in both words reads unchanged.
            if (composerImpl.shouldExecute((dirty and 0x12492493) != 306783378 || (dirty1 and 0x93) != 146, dirty and 1)) {
                // The caller's modifier comes first, then fill-max-size, then vertical scrolling.
                // The scroll state is remembered through the composer, so the scroll position
                // survives recomposition.
                val columnModifier = ScrollModifiers.verticalScroll(modifier.then(SizeModifiers.FILL_MAX_SIZE), ScrollModifiers.rememberScrollState(composerImpl))
                val spacing = Arrangements.spacedBy(16.0f)
                val start = Alignments.START
                val measurePolicy = ColumnLayout.measurePolicy(spacing, start, composerImpl, 6)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                // On the first composition inserting is true and a new layout node is created. On
                // later passes the existing node is reused, and the calls that follow pair each
                // value with one of the ComposeUiNodeSetters entries.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
                PolylineDecoder.set(composerImpl, measurePolicy, setMeasurePolicy)
                val setCompositionLocals = ComposeUiNodeSetters.SET_LOCAL_MAP
                PolylineDecoder.set(composerImpl, localMap, setCompositionLocals)
                val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                PolylineDecoder.setHash(composerImpl, keyHash, setKeyHash)
                val deactivationCheck = ComposeUiNodeSetters.SET_RESET
                PolylineDecoder.reset(composerImpl, deactivationCheck)
                val setModifier = ComposeUiNodeSetters.SET_MODIFIER
                PolylineDecoder.set(composerImpl, materialized, setModifier)
                // isBlank makes an address of only spaces count as no dropoff; for example, "  "
                // takes the first branch.
                val noDropoff = dropoff.address.isBlank()
                val emptyModifier = EmptyModifier
                val top = Arrangements.TOP
                if (noDropoff) {
                    // The two branches open replace groups with different keys. Switching between
                    // them therefore discards the other branch's slots, remembered actions
                    // included, instead of reusing them by position.
                    composerImpl.startReplaceGroup(-806328689)
                    val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                    val localColorScheme = ColorLocals.CURRENT
                    // The prompt card uses primaryContainer at half alpha, read from the current
                    // colour scheme local.
                    val cardColors = CardDefaults.cardColors(ColorValues.withAlpha((composerImpl.consume(localColorScheme) as ColorScheme).primaryContainer, 0.5f), 0L, composerImpl, 14)
                    UiComponents.card(fillWidth, Shapes.rounded(12.0f), cardColors, null, null,
                        ComposableLambdas.rememberLambda(-851397234, PairLambdas(1, onEditPickup, pickup), composerImpl), composerImpl, 196614, 24)
                    // The inner column holds the title and subtitle, and its node is closed by the
                    // end(true) after the subtitle.
                    val innerModifier = Size.padded(fillWidth, 4.0f, 0.0f)
                    val innerPolicy = ColumnLayout.measurePolicy(top, start, composerImpl, 0)
                    val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val innerLocalMap = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = ModifierMaterializer.materialize(composerImpl, innerModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    PolylineDecoder.set(composerImpl, innerPolicy, setMeasurePolicy)
                    PolylineDecoder.set(composerImpl, innerLocalMap, setCompositionLocals)
                    PolylineDecoder.updateKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl, deactivationCheck)
                    PolylineDecoder.set(composerImpl, innerMaterialized, setModifier)
                    val title = StringResources.stringResource(composerImpl, R.string.booking_step_dropoff_title)
                    val localTypography = TypographyLocals.TYPOGRAPHY
                    val titleStyle = (composerImpl.consume(localTypography) as Typography).headlineSmall
                    val titleWeight = FontWeight.SemiBold
                    TextViews.text(title, null, (composerImpl.consume(localColorScheme) as ColorScheme).onBackground, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131002)
                    val subtitle = StringResources.stringResource(composerImpl, R.string.booking_step_dropoff_subtitle)
                    val subtitleStyle = (composerImpl.consume(localTypography) as Typography).bodyMedium
                    val subtitleColor = (composerImpl.consume(localColorScheme) as ColorScheme).onSurfaceVariant
                    TextViews.text(subtitle, Size.paddedSides(emptyModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 48, 0, 131064)
                    composerImpl.end(true)
                    // (dirty shr 15) and 0x70 moves onDropoffSelected's slot from bits 19-21 into
                    // the search field's second slot, bits 4-6. The or 6 marks the literal false
                    // in the first slot as static.
                    LocationSearch.searchField(false, onDropoffSelected, null, null, composerImpl, ((dirty shr 15) and 0x70) or 6, 12)
                    // dirty and 0x38007e keeps pickup and dropoff in bits 1-6 and
                    // onDropoffSelected in bits 19-21. These already line up with the preview's
                    // first, second and seventh parameters, so no shift is needed.
                    RoutePreview.preview(pickup, dropoff, null, null, null, null, onDropoffSelected, composerImpl, dirty and 0x38007e, 60)
                    // Closes the replace group opened for the no-dropoff branch.
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-802841158)
                    val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                    // This branch reads colours through AppTheme.colors instead of consuming the
                    // colour scheme local directly.
                    val cardColors = CardDefaults.cardColors(AppTheme.colors(composerImpl).surfaceVariant, 0L, composerImpl, 14)
                    UiComponents.card(fillWidth, Shapes.rounded(16.0f), cardColors, null, null,
                        ComposableLambdas.rememberLambda(1046856535, TripCardContent(onEditPickup, pickup, onEditDropoff, dropoff), composerImpl), composerImpl, 196614, 24)
                    val innerModifier = Size.padded(fillWidth, 4.0f, 0.0f)
                    val innerPolicy = ColumnLayout.measurePolicy(top, start, composerImpl, 0)
                    val innerKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val innerLocalMap = composerImpl.currentCompositionLocalMap
                    val innerMaterialized = ModifierMaterializer.materialize(composerImpl, innerModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    PolylineDecoder.set(composerImpl, innerPolicy, setMeasurePolicy)
                    PolylineDecoder.set(composerImpl, innerLocalMap, setCompositionLocals)
                    PolylineDecoder.updateKeyHash(innerKeyHash, composerImpl, setKeyHash, composerImpl, deactivationCheck)
                    PolylineDecoder.set(composerImpl, innerMaterialized, setModifier)
                    val title = StringResources.stringResource(composerImpl, R.string.booking_trip_type_question)
                    val titleStyle = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as Typography).headlineSmall
                    val titleWeight = FontWeight.SemiBold
                    TextViews.text(title, null, AppTheme.colors(composerImpl).onBackground, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131002)
                    val subtitle = StringResources.stringResource(composerImpl, R.string.booking_trip_type_question_desc)
                    val subtitleStyle = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium
                    val subtitleColor = AppTheme.colors(composerImpl).onSurfaceVariant
                    TextViews.text(subtitle, Size.paddedSides(emptyModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 48, 0, 131064)
                    composerImpl.end(true)
                    // Isolates onReturnTripChanged's slot, bits 28-30. 536870912 is 0x20000000,
                    // the pattern the slot holds when the composer found the value changed.
                    val returnCallbackBits = dirty and 0x70000000
                    // The one-way action captures both onReturnTripChanged and onContinue, so it
                    // is rebuilt when either slot reads changed: 32 in dirty1's onContinue slot or
                    // 536870912 in returnCallbackBits.
                    val oneWayInvalid = ((dirty1 and 0x70) == 32) or (returnCallbackBits == 536870912)
                    // rememberedValue returns Composer.Empty on the first composition, which also
                    // forces the action to be created.
                    var oneWayAction = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (oneWayInvalid || oneWayAction === empty) {
                        oneWayAction = TripToggleAction(onReturnTripChanged, onContinue, 0)
                        composerImpl.updateRememberedValue(oneWayAction)
                    }
                    val onOneWayClick = oneWayAction as () -> Unit
                    val oneWayShape = Shapes.rounded(16.0f)
                    val oneWayContainer: Long
                    // The one-way card looks selected when isReturnTrip is false: primaryContainer
                    // at 0.3 alpha with a 2-unit primary border. Otherwise it gets surface with a
                    // 1-unit outlineVariant border. The return card below uses the same values
                    // with the condition reversed.
                    if (!isReturnTrip) {
                        // Each colour branch has its own replace group key, and the end(false)
                        // after the branch closes whichever group was opened.
                        composerImpl.startReplaceGroup(2052460627)
                        oneWayContainer = ColorValues.withAlpha(AppTheme.colors(composerImpl).primaryContainer, 0.3f)
                    } else {
                        composerImpl.startReplaceGroup(2052462216)
                        oneWayContainer = AppTheme.colors(composerImpl).surface
                    }
                    composerImpl.end(false)
                    val oneWayColors = CardDefaults.containerColors(oneWayContainer, composerImpl)
                    val oneWayBorderWidth = if (!isReturnTrip) 2.0f else 1.0f
                    val oneWayBorderColor: Long
                    if (!isReturnTrip) {
                        composerImpl.startReplaceGroup(2052468712)
                        oneWayBorderColor = AppTheme.colors(composerImpl).primary
                    } else {
                        composerImpl.startReplaceGroup(2052469967)
                        oneWayBorderColor = AppTheme.colors(composerImpl).outlineVariant
                    }
                    composerImpl.end(false)
                    UiComponents.borderedClickableCard(onOneWayClick, fillWidth, false, oneWayShape, oneWayColors, null,
                        Paddings.border(oneWayBorderColor, oneWayBorderWidth), BookingLambdas.oneWayContent, composerImpl, 100663344)
                    // The return action captures only onReturnTripChanged, so only that slot
                    // invalidates it.
                    val returnInvalid = returnCallbackBits == 536870912
                    var returnAction = composerImpl.rememberedValue()
                    if (returnInvalid || returnAction === empty) {
                        returnAction = SelectAction(9, onReturnTripChanged)
                        composerImpl.updateRememberedValue(returnAction)
                    }
                    val onReturnClick = returnAction as () -> Unit
                    val returnShape = Shapes.rounded(16.0f)
                    val returnContainer: Long
                    if (isReturnTrip) {
                        composerImpl.startReplaceGroup(2052518451)
                        returnContainer = ColorValues.withAlpha(AppTheme.colors(composerImpl).primaryContainer, 0.3f)
                    } else {
                        composerImpl.startReplaceGroup(2052520040)
                        returnContainer = AppTheme.colors(composerImpl).surface
                    }
                    composerImpl.end(false)
                    val returnColors = CardDefaults.containerColors(returnContainer, composerImpl)
                    val returnBorderWidth = if (isReturnTrip) 2.0f else 1.0f
                    val returnBorderColor: Long
                    if (isReturnTrip) {
                        composerImpl.startReplaceGroup(2052526472)
                        returnBorderColor = AppTheme.colors(composerImpl).primary
                    } else {
                        composerImpl.startReplaceGroup(2052527727)
                        returnBorderColor = AppTheme.colors(composerImpl).outlineVariant
                    }
                    composerImpl.end(false)
                    UiComponents.borderedClickableCard(onReturnClick, fillWidth, false, returnShape, returnColors, null,
                        Paddings.border(returnBorderColor, returnBorderWidth),
                        ComposableLambdas.rememberLambda(1409745875, BookingReturnContent(isReturnTrip, waitLimit, waitPrice, waitMinutes, onWaitMinutesChanged), composerImpl),
                        composerImpl, 100663344)
                    // The continue button exists only on the return path. The else branch opens an
                    // empty group so the end(false) that follows always has a group to close.
                    if (isReturnTrip) {
                        composerImpl.startReplaceGroup(-792439914)
                        val buttonShape = Shapes.rounded(12.0f)
                        Buttons.button(onContinue, SizeModifiers.height(fillWidth, 48.0f), false, buttonShape, null, null, null, null,
                            BookingLambdas.continueContent, composerImpl, ((dirty1 shr 3) and 0xe) or 0x30000030, 500)
                    } else {
                        composerImpl.startReplaceGroup(-809189183)
                    }
                    composerImpl.end(false)
                    // Unlike the no-dropoff branch, the preview gets no selection callback, and
                    // only the pickup and dropoff slots (dirty and 0x7e) are passed on.
                    RoutePreview.preview(pickup, dropoff, null, null, null, null, null, composerImpl, dirty and 0x7e, 124)
                    composerImpl.end(false)
                }
                // Closes the outer column node started before the branch.
                composerImpl.end(true)
            } else {
                // All inputs compared equal and nothing forced a run, so the previous output stays
                // as it is.
                composerImpl.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing can invalidate this group, and then no
            // restart lambda is stored.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Passing changed or 1 sets bit 0, which the shouldExecute test treats as a forced
                // run when the runtime restarts this group on its own.
                scope.updateScope { c, _ -> bookingTripStep(pickup, dropoff, isReturnTrip, waitMinutes, waitLimit, waitPrice, onDropoffSelected,
                    onEditPickup, onEditDropoff, onReturnTripChanged, onWaitMinutesChanged, onContinue, modifier, c, changed or 1, changed1) }
            }
        }

        /**
         * Returns null for a missing document. Otherwise every field falls back to a default when
         * absent or of the wrong type. Enum fields fall back to ASAP, PRIVATE_CAR or PENDING when
         * the stored name is missing or unknown.
         */
        @JvmStatic
        fun toBooking(snapshot: DocumentSnapshot): Booking? {
            if (!snapshot.exists()) {
                return null
            }
            val pickupMap = snapshot.get("pickup") as? Map<*, *>
            val dropoffMap = snapshot.get("dropoff") as? Map<*, *>
            val eventList = snapshot.get("events") as? List<*>
            val events = ArrayList<BookingAuditEvent>()
            // An absent or non-list events field gives an empty list.
            for (item in eventList ?: emptyList<Any?>()) {
                // This is a hard cast: an events entry that is not a map throws ClassCastException
                // out of toBooking. Maps with a missing or unrecognised event name are only
                // skipped.
                val eventMap = item as Map<*, *>
                val eventName = eventMap["event"] as? String
                var event: BookingAuditEvent? = null
                if (eventName != null) {
                    // valueOf throws IllegalArgumentException for a name outside
                    // BookingAuditEventType, and runCatching turns that into null so the entry is
                    // dropped.
                    val type = runCatching { BookingAuditEventType.valueOf(eventName) }.getOrNull()
                    if (type != null) {
                        val actorUid = eventMap["actorUid"] as? String ?: ""
                        val detail = eventMap["detail"] as? String ?: ""
                        // Any Number is accepted and truncated to Long, so a timestamp stored as a
                        // double still reads. A missing or non-numeric timestamp becomes 0.
                        val timestamp = (eventMap["timestamp"] as? Number)?.toLong() ?: 0L
                        event = BookingAuditEvent(type, actorUid, detail, timestamp)
                    }
                }
                if (event != null) {
                    events.add(event)
                }
            }
            var attemptedDriverIds: List<String> = emptyList()
            // A missing field leaves the empty list. A present list keeps only its String entries,
            // so ["a", 3, null] gives ["a"].
            val rawAttempted = snapshot.get("attemptedDriverIds") as? List<*>
            if (rawAttempted != null) {
                val ids = ArrayList<String>()
                attemptedDriverIds = ids
                for (value in rawAttempted) {
                    val driverId = value as? String
                    if (driverId != null) {
                        ids.add(driverId)
                    }
                }
            }
            val id = snapshot.id
            val riderId = snapshot.getString("riderId") ?: ""
            val riderName = snapshot.getString("riderName") ?: ""
            val riderPhone = snapshot.getString("riderPhone") ?: ""
            val riderPhotoUrl = snapshot.getString("riderPhotoUrl") ?: ""
            // An unknown or missing type string falls back to ASAP rather than failing the parse.
            val bookingType = runCatching { BookingType.valueOf(snapshot.getString("type") ?: "") }.getOrDefault(BookingType.ASAP)
            // A missing pickup map gives an empty address and coordinates 0.0, 0.0. lat and lng
            // accept any Number, so integer values read as doubles.
            val pickup = LocationPoint(
                pickupMap?.get("address") as? String ?: "",
                (pickupMap?.get("lat") as? Number)?.toDouble() ?: 0.0,
                (pickupMap?.get("lng") as? Number)?.toDouble() ?: 0.0
            )
            val dropoff = LocationPoint(
                dropoffMap?.get("address") as? String ?: "",
                (dropoffMap?.get("lat") as? Number)?.toDouble() ?: 0.0,
                (dropoffMap?.get("lng") as? Number)?.toDouble() ?: 0.0
            )
            val note = snapshot.getString("note") ?: ""
            val vehicleType = runCatching { VehicleType.valueOf(snapshot.getString("vehicleType") ?: "") }.getOrDefault(VehicleType.PRIVATE_CAR)
            // Nullable longs such as scheduledTime stay null when the field is absent, which keeps
            // "not set" apart from 0.
            val scheduledTime = snapshot.getLong("scheduledTime")
            val status = runCatching { BookingStatus.valueOf(snapshot.getString("status") ?: "") }.getOrDefault(BookingStatus.PENDING)
            val driverId = snapshot.getString("driverId")
            val requestedDriverId = snapshot.getString("requestedDriverId")
            val currentDriverId = snapshot.getString("currentDriverId")
            val rawOfferExpiry = snapshot.get("offerExpiresAt")
            // offerExpiresAt accepts a Firestore Timestamp, converted to epoch milliseconds, or a
            // plain number taken as it is. Any other type gives null.
            val offerExpiresAt: Long? = when (rawOfferExpiry) {
                is Timestamp -> rawOfferExpiry.toDate().time
                is Number -> rawOfferExpiry.toLong()
                else -> null
            }
            val dispatchMessage = snapshot.getString("dispatchMessage") ?: ""
            val deliveredAt = snapshot.getLong("deliveredAt")
            // Each price falls back to the other. A document holding only upfrontPrice = 120.0
            // gives 120.0 for both, and both stay null only when neither field exists.
            val quotedPrice = snapshot.getDouble("quotedPrice") ?: snapshot.getDouble("upfrontPrice")
            val upfrontPrice = snapshot.getDouble("upfrontPrice") ?: snapshot.getDouble("quotedPrice")
            // A missing isReturnTrip reads as true. By contrast, isQueued, priceApproved and
            // cancelledByDriver read as false when missing, because of the == true comparisons.
            val isReturnTrip = snapshot.getBoolean("isReturnTrip") ?: true
            val returnWaitMinutes = snapshot.getLong("returnWaitMinutes")?.toInt()
            val arrivedAtDestinationAt = snapshot.getLong("arrivedAtDestinationAt")
            val waitPriceSnapshot = snapshot.getDouble("waitPriceSnapshot")
            val isQueued = snapshot.getBoolean("isQueued") == true
            val returnPercentSnapshot = snapshot.getDouble("returnPercentSnapshot")
            val ratePerKmSnapshot = snapshot.getDouble("ratePerKmSnapshot")
            val minimumFareSnapshot = snapshot.getDouble("minimumFareSnapshot")
            val estimatedDistanceKm = snapshot.getDouble("estimatedDistanceKm")
            val availabilityEtaMinutes = snapshot.getLong("availabilityEtaMinutes")?.toInt()
            val priceApproved = snapshot.getBoolean("priceApproved") == true
            val cancelReason = snapshot.getString("cancelReason") ?: ""
            val cancelledByDriver = snapshot.getBoolean("cancelledByDriver") == true
            val createdAt = snapshot.getLong("createdAt") ?: 0L
            val updatedAt = snapshot.getLong("updatedAt") ?: 0L
            // The arguments are positional and many share a type, so a reordered Booking
            // constructor would still compile while swapping values. This list must follow the
            // constructor's order.
            return Booking(
                id, riderId, riderName, riderPhone, riderPhotoUrl, bookingType, pickup, dropoff, note, vehicleType,
                scheduledTime, isReturnTrip, returnWaitMinutes, arrivedAtDestinationAt, waitPriceSnapshot, isQueued, status,
                driverId, requestedDriverId, currentDriverId, offerExpiresAt, attemptedDriverIds, dispatchMessage, deliveredAt,
                quotedPrice, upfrontPrice, ratePerKmSnapshot, minimumFareSnapshot, returnPercentSnapshot, estimatedDistanceKm,
                availabilityEtaMinutes, priceApproved, cancelReason, cancelledByDriver, events, createdAt, updatedAt
            )
        }

        /**
         * Accepts an optional leading minus followed only by ASCII digits, at most 11 characters
         * in all; plus signs and spaces give null. Digits are summed in a Long, which cannot
         * overflow at 11 characters, and the range is checked after the sign is applied.
         * "-2147483648" gives Int.MIN_VALUE, "2147483648" gives null, and "12a" gives null.
         */
        @JvmStatic
        fun parseIntOrNull(value: String): Int? {
            if (value.length <= 11 && value.length != 0) {
                var index = 0
                val negative: Boolean
                if (value[0] == '-') {
                    // A lone minus has no digits, so it is rejected.
                    if (value.length == 1) {
                        return null
                    }
                    index = 1
                    negative = true
                } else {
                    negative = false
                }
                var result = 0L
                while (index < value.length) {
                    val digit = value[index].code
                    // 48 to 57 are the codes of '0' to '9', so any other character ends the parse
                    // with null.
                    if (digit < 48 || digit > 57) {
                        return null
                    }
                    result = result * 10L + (digit - 48)
                    index++
                }
                if (negative) {
                    val negated = -result
                    // The comparison is done in Long so the one extra magnitude of the negative
                    // range fits: 2147483648 negated equals the Int minimum exactly.
                    if (negated < -2147483648L) {
                        return null
                    }
                    return negated.toInt()
                }
                if (result > 2147483647L) {
                    return null
                }
                return result.toInt()
            }
            return null
        }

        /**
         * Places the value in the high 32 bits with zeros below. The sign extension from toLong is
         * shifted out, so 3 gives 12884901888 (0x0000000300000000) and -1 gives
         * 0xFFFFFFFF00000000.
         */
        @JvmStatic
        fun Int.packIntToLong(): Long = (this.toLong() shl 0x20)

        /**
         * Adjusts the receiver position by offset within a length total. An offset of at least
         * total returns 0 going forward, or total - offset going backward. Going backward, it
         * returns position - offset when the position is at least offset; otherwise 0 if total -
         * offset <= position, else the position. Going forward, it returns the position when it is
         * below total - offset; otherwise total - offset if offset exceeds the position, else
         * position - offset. Traced with total 100 and offset 30: position 80 forward returns 50,
         * and position 10 backward returns 10.
         */
        @JvmStatic
        fun Int.clampOffset(offset: Int, total: Int, forward: Boolean): Int {
            if (offset >= total) {
                return if (forward) 0 else total - offset
            }
            if (if (!forward) offset <= this else total - offset > this) {
                if (!forward) {
                    return this - offset
                }
            } else {
                if (if (forward) offset > this else total - offset <= this) {
                    return if (!forward) 0 else total - offset
                }
                if (forward) {
                    return this - offset
                }
            }
            return this
        }

        /**
         * Searches the first size elements, which must be sorted ascending. Returns the index of a
         * match, or the inverted insertion point -(low + 1). Traced on [1, 3, 5] for key 4: mid 1
         * holds 3, so low becomes 2; mid 2 holds 5, so high becomes 1; the result is 2.inv() = -3.
         * With duplicates, any matching index may be returned.
         */
        @JvmStatic
        fun binarySearchInts(size: Int, key: Int, array: IntArray): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                // ushr keeps mid correct even when low + high overflows Int.
                val mid = (low + high) ushr 1
                val value = array[mid]
                when {
                    value < key -> low = mid + 1
                    value > key -> high = mid - 1
                    else -> return mid
                }
            }
            return low.inv()
        }

        /**
         * Same algorithm over longs. The parameter order differs from binarySearchInts: array
         * comes first and key last.
         */
        @JvmStatic
        fun binarySearchLongs(array: LongArray, size: Int, key: Long): Int {
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val value = array[mid]
                when {
                    value < key -> low = mid + 1
                    value > key -> high = mid - 1
                    else -> return mid
                }
            }
            return low.inv()
        }

        /**
         * Cached answers for isWatchOrChina. null means the package manager has not been asked
         * yet.
         */
        @JvmField
        var watchFeatureFlag: Boolean? = null

        @JvmField
        var cnFeatureFlag: Boolean? = null

        /**
         * Same null-means-unset convention as the two flags above.
         */
        @JvmField
        var extraFeatureFlag: Boolean? = null

        @JvmField
        var otherFeatureFlag: Boolean? = null

        /**
         * Platform attribute ids for a vector drawable's root element. When such an array is
         * passed to obtainAttributes, an attribute's position in it is the index used to read it
         * back, so the order matters.
         */
        @JvmField
        val vectorDrawableAttrs: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.tint, android.R.attr.height,
            android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode,
            android.R.attr.viewportWidth, android.R.attr.viewportHeight
        )

        /**
         * Attributes of a group element, in the same position-as-index layout.
         */
        @JvmField
        val vectorGroupAttrs: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY,
            android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX,
            android.R.attr.translateY
        )

        /**
         * Attributes of a path element; fillType sits at the last index.
         */
        @JvmField
        val vectorPathAttrs: IntArray = intArrayOf(
            android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData,
            android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart,
            android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap,
            android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha,
            android.R.attr.fillAlpha, android.R.attr.fillType
        )

        /**
         * A clip path carries only a name and path data.
         */
        @JvmField
        val vectorClipPathAttrs: IntArray = intArrayOf(android.R.attr.name, android.R.attr.pathData)

        /**
         * The index equals the nibble value, so hexDigits[10] is 'a'. doubleToHex depends on this
         * lowercase order.
         */
        @JvmField
        val hexDigits: CharArray = charArrayOf(
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        )

        /**
         * Zero-length arrays cannot be written to, so one shared instance serves every caller that
         * needs an empty result, with no allocation.
         */
        @JvmField
        val emptyLongArray: LongArray = LongArray(0)

        @JvmField
        val emptyIntArray: IntArray = IntArray(0)

        @JvmField
        val emptyObjectArray: Array<Any?> = arrayOfNulls(0)

        @JvmField
        val emptyStackTrace: Array<StackTraceElement> = arrayOf()

        /**
         * Wraps content in a scaffold that fills the maximum size. Its top bar lambda is built
         * from title, onBack and the localised back label.
         */
        @JvmStatic
        fun scaffoldWithBack(
            title: String,
            onBack: () -> Unit,
            modifier: Modifier?,
            content: ComposableLambda,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(974803669)
            // The title is compared only when the caller left bits 1 and 2 clear; otherwise the
            // caller's bits stand.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onBack)) 32 else 16)
            }
            // Bit 2 of defaults means the modifier argument was omitted. Its slot is then marked
            // static and EmptyModifier is used. The restart block keeps usedModifier, so a
            // restart passes the resolved value.
            val defaultModifier = defaults and 4
            var usedModifier = modifier
            if (defaultModifier != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 2048 else 1024)
            }
            // 0x493 picks bit 0 and the low bit of each of the four slots. 1170 (0x492) means
            // every slot reads unchanged and no run was forced.
            if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                if (defaultModifier != 0) {
                    usedModifier = EmptyModifier
                }
                val backLabel = StringResources.stringResource(composerImpl, R.string.common_back)
                // With bit 2 of defaults clear, a null modifier from the caller reaches this !!
                // and throws NullPointerException. (dirty shl 18) and 0x70000000 moves content's
                // slot from bits 10-12 to the scaffold's tenth slot, bits 28-30. The or 0x30 marks
                // the top bar lambda static.
                Scaffolds.scaffold(usedModifier!!.then(SizeModifiers.FILL_MAX_SIZE),
                    ComposableLambdas.rememberLambda(1746248601, BookingScreenLambda2(title, onBack, backLabel, 9), composerImpl),
                    null, null, null, 0, 0L, 0L, null, content, composerImpl, ((dirty shl 18) and 0x70000000) or 0x30)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> scaffoldWithBack(title, onBack, usedModifier, content, c, changed or 1, defaults) }
            }
        }

        /**
         * The when over VehicleType has no else branch, so adding a constant stops compilation
         * until that constant gets a label.
         */
        @JvmStatic
        fun vehicleTypeLabel(type: VehicleType, composer: ComposerImpl): String {
            val resId = when (type) {
                VehicleType.MINI_BUS -> R.string.vehicle_type_mini_bus
                VehicleType.PRIVATE_CAR -> R.string.vehicle_type_private_car
                VehicleType.BAKKIE -> R.string.vehicle_type_bakkie
                VehicleType.MOTORBIKE -> R.string.vehicle_type_motorbike
                VehicleType.TUK_TUK -> R.string.vehicle_type_tuktuk
            }
            return StringResources.stringResource(composer, resId)
        }

        /**
         * A null type compares as -1 and any other type by its ordinal, so the changed test works
         * on an Int. null shows the general no-drivers message; any type shows the per-type
         * message.
         */
        @JvmStatic
        fun noDriversText(type: VehicleType?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(672655551)
            val dirty = (if (composerImpl.changed(if (type == null) -1 else type.ordinal)) 4 else 2) or changed
            // (dirty and 3) != 2 runs the body when bit 0 is set or the type slot is not known to
            // be unchanged.
            if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val message = StringResources.stringResource(composerImpl,
                    if (type == null) R.string.rider_dash_none_available else R.string.rider_dash_none_in_type)
                val style = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as Typography).bodyMedium
                val color = (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).onSurfaceVariant
                TextViews.text(message, Size.padded(EmptyModifier, 0.0f, 8.0f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    style, composerImpl, 48, 0, 131064)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> noDriversText(type, c, changed or 1) }
            }
        }

        /**
         * Draws text in titleSmall with onSurfaceVariant colour. (dirty and 0xe) passes the text
         * slot through unchanged, and 0x30 marks the modifier slot static.
         */
        @JvmStatic
        fun captionText(text: String, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-324396382)
            val dirty = changed or (if (composerImpl.changed(text)) 4 else 2)
            if (composerImpl.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val style = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as Typography).titleSmall
                val color = (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).onSurfaceVariant
                TextViews.text(text, Size.paddedSides(EmptyModifier, 0.0f, 4.0f, 0.0f, 0.0f, 13), color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    style, composerImpl, (dirty and 0xe) or 0x30, 0, 131064)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> captionText(text, c, changed or 1) }
            }
        }

        /**
         * Has no parameters, so changed != 0 is the only input test. A restart passes changed or 1
         * to force the body. The body is a full-width box centring a circular progress indicator
         * with default arguments.
         */
        @JvmStatic
        fun loadingIndicator(composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1700758203)
            if (composerImpl.shouldExecute(changed != 0, changed and 1)) {
                val boxModifier = Size.padded(SizeModifiers.FILL_MAX_WIDTH, 0.0f, 32.0f)
                val measurePolicy = BoxLayouts.measurePolicy(Alignment.Center, false)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                PolylineDecoder.set(composerImpl, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
                PolylineDecoder.set(composerImpl, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP)
                PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
                PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
                PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
                ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composerImpl, 0, 63)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> loadingIndicator(c, changed or 1) }
            }
        }

        /**
         * The two resource ids are compared as Ints in the first two slots. (dirty and 0x13) != 18
         * runs the body when bit 0 is set or either id is not known to be unchanged. The column
         * centres its children: a SemiBold titleMedium title, a 4-unit spacer, then a centred
         * bodyMedium message in onSurfaceVariant.
         */
        @JvmStatic
        fun emptyStateMessage(titleRes: Int, messageRes: Int, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1083583801)
            val dirty = changed or (if (composerImpl.changed(titleRes)) 4 else 2) or (if (composerImpl.changed(messageRes)) 32 else 16)
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val columnModifier = Size.padded(SizeModifiers.FILL_MAX_WIDTH, 0.0f, 32.0f)
                val centered = Alignment.CenterHorizontally
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.TOP, centered, composerImpl, 48)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                PolylineDecoder.set(composerImpl, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
                PolylineDecoder.set(composerImpl, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP)
                PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
                PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
                PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
                val title = StringResources.stringResource(composerImpl, titleRes)
                val localTypography = TypographyLocals.TYPOGRAPHY
                val titleStyle = (composerImpl.consume(localTypography) as Typography).titleMedium
                TextViews.text(title, null, 0L, 0L, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131006)
                Spacers.spacer(composerImpl, SizeModifiers.height(EmptyModifier, 4.0f))
                val message = StringResources.stringResource(composerImpl, messageRes)
                val messageStyle = (composerImpl.consume(localTypography) as Typography).bodyMedium
                TextViews.text(message, null, (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).onSurfaceVariant, 0L, null, 0L,
                    TextAlign.Center, 0L, 0, false, 0, 0, messageStyle, composerImpl, 0, 0, 130042)
                composerImpl.end(true)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> emptyStateMessage(titleRes, messageRes, c, changed or 1) }
            }
        }

        /**
         * Draws one card per booking under a SemiBold heading, spaced 10 apart. 0x180 marks the
         * modifier slot static, so only bookings and onBookingClick take part in the skip test.
         */
        @JvmStatic
        fun upcomingScheduledList(bookings: List<Booking>, onBookingClick: (Booking) -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1898934904)
            val dirty = changed or (if (composerImpl.changedInstance(bookings)) 4 else 2) or
                (if (composerImpl.changedInstance(onBookingClick)) 32 else 16) or 0x180
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(10.0f), Alignments.START, composerImpl, 6)
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(composerImpl, fillWidth)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                PolylineDecoder.set(composerImpl, measurePolicy, ComposeUiNodeSetters.SET_MEASURE_POLICY)
                PolylineDecoder.set(composerImpl, localMap, ComposeUiNodeSetters.SET_LOCAL_MAP)
                PolylineDecoder.setHash(composerImpl, keyHash, ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH)
                PolylineDecoder.reset(composerImpl, ComposeUiNodeSetters.SET_RESET)
                PolylineDecoder.set(composerImpl, materialized, ComposeUiNodeSetters.SET_MODIFIER)
                val title = StringResources.stringResource(composerImpl, R.string.rider_upcoming_scheduled_title)
                val titleStyle = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as Typography).titleMedium
                val titleWeight = FontWeight.SemiBold
                TextViews.text(title, null, (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).onBackground, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0,
                    titleStyle, composerImpl, 1572864, 0, 131002)
                // The loop sits in its own replace group, so a list that grows or shrinks changes
                // only this group's contents.
                composerImpl.startReplaceGroup(-908725183)
                for (booking in bookings) {
                    val scheduledTime = booking.scheduledTime
                    // A booking with no scheduledTime is formatted as time 0 rather than skipped.
                    val timeLabel = UiHelpers.formatDateTime(scheduledTime ?: 0L)
                    val confirmed = booking.status == BookingStatus.SCHEDULED_CONFIRMED
                    // upfrontPrice wins over quotedPrice. When both are null, null reaches the
                    // card content.
                    val price = booking.upfrontPrice ?: booking.quotedPrice
                    // both checks run so the composer records the booking
                    val invalid = ((dirty and 0x70) == 32) or composerImpl.changedInstance(booking)
                    // Each card's click lambda is kept in the slot at its position. It is rebuilt
                    // only when onBookingClick's slot reads changed (32) or a different booking
                    // instance now sits at that position.
                    var action = composerImpl.rememberedValue()
                    if (invalid || action === Composer.Empty) {
                        action = { onBookingClick(booking) }
                        composerImpl.updateRememberedValue(action)
                    }
                    UiComponents.clickableCard(action as () -> Unit, SizeModifiers.FILL_MAX_WIDTH, false, Shapes.rounded(16.0f),
                        CardDefaults.containerColors((composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).surfaceVariant, composerImpl), null,
                        ComposableLambdas.rememberLambda(711104558, ScheduledBookingContent(booking, timeLabel, onBookingClick, confirmed, price), composerImpl),
                        composerImpl, 12582960)
                }
                composerImpl.end(false)
                composerImpl.end(true)
                // After a run, the restart lambda receives EmptyModifier; when the body is
                // skipped, it keeps the caller's modifier.
                usedModifier = EmptyModifier
            } else {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> upcomingScheduledList(bookings, onBookingClick, usedModifier, c, changed or 1) }
            }
        }

        /**
         * Compares the selection by ordinal, or -1 for null, and lays out the chips in a
         * full-width flow row with 8 units between items in both directions. The chip lambda
         * captures selected and onSelect, whose parameter is nullable.
         */
        @JvmStatic
        fun vehicleTypeSelector(selected: VehicleType?, onSelect: (VehicleType?) -> Unit, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1448931635)
            val dirty = (if (composerImpl.changed(if (selected == null) -1 else selected.ordinal)) 4 else 2) or changed or
                (if (composerImpl.changedInstance(onSelect)) 32 else 16)
            if (composerImpl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                FlowLayouts.flowRow(SizeModifiers.FILL_MAX_WIDTH, Arrangements.spacedBy(8.0f), Arrangements.spacedBy(8.0f), null, 0, 0,
                    ComposableLambdas.rememberLambda(-1968284152, VehicleTypeChips(selected, onSelect), composerImpl), composerImpl, 1573302, 56)
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> vehicleTypeSelector(selected, onSelect, c, changed or 1) }
            }
        }

        // Resolves a key from the bundled config file, then AGConnect, then string resources.
        @JvmStatic
        fun readHmsConfigValue(context: Context, key: String): String? {
            // Falls back to the given context when applicationContext is null.
            val appContext = context.applicationContext ?: context
            val fromAssets = runCatching {
                // Opens and reads the whole bundled JSON asset as UTF-8 on each call. use closes
                // the reader even when reading fails.
                val reader = BufferedReader(InputStreamReader(appContext.assets.open("agconnect-services.json"), Charsets.UTF_8), 8192)
                val text = reader.use { it.readText() }
                var current: Any? = JSONObject(text)
                // The key is split on '/' and each part selects a member of the current object, so
                // "a/b" reads member b of member a. Reaching a non-object before the last part
                // gives null, and a missing member gives null through opt.
                for (part in key.split("/")) {
                    if (current !is JSONObject) {
                        current = null
                        break
                    }
                    current = current.opt(part)
                }
                // A leaf that is not a string is returned as its toString text, so a nested object
                // comes back as JSON text.
                current?.toString()
            }.getOrNull()?.takeUnless { it.isBlank() }
            if (fromAssets != null) {
                Log.d("applogs - HmsConfig", "\ud83d\udd11 [HMS CONFIG] Read '$key' directly from assets/agconnect-services.json")
                return fromAssets
            }
            val fromConfig = runCatching {
                // The overlay has its own runCatching, so a failure to apply the asset still lets
                // getString run on the config built from the context.
                val config = AGConnectServicesConfig.fromContext(appContext)
                runCatching {
                    appContext.assets.open("agconnect-services.json").use { config.overlayWith(it) }
                }
                config.getString(key)
            }.getOrNull()?.takeUnless { it.isBlank() }
            if (fromConfig != null) {
                Log.d("applogs - HmsConfig", "\ud83d\udd11 [HMS CONFIG] Read '$key' via AGConnectServicesConfig")
                return fromConfig
            }
            val fromResources = runCatching {
                // Slashes become underscores to form a resource name, so "a/b" looks for a string
                // resource named a_b. getIdentifier returns 0 when none exists.
                val resourceName = key.replace('/', '_')
                val identifier = appContext.resources.getIdentifier(resourceName, "string", appContext.packageName)
                if (identifier != 0) appContext.getString(identifier) else null
            }.getOrNull()?.takeUnless { it.isBlank() }
            if (fromResources != null) {
                Log.d("applogs - HmsConfig", "\ud83d\udd11 [HMS CONFIG] Read '$key' from string resources")
                return fromResources
            }
            Log.w("applogs - HmsConfig", "\u26a0\ufe0f [HMS CONFIG] Key '$key' could not be resolved from any source.")
            return null
        }

        /**
         * Colours the card with secondaryContainer when selected and surfaceVariant otherwise,
         * each branch in its own replace group. The card content captures driver, selected,
         * onAction and onClick.
         */
        @JvmStatic
        fun driverCard(
            driver: OnlineDriver,
            selected: Boolean,
            onClick: () -> Unit,
            onAction: () -> Unit,
            modifier: Modifier?,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1121262843)
            // or 0x6000 marks the modifier slot (bits 13-15) static. The restart block receives
            // EmptyModifier once the body has run.
            val dirty = changed or (if (composerImpl.changed(driver)) 4 else 2) or
                (if (composerImpl.changedInstance(onClick)) 256 else 128) or
                (if (composerImpl.changedInstance(onAction)) 2048 else 1024) or 0x6000
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val container: Long
                if (selected) {
                    composerImpl.startReplaceGroup(503206647)
                    container = (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).secondaryContainer
                } else {
                    composerImpl.startReplaceGroup(503208243)
                    container = (composerImpl.consume(ColorLocals.CURRENT) as ColorScheme).surfaceVariant
                }
                composerImpl.end(false)
                UiComponents.card(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(20.0f), CardDefaults.cardColors(container, 0L, composerImpl, 14), null, null,
                    ComposableLambdas.rememberLambda(-1279805961, DriverCardContent(driver, selected, onAction, onClick), composerImpl),
                    composerImpl, 196608, 24)
                usedModifier = EmptyModifier
            } else {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> driverCard(driver, selected, onClick, onAction, usedModifier, c, changed or 1) }
            }
        }

        /**
         * Draws a full-width card with 22-unit corners, surfaceVariant at 0.5 alpha and a 1-unit
         * outlineVariant border at 0.6 alpha. The content lambda captures label, onClick and
         * selected, and 0xc00 marks the modifier slot static.
         */
        @JvmStatic
        fun optionCard(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-536155740)
            val dirty = changed or (if (composerImpl.changed(label)) 4 else 2) or
                (if (composerImpl.changed(selected)) 32 else 16) or
                (if (composerImpl.changedInstance(onClick)) 256 else 128) or 0xc00
            val usedModifier: Modifier?
            if (composerImpl.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val fillWidth = SizeModifiers.FILL_MAX_WIDTH
                val shape = Shapes.rounded(22.0f)
                val localColorScheme = ColorLocals.CURRENT
                UiComponents.card(fillWidth, shape,
                    CardDefaults.cardColors(ColorValues.withAlpha((composerImpl.consume(localColorScheme) as ColorScheme).surfaceVariant, 0.5f), 0L, composerImpl, 14),
                    null,
                    Paddings.border(ColorValues.withAlpha((composerImpl.consume(localColorScheme) as ColorScheme).outlineVariant, 0.6f), 1.0f),
                    ComposableLambdas.rememberLambda(223210518, OptionCardContent(label, onClick, selected), composerImpl),
                    composerImpl, 196608, 8)
                usedModifier = EmptyModifier
            } else {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> optionCard(label, selected, onClick, usedModifier, c, changed or 1) }
            }
        }
    }
}
