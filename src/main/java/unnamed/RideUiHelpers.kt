package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.Composer as ComposerRuntime
import androidx.compose.ui.Modifier as UiModifier
import unnamed.AppColors as ColorPalette
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.platform.LocalView
import com.beldania.laynfleet.core.model.Booking
import com.beldania.laynfleet.core.model.BookingStatus
import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import com.beldania.laynrider.R
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.sequences.SequenceScope


abstract class RideUiHelpers {

    companion object {

        /**
         * Default dimension shared as a constant; width and height are both 24.0f.
         */
        @JvmField
        val defaultWidth: Float = 24.0f

        @JvmField
        val defaultHeight: Float = 24.0f

        /**
         * Plain Any instances whose only property is a distinct identity, which makes them usable
         * as synchronized monitors that cannot clash with any other lock.
         */
        @JvmField
        val syncRoot: Any = Any()

        @JvmField
        val initSyncRoot: Any = Any()

        /**
         * Draws one status label. ScreenParts.statusLabel supplies the text and the status picks
         * the color: COMPLETED uses the positive theme color, the three CANCELLED variants and
         * DRIVER_UNAVAILABLE use the negative one, and every other status uses the neutral one.
         * The text uses the theme's labelStyle.
         */
        @JvmStatic
        fun bookingStatusLabel(status: BookingStatus, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(566034847)
            // status is compared by ordinal through changedInt, so two values count as equal only
            // when they are the same enum constant; 4 marks slot 0 different, 2 marks it same, and
            // the caller's bits are ORed in.
            val dirty = (if (runtime.changedInt(status.ordinal)) 4 else 2) or changed
            // (dirty and 3) != 2 holds when bit 0 (force) is set or bit 1 is clear, that is when
            // status differs; otherwise the else branch skips the whole group and keeps its
            // previous output.
            if (runtime.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val color: Long
                // Each branch opens a replace group with its own key, so the slot table records
                // which branch ran and a change of branch is treated as new content rather than an
                // update.
                when (status) {
                    BookingStatus.COMPLETED -> {
                        runtime.startReplace(-1501353722)
                        color = ThemeValues.colors(runtime).positive
                        runtime.endGroup(false)
                    }
                    BookingStatus.CANCELLED, BookingStatus.CANCELLED_NO_DRIVER, BookingStatus.CANCELLED_EXPIRED, BookingStatus.DRIVER_UNAVAILABLE -> {
                        runtime.startReplace(-1501347484)
                        color = ThemeValues.colors(runtime).negative
                        runtime.endGroup(false)
                    }
                    else -> {
                        runtime.startReplace(-1501345945)
                        color = ThemeValues.colors(runtime).neutral
                        runtime.endGroup(false)
                    }
                }
                TextViews.text(ScreenParts.statusLabel(status, runtime), null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    ThemeValues.typography(runtime).labelStyle, runtime, 0, 0, 131066)
            } else {
                runtime.skipGroup()
            }
            // endRestart returns a scope only when this group can be redrawn on its own; the
            // lambda it receives re-enters the function with the same arguments and changed or 1,
            // and the force bit makes the body run.
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> bookingStatusLabel(status, c, changed or 1) }
            }
        }

        /**
         * Full-width card that is clickable as a whole and calls onClick; its body is
         * SummaryCardContent built from summary, role and onClick and wrapped in a remembered
         * lambda with a fixed key.
         */
        @JvmStatic
        fun tripSummaryCard(summary: TripSummary?, role: UserRole, onClick: () -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1709549622)
            // Slots: summary 0 (4 or 2), role 1 compared by ordinal (32 or 16), onClick 2 by
            // identity (256 or 128), and modifier 3 fixed static by 0xc00. Mask 0x493 with
            // expected value 1170 therefore skips only when none of the first three slots differs
            // and bit 0 is clear.
            val dirty = changed or (if (runtime.changed(summary)) 4 else 2) or (if (runtime.changedInt(role.ordinal)) 32 else 16) or
                (if (runtime.changedInstance(onClick)) 256 else 128) or 0xc00
            val resolvedModifier: UiModifier?
            if (runtime.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                // The elevation is Card's default (all of cardElevation's parameters defaulted), so its slot is left to Card.
                UiComponents.card(SizeModifiers.FILL_MAX_WIDTH.clickable(onClick = onClick), null, null, null, null,
                    ComposableLambdas.rememberLambda(-519900156, SummaryCardContent(summary, role, onClick), runtime), runtime, 196608, 30)
                // After a full pass the restart lambda is handed EmptyModifier.instance; after a
                // skip it gets the caller's modifier back.
                resolvedModifier = EmptyModifier.instance
            } else {
                runtime.skipGroup()
                resolvedModifier = modifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> tripSummaryCard(summary, role, onClick, resolvedModifier, c, changed or 1) }
            }
        }

        /**
         * Trip history screen: a scaffold with a back action, a title from trip_history_title and
         * an IndexedContentBody(7, state, onEvent) as its body. Bit 4 of defaults means the caller
         * left the modifier out, and EmptyModifier.instance is then used.
         */
        @JvmStatic
        fun tripHistoryScreen(state: TripHistoryState, onEvent: (Any?) -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int, defaults: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(569929213)
            // A parameter is compared only when the caller left its slot at 0, meaning uncertain;
            // bits the caller already filled in are taken as they are, which saves a slot
            // comparison.
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onEvent)) 32 else 16)
            }
            val defaultModifier = defaults and 4
            if (defaultModifier != 0) {
                // A defaulted modifier is marked static (0x180), so it can never cause a redraw.
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changed(modifier)) 256 else 128)
            }
            val resolvedModifier: UiModifier?
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                resolvedModifier = if (defaultModifier != 0) EmptyModifier.instance else modifier
                val title = StringResources.get(runtime, R.string.trip_history_title)
                // (dirty and 0x70) == 32 means onEvent's slot holds 'different' (0b010 shifted
                // left by 4), so the cached back callback must be rebuilt around the new onEvent.
                val callbackChanged = (dirty and 0x70) == 32
                // The remembered callback keeps one instance for as long as onEvent stays the
                // same, so scaffoldWithBack sees a stable onBack and need not redraw for it. It is
                // rebuilt when onEvent changes or on the first pass, when the slot holds the Empty
                // marker.
                var backCallback = runtime.rememberedValue()
                if (callbackChanged || backCallback === ComposerApi.Empty) {
                    backCallback = IndexedEventCallback(15, onEvent)
                    runtime.updateRememberedValue(backCallback)
                }
                // (dirty and 0x380) passes the modifier's bits through unchanged, because the
                // modifier sits in slot 2 both here and in scaffoldWithBack; 0xc00 marks the
                // remembered content lambda in slot 3 as static.
                @Suppress("UNCHECKED_CAST")
                AppHelpers.scaffoldWithBack(title, backCallback as () -> Unit, resolvedModifier,
                    ComposableLambdas.rememberLambda(-916328956, IndexedContentBody(7, state, onEvent), runtime), runtime,
                    (dirty and 0x380) or 0xc00, 0)
            } else {
                runtime.skipGroup()
                resolvedModifier = modifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> tripHistoryScreen(state, onEvent, resolvedModifier, c, changed or 1, defaults) }
            }
        }

        /**
         * Elevated full-width card with corners rounded by 16.0f whose body is
         * SummaryDetailsBody(label, count, amount, 1); tripInfoCard draws the same body with 0 as
         * the last argument.
         */
        @JvmStatic
        fun rideQuoteCard(label: String?, count: Int?, amount: Double?, onConfirm: () -> Unit, onCancel: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(121838525)
            // label, count and amount go through changed, which compares with equals, so boxed Int
            // and Double values compare by value and two nulls count as equal.
            val dirty = (if (runtime.changed(label)) 4 else 2) or changed or (if (runtime.changed(count)) 32 else 16) or (if (runtime.changed(amount)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The cards whose content is written in Kotlin (a new lambda on each pass) leave it to the card to compare
                // (6: only the modifier is static); the compiled ones hand a remembered lambda (24582).
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(2139618978, SummaryDetailsBody(label, count, amount, 1), runtime), runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> rideQuoteCard(label, count, amount, onConfirm, onCancel, c, changed or 1) }
            }
        }

        /**
         * Elevated card whose body is TimerCardBody built from the flags, onAction, elapsed, count
         * and a limit. Mask 0x92483 with expected value 599170 skips the group only when every
         * compared slot reads as unchanged and bit 0 is clear.
         */
        @JvmStatic
        fun waitingTimerCard(count: Int, label: String?, extended: Boolean, active: Boolean, elapsed: Int, expired: Boolean, onAction: () -> Unit,
                             composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(443303975)
            val dirty = changed or (if (runtime.changedInt(count)) 4 else 2) or (if (runtime.changedBool(extended)) 256 else 128) or
                (if (runtime.changedBool(active)) 2048 else 1024) or (if (runtime.changedInt(elapsed)) 16384 else 8192) or
                (if (runtime.changedBool(expired)) 131072 else 65536) or (if (runtime.changedInstance(onAction)) 1048576 else 524288)
            if (runtime.shouldExecute((0x92483 and dirty) != 599170, dirty and 1)) {
                // limit is 600.0f when extended is true and 60.0f otherwise; it is recomputed on
                // each pass and passed to the body together with elapsed.
                val limit = if (extended) 600.0f else 60.0f
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(1388768226, TimerCardBody(extended, active, expired, onAction, elapsed, count, limit), runtime),
                    runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> waitingTimerCard(count, label, extended, active, elapsed, expired, onAction, c, changed or 1) }
            }
        }

        /**
         * Elevated card for a scheduled ride, drawn by ActiveBookingRenderer(time, fare, loading,
         * onConfirm, onCancel). All five parameters occupy slots 0 to 4, and mask 0x2493 with
         * expected value 9362 tests the low bit of each of those slots plus the force bit.
         */
        @JvmStatic
        fun scheduledRideCard(time: Long?, fare: Double?, onConfirm: () -> Unit, onCancel: () -> Unit, loading: Boolean, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-1487746226)
            val dirty = changed or (if (runtime.changed(time)) 4 else 2) or (if (runtime.changed(fare)) 32 else 16) or
                (if (runtime.changedInstance(onConfirm)) 256 else 128) or (if (runtime.changedInstance(onCancel)) 2048 else 1024) or
                (if (runtime.changedBool(loading)) 16384 else 8192)
            if (runtime.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-1325853709, ActiveBookingRenderer(time, fare, loading, onConfirm, onCancel), runtime), runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> scheduledRideCard(time, fare, onConfirm, onCancel, loading, c, changed or 1) }
            }
        }

        /**
         * Accepts one to three whitespace-separated words. The text is trimmed, split on runs of
         * whitespace and stripped of empty pieces, so 'Ana  Maria' counts 2, 'Ana Maria Lopez
         * Ruiz' counts 4 and is rejected, and an empty or blank string counts 0 and is rejected.
         */
        @JvmStatic
        fun isValidNameLength(str: String): Boolean {
            val trimmed = str.trim()
            val words = Regex("\\s+").split(trimmed).filter { !it.isBlank() }
            val size = words.size
            return 1 <= size && size < 4
        }

        /**
         * True only for exactly ten characters that are all digits. Character.isDigit accepts any
         * Unicode decimal digit, not only 0 to 9. '0123456789' passes, while '012345678' with 9
         * characters or '01234-6789' fails.
         */
        @JvmStatic
        fun isTenDigitNumber(str: String): Boolean {
            if (str.length == 10) {
                for (element in str) {
                    if (!Character.isDigit(element)) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        // Piecewise-linear lookup between two sorted tables, keeping the sign of the input
        @JvmStatic
        fun interpolateScale(value: Float, sourceSizes: FloatArray, targetSizes: FloatArray): Float {
            // The lookup runs on the magnitude and the sign is applied again at the end, so -15
            // and 15 give mirrored results, and 0 always gives 0 because its signum is 0.
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            // binarySearch expects sourceSizes sorted ascending; an exact hit returns the matching
            // entry of targetSizes, which must be at least as long.
            var index = Arrays.binarySearch(sourceSizes, abs)
            if (index >= 0) {
                return sign * targetSizes[index]
            }
            // A miss returns -(insertionPoint) - 1. Adding one and negating gives the insertion
            // point, the index of the first source entry above abs, and lower is the index just
            // below it. Example: source [10, 20] and abs 15 give -2, then upper 1 and lower 0.
            index++
            val upper = -index
            val lower = upper - 1
            // abs lies past the last entry, so the code extrapolates along the line from the
            // origin through the last pair. With source [10, 20], target [15, 40] and value 30
            // this gives 40 / 20 * 30 = 60. Multiplying by value rather than by sign keeps the
            // sign. An empty source table also reaches this branch, indexes -1 and throws
            // ArrayIndexOutOfBoundsException.
            if (lower >= sourceSizes.size - 1) {
                val lastSource = sourceSizes[sourceSizes.size - 1]
                val lastTarget = targetSizes[sourceSizes.size - 1]
                // A last source entry of 0 would divide by zero, so 0 is returned instead.
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val endTarget: Float
            val endSource: Float
            val startSource: Float
            val startTarget: Float
            // abs lies below the first entry, so the segment starts at (0, 0) and small inputs
            // scale linearly toward zero.
            if (lower == -1) {
                endSource = sourceSizes[0]
                endTarget = targetSizes[0]
                startSource = 0.0f
                startTarget = 0.0f
            } else {
                startSource = sourceSizes[lower]
                endSource = sourceSizes[upper]
                startTarget = targetSizes[lower]
                endTarget = targetSizes[upper]
            }
            // The fraction along the segment is clamped to [0, 1] and set to 0 for a zero-length
            // segment. Example: source [10, 20], target [15, 40] and value -15 give fraction 0.5,
            // then (40 - 15) * 0.5 + 15 = 27.5, and the sign -1 makes it -27.5.
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f,
                if (startSource == endSource) 0.0f else (abs - startSource) / (endSource - startSource))) + startTarget) * sign
        }

        @JvmStatic
        fun truncateToThreeWords(str: String): String {
            // At most 64 characters are examined, so a word cut at position 64 is kept in its cut
            // form.
            val take = str.take(64)
            // Whether the examined text ended in whitespace is recorded before trim removes that
            // whitespace.
            val keepTrailing = take.isNotEmpty() && take.last().isWhitespace()
            val trimmed = take.trim()
            val words = Regex("\\s+").split(trimmed).filter { !it.isBlank() }
            val list = words.take(3)
            val sb = StringBuilder(list.joinToString(" "))
            // The trailing space is kept only while fewer than three words are present: 'Ana '
            // stays 'Ana ', but 'Ana Maria Lopez ' becomes 'Ana Maria Lopez', so no fourth word
            // can start. Runs of whitespace inside the text collapse to one space, and empty input
            // returns an empty string.
            if (keepTrailing && list.size < 3) {
                sb.append(" ")
            }
            return sb.toString()
        }

        @JvmStatic
        fun digitsOnly(str: String): String {
            // Keeps only digit characters, then the first ten of them; '+1 (555) 123-4567' yields
            // 15551234567, which is cut to '1555123456'.
            val sb2 = StringBuilder()
            for (element in str) {
                if (Character.isDigit(element)) {
                    sb2.append(element)
                }
            }
            return sb2.toString().take(10)
        }

        // Float in the high 32 bits, the two flags in the low bits
        @JvmStatic
        fun packFloatAndFlags(value: Float, firstFlag: Boolean, secondFlag: Boolean): Long {
            // Kotlin infix calls bind left to right, so the 0xffffffffL mask applies only to the
            // flag bits (values 0 to 3) and the shifted float bits are ORed in afterwards. shl 32
            // pushes out the sign extension that toLong adds to a negative Int. Example: 1.0f with
            // firstFlag true and secondFlag false gives 0x3F80000000000001.
            return ((if (firstFlag) 1L else 0L) or (if (secondFlag) 2L else 0L)) and 0xffffffffL or
                (java.lang.Float.floatToRawIntBits(value).toLong() shl 32)
        }

        /**
         * Full-screen alert built from the suspended_title, suspended_message and suspended_action
         * strings, with onAction as its only button. The modifier slot is fixed static by 0x30,
         * and alertContent always receives EmptyModifier.
         */
        @JvmStatic
        fun suspendedDialog(onAction: () -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1938070531)
            val dirty = (if (runtime.changedInstance(onAction)) 4 else 2) or changed or 0x30
            var resolvedModifier = modifier
            if (runtime.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val title = StringResources.get(runtime, R.string.suspended_title)
                val message = StringResources.get(runtime, R.string.suspended_message)
                val action = StringResources.get(runtime, R.string.suspended_action)
                val emptyModifier = EmptyModifier
                // shl 9 moves onAction's bits from slot 0 into slot 3 (onPrimary) of alertContent
                // and the static modifier bits from slot 1 into slot 4. 0xfc00 keeps only those
                // two slots, so the three string slots stay at 0 and alertContent compares them
                // itself.
                alertContent(title, message, action, onAction, emptyModifier, runtime, (dirty shl 9) and 0xfc00)
                resolvedModifier = emptyModifier
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> suspendedDialog(onAction, resolvedModifier, c, changed or 1) }
            }
        }

        /**
         * Screen for the current booking. It has a title from active_booking_title, a back action
         * IndexedCallback(0, onEvent) remembered for each onEvent, and BookingStatusContent built
         * from state, state.booking, onEvent and the Context read from LocalContext. Bit 4 of
         * defaults replaces the modifier with EmptyModifier.
         */
        @JvmStatic
        fun activeBookingCard(state: BookingState, onEvent: (Any?) -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int, defaults: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-41711482)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(state)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onEvent)) 32 else 16)
            }
            val defaultModifier = defaults and 4
            if (defaultModifier != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changed(modifier)) 256 else 128)
            }
            var currentModifier = modifier
            val resolvedModifier: UiModifier?
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                if (defaultModifier != 0) {
                    currentModifier = EmptyModifier
                }
                val booking: Booking? = state.booking
                val context = runtime.readLocal(LocalContext) as Context
                val title = StringResources.get(runtime, R.string.active_booking_title)
                // The back callback is rebuilt only when onEvent's slot reads 'different' or the
                // slot still holds Empty on the first pass.
                val callbackChanged = (dirty and 0x70) == 32
                var callback = runtime.rememberedValue()
                if (callbackChanged || callback === ComposerRuntime.Empty) {
                    callback = IndexedCallback(0, onEvent)
                    runtime.updateRememberedValue(callback)
                }
                @Suppress("UNCHECKED_CAST")
                val onBack = callback as () -> Unit
                val content = ComposableLambdas.rememberLambda(1108911949, BookingStatusContent(state, booking, onEvent, context), runtime)
                resolvedModifier = currentModifier
                // The modifier's slot bits (0x380) pass straight through to scaffoldWithBack's
                // slot 2, and 0xc00 marks the remembered content as static.
                AppHelpers.scaffoldWithBack(title, onBack, resolvedModifier, content, runtime, (dirty and 0x380) or 0xc00, 0)
            } else {
                runtime.skipGroup()
                resolvedModifier = currentModifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> activeBookingCard(state, onEvent, resolvedModifier, c, changed or 1, defaults) }
            }
        }

        /**
         * Elevated card whose body is Function3Lambdas(fare, 0); only fare is compared, with
         * equals on the boxed Double.
         */
        @JvmStatic
        fun fareCard(fare: Double?, onConfirm: () -> Unit, onCancel: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(646860846)
            val dirty = (if (runtime.changed(fare)) 4 else 2) or changed
            if (runtime.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-205415085, Function3Lambdas(fare, 0), runtime), runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> fareCard(fare, onConfirm, onCancel, c, changed or 1) }
            }
        }

        /**
         * Elevated card for a waiting period of minutes that started at startedAt, in epoch
         * milliseconds. It derives elapsed, expired and remaining time and hands them, with
         * minutes, fare and the limit, to WaitTimerContent.
         */
        @JvmStatic
        fun waitTimeCard(minutes: Int, startedAt: Long?, fare: Double?, onConfirm: () -> Unit, onCancel: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-456034091)
            val dirty = changed or (if (runtime.changedInt(minutes)) 4 else 2) or (if (runtime.changed(startedAt)) 32 else 16) or
                (if (runtime.changed(fare)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                // The clock is read once per pass, so elapsed, expired and remaining stay fixed
                // until this group runs again; nothing in this function schedules that rerun.
                val currentTimeMillis = System.currentTimeMillis()
                // A null startedAt counts as starting now, which gives an elapsed time of 0.
                val start = startedAt ?: currentTimeMillis
                // minutes becomes milliseconds, so 5 minutes gives 300000.
                val limit = minutes * 60 * 1000L
                var elapsed = currentTimeMillis - start
                // A start time later than now would make elapsed negative, so it is clamped to 0.
                if (elapsed < 0L) {
                    elapsed = 0L
                }
                // Example with minutes 5 and startedAt two minutes ago: elapsed 120000 against
                // limit 300000, so expired is false and remaining is 180000. At seven minutes
                // expired is true and remaining is clamped to 0.
                val expired = elapsed >= limit
                val left = limit - elapsed
                val remaining = if (left >= 0L) left else 0L
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-464804166, WaitTimerContent(minutes, expired, fare, elapsed, limit, remaining), runtime),
                    runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> waitTimeCard(minutes, startedAt, fare, onConfirm, onCancel, c, changed or 1) }
            }
        }

        /**
         * Takes changed and composer first, and the restart lambda repeats that order. The body is
         * NoteCardContent(0, note, onAction, enabled). Slots are note 0, enabled 1 and onAction 2,
         * whatever their positions in the parameter list.
         */
        @JvmStatic
        fun driverNoteCard(changed: Int, composer: ComposerApi, note: String?, onAction: () -> Unit, enabled: Boolean) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(377067930)
            val dirty = (if (runtime.changed(note)) 4 else 2) or changed or (if (runtime.changedBool(enabled)) 32 else 16) or
                (if (runtime.changedInstance(onAction)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-475208001, NoteCardContent(0, note, onAction, enabled), runtime), runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> driverNoteCard(changed or 1, c, note, onAction, enabled) }
            }
        }

        /**
         * Rating card with two pieces of local state: a rating that starts at 5 and a comment that
         * starts empty. Both go to ActiveBookingRenderer together with submitting, onSubmit and
         * onSkip.
         */
        @JvmStatic
        fun ratingInputCard(submitting: Boolean, onSubmit: Function2<Any?, Any?, Any?>, onSkip: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(211995453)
            val dirty = (if (runtime.changedBool(submitting)) 4 else 2) or changed or (if (runtime.changedInstance(onSubmit)) 32 else 16) or
                (if (runtime.changedInstance(onSkip)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val empty = ComposerRuntime.Empty
                var ratingHolder = runtime.rememberedValue()
                // Only the Empty marker triggers creation, so no change of parameter resets the
                // rating or the comment; they last as long as this group stays in the composition.
                if (ratingHolder === empty) {
                    ratingHolder = mutableIntStateOf(5)
                    runtime.updateRememberedValue(ratingHolder)
                }
                val rating = ratingHolder as MutableIntState
                // The comment state is read from the next slot after the rating state, so these
                // two rememberedValue calls must stay in this order.
                var commentHolder = runtime.rememberedValue()
                if (commentHolder === empty) {
                    commentHolder = mutableStateOf("")
                    runtime.updateRememberedValue(commentHolder)
                }
                @Suppress("UNCHECKED_CAST")
                val comment = commentHolder as MutableState<String>
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(1906388984, ActiveBookingRenderer(submitting, onSubmit, onSkip, rating, comment), runtime),
                    runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> ratingInputCard(submitting, onSubmit, onSkip, c, changed or 1) }
            }
        }

        /**
         * Elevated card for driver details. Note the argument order: the body
         * ActiveBookingRenderer receives vehicle, seats, verified, rating and then name. All five
         * parameters are compared, in slots 0 to 4.
         */
        @JvmStatic
        fun driverDetailsCard(name: String?, vehicle: String?, seats: Int?, rating: Double?, verified: Boolean, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(28377437)
            val dirty = changed or (if (runtime.changed(name)) 4 else 2) or (if (runtime.changed(vehicle)) 32 else 16) or
                (if (runtime.changed(seats)) 256 else 128) or (if (runtime.changed(rating)) 2048 else 1024) or
                (if (runtime.changedBool(verified)) 16384 else 8192)
            if (runtime.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-282371710, ActiveBookingRenderer(vehicle, seats, verified, rating, name), runtime), runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> driverDetailsCard(name, vehicle, seats, rating, verified, c, changed or 1) }
            }
        }

        @JvmStatic
        fun bookingDeclinedCard(reason: String?, busy: Boolean, onRetry: () -> Unit, onChoose: () -> Unit, onCancel: () -> Unit,
                                composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-1517328000)
            val dirty = changed or (if (runtime.changed(reason)) 4 else 2) or (if (runtime.changedBool(busy)) 32 else 16) or
                (if (runtime.changedInstance(onRetry)) 256 else 128) or (if (runtime.changedInstance(onChoose)) 2048 else 1024) or
                (if (runtime.changedInstance(onCancel)) 16384 else 8192)
            if (runtime.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // The reason is shown only when it is non-blank and is none of four spellings of
                // the no-driver code, compared ignoring case. 'no_drivers' hides it while
                // 'TOO_FAR' shows it. The raw reason is still passed to DeclinedCardContent along
                // with the flag and the three callbacks.
                val showReason = reason != null && !reason.isBlank() && !reason.equals("NO_DRIVERS_AVAILABLE", ignoreCase = true) &&
                    !reason.equals("NO DRIVERS AVAILABLE", ignoreCase = true) && !reason.equals("NO_DRIVERS", ignoreCase = true) &&
                    !reason.equals("NO DRIVER AVAILABLE", ignoreCase = true)
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(1810290597, DeclinedCardContent(showReason, busy, onRetry, onChoose, onCancel, reason), runtime),
                    runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> bookingDeclinedCard(reason, busy, onRetry, onChoose, onCancel, c, changed or 1) }
            }
        }

        /**
         * Elevated card with IndexedContentBody(0, count, fare). Mask 0x13 tests only the force
         * bit and slots 0 and 1, which hold count and fare.
         */
        @JvmStatic
        fun priceEstimateCard(count: Int?, fare: Double?, onConfirm: () -> Unit, onCancel: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-1176458984)
            val dirty = (if (runtime.changed(count)) 4 else 2) or changed or (if (runtime.changed(fare)) 32 else 16)
            if (runtime.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(-189867075, IndexedContentBody(0, count, fare), runtime), runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> priceEstimateCard(count, fare, onConfirm, onCancel, c, changed or 1) }
            }
        }

        /**
         * Same card shape as driverNoteCard but with NoteCardContent index 2. Here enabled
         * occupies slot 0, label slot 1 and onAction slot 2.
         */
        @JvmStatic
        fun contactRowCard(changed: Int, composer: ComposerApi, label: String?, onAction: () -> Unit, enabled: Boolean) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-1684056777)
            val dirty = (if (runtime.changedBool(enabled)) 4 else 2) or changed or (if (runtime.changed(label)) 32 else 16) or
                (if (runtime.changedInstance(onAction)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(1327343516, NoteCardContent(2, label, onAction, enabled), runtime), runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> contactRowCard(changed or 1, c, label, onAction, enabled) }
            }
        }

        /**
         * Same layout and bit handling as suspendedDialog, but it reads the forceupgrade_title,
         * forceupgrade_message and forceupgrade_action strings.
         */
        @JvmStatic
        fun forceUpgradeDialog(onAction: () -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-637121786)
            val dirty = (if (runtime.changedInstance(onAction)) 4 else 2) or changed or 0x30
            var resolvedModifier = modifier
            if (runtime.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val title = StringResources.get(runtime, R.string.forceupgrade_title)
                val message = StringResources.get(runtime, R.string.forceupgrade_message)
                val action = StringResources.get(runtime, R.string.forceupgrade_action)
                val emptyModifier = EmptyModifier
                alertContent(title, message, action, onAction, emptyModifier, runtime, (dirty shl 9) and 0xfc00)
                resolvedModifier = emptyModifier
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> forceUpgradeDialog(onAction, resolvedModifier, c, changed or 1) }
            }
        }

        /**
         * Elevated card with SummaryDetailsBody(label, count, fare, 0); all three values are
         * compared with equals.
         */
        @JvmStatic
        fun tripInfoCard(label: String?, count: Int?, fare: Double?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(169017050)
            val dirty = (if (runtime.changed(label)) 4 else 2) or changed or (if (runtime.changed(count)) 32 else 16) or
                (if (runtime.changed(fare)) 256 else 128)
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(1809187007, SummaryDetailsBody(label, count, fare, 0), runtime), runtime, 6, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> tripInfoCard(label, count, fare, c, changed or 1) }
            }
        }

        /**
         * Full-screen maintenance alert with a retry action. The title and button text come from
         * resources, and the body is message, or the maintenance_message resource when message is
         * blank.
         */
        @JvmStatic
        fun maintenanceScreen(message: String, onRetry: () -> Unit, modifier: UiModifier?, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-415071521)
            val dirty = changed or (if (runtime.changed(message)) 4 else 2) or (if (runtime.changedInstance(onRetry)) 32 else 16) or 0x180
            val resolvedModifier: UiModifier?
            if (runtime.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val title = StringResources.get(runtime, R.string.maintenance_title)
                // The fallback resource read sits inside its own replace group, so the slots after
                // it keep their positions whether or not the read happens.
                runtime.startReplace(548234103)
                val body = if (message.isBlank()) StringResources.get(runtime, R.string.maintenance_message) else message
                runtime.endGroup(false)
                val action = StringResources.get(runtime, R.string.maintenance_retry)
                val emptyModifier = EmptyModifier
                // shl 6 moves onRetry from slot 1 and the static modifier from slot 2 into
                // alertContent's slots 3 and 4, and 0xfc00 keeps only those two slots.
                alertContent(title, body, action, onRetry, emptyModifier, runtime, 0xfc00 and (dirty shl 6))
                resolvedModifier = emptyModifier
            } else {
                runtime.skipGroup()
                resolvedModifier = modifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> maintenanceScreen(message, onRetry, resolvedModifier, c, changed or 1) }
            }
        }

        /**
         * Full-size Surface painted with the current palette's background color, containing
         * MultiPurposeLambda(title, body, primaryText, onPrimary). Every parameter is compared
         * only when the caller passed 0 in its slot, which lets the dialog helpers above pre-fill
         * the callback and modifier slots.
         */
        @JvmStatic
        fun alertContent(title: String?, body: String?, primaryText: String?, onPrimary: () -> Unit, modifier: UiModifier,
                         composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-1525015861)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changed(title)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changed(body)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changed(primaryText)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onPrimary)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (runtime.changed(modifier)) 16384 else 8192)
            }
            if (runtime.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                Surfaces.surface(modifier.fillMaxSize(), null,
                    (runtime.readLocal(ColorLocals.CURRENT) as ColorPalette).background, 0L, 0.0f, null,
                    ComposableLambdas.rememberLambda(9479120, MultiPurposeLambda(title, body, primaryText, onPrimary), runtime),
                    runtime, 12582912, 122)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> alertContent(title, body, primaryText, onPrimary, modifier, c, changed or 1) }
            }
        }

        /**
         * Elevated banner using the same hide rule as bookingDeclinedCard: blank text and the four
         * no-driver spellings set showMessage to false. NoteCardContent receives the flag,
         * onDismiss and the raw message.
         */
        @JvmStatic
        fun errorMessageBanner(message: String?, onDismiss: () -> Unit, composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(533032212)
            val dirty = (if (runtime.changed(message)) 4 else 2) or changed or (if (runtime.changedInstance(onDismiss)) 32 else 16)
            if (runtime.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val showMessage = message != null && !message.isBlank() && !message.equals("NO_DRIVERS_AVAILABLE", ignoreCase = true) &&
                    !message.equals("NO DRIVERS AVAILABLE", ignoreCase = true) && !message.equals("NO_DRIVERS", ignoreCase = true) &&
                    !message.equals("NO DRIVER AVAILABLE", ignoreCase = true)
                UiComponents.elevatedCard(SizeModifiers.FILL_MAX_WIDTH, Shapes.rounded(16.0f), null, null,
                    ComposableLambdas.rememberLambda(2131694777, NoteCardContent(showMessage, onDismiss, message), runtime), runtime, 24582, 12)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> errorMessageBanner(message, onDismiss, c, changed or 1) }
            }
        }

        /**
         * Maps a raw decline or cancellation reason to display text. Known codes become localized
         * strings, anything else is shown trimmed as given, and blank input becomes decline_other.
         * It takes a composer but is not a restart group itself; each branch reads its string
         * inside a group with a distinct key.
         */
        @JvmStatic
        fun declineReasonText(reason: String, runtime: ComposerRuntime): String {
            // Prefixes are removed in the listed order, each only if the untrimmed text still
            // starts with it exactly, case included. Example: 'Driver declined: TOO_FAR' becomes '
            // TOO_FAR', then 'TOO_FAR' after trim, and maps to decline_too_far.
            val cleaned = reason.removePrefix("Driver declined:").removePrefix("driver declined:").removePrefix("Declined:")
                .removePrefix("declined:").removePrefix("Cancelled by driver:").removePrefix("cancelled by driver:")
                .removePrefix("Cancelled by rider:").removePrefix("cancelled by rider:").removePrefix("Cancelled:")
                .removePrefix("cancelled:").removePrefix("Other:").removePrefix("other:").removePrefix("OTHER:").trim()
            // Matching uses the upper-cased text, so 'rider_no_show' and 'Rider No Show' both
            // reach the no-show string. Two different phrasings of an unavailable chosen driver
            // share active_booking_driver_unavailable_desc.
            return when (cleaned.uppercase()) {
                "RIDER CANCELLED REQUEST", "RIDER_CANCELLED" ->
                    StringResources.groupedString(runtime, -385397768, R.string.decline_rider_cancelled, runtime, false)
                "RIDER_NO_SHOW", "RIDER NO-SHOW (WAITED 5 MINS)", "RIDER NO SHOW" ->
                    StringResources.groupedString(runtime, -385401035, R.string.decline_rider_noshow, runtime, false)
                "QUOTE APPROVAL TIMED OUT", "QUOTE EXPIRED", "QUOTE_TIMEOUT" ->
                    StringResources.groupedString(runtime, -385408234, R.string.decline_quote_timeout, runtime, false)
                "NO DRIVERS AVAILABLE", "NO_DRIVERS_AVAILABLE", "NO_DRIVERS", "NO DRIVER AVAILABLE" ->
                    StringResources.groupedString(runtime, -385411949, R.string.decline_no_drivers, runtime, false)
                "TOO_FAR" ->
                    StringResources.groupedString(runtime, -385425328, R.string.decline_too_far, runtime, false)
                "CHOSEN DRIVER ALREADY DECLINED OR TIMED OUT" ->
                    StringResources.groupedString(runtime, -385390841, R.string.active_booking_driver_unavailable_desc, runtime, false)
                "OTHER" ->
                    StringResources.groupedString(runtime, -385416242, R.string.decline_other, runtime, false)
                "SCHEDULED_CONFLICT" ->
                    StringResources.groupedString(runtime, -385418501, R.string.decline_scheduled_conflict, runtime, false)
                "VEHICLE_FULL" ->
                    StringResources.groupedString(runtime, -385421003, R.string.decline_vehicle_full, runtime, false)
                "CHOSEN DRIVER IS OFFLINE OR BUSY" ->
                    StringResources.groupedString(runtime, -385394713, R.string.active_booking_driver_unavailable_desc, runtime, false)
                "RIDER CHANGED PLANS", "RIDER_CHANGED_PLANS" ->
                    StringResources.groupedString(runtime, -385404940, R.string.decline_rider_plans, runtime, false)
                "UNKNOWN_RIDER" ->
                    StringResources.groupedString(runtime, -385423152, R.string.decline_unknown, runtime, false)
                else -> {
                    runtime.startReplace(937870728)
                    // Unknown reasons keep their original casing; only a blank remainder is
                    // replaced by the decline_other resource.
                    val text = if (cleaned.isBlank()) StringResources.get(runtime, R.string.decline_other) else cleaned
                    runtime.endGroup(false)
                    text
                }
            }
        }

        /**
         * Wraps profileAvatar with hasPhoto derived from photoUrl. Bit 8 of defaults means
         * editEnabled was omitted, which makes it false. Bit 0x10 means size was omitted, which
         * makes it 120.0f.
         */
        @JvmStatic
        fun avatarButton(photoUrl: String, onClick: () -> Unit, modifier: UiModifier?, editEnabled: Boolean, size: Float,
                         composer: ComposerApi, changed: Int, defaults: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(-323383564)
            var loading = editEnabled
            var avatarSize = size
            var dirty = (if (runtime.changed(photoUrl)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onClick)) 32 else 16)
            }
            // The modifier slot is forced static by 0x180; profileAvatar receives EmptyModifier
            // rather than the passed modifier.
            val withModifier = dirty or 0x180
            val defaultLoading = defaults and 8
            // An omitted editEnabled adds 0xd80, marking both the modifier slot and the
            // editEnabled slot static, so neither is compared.
            var fullDirty: Int = if (defaultLoading != 0) {
                dirty or 0xd80
            } else {
                withModifier or (if (runtime.changedBool(loading)) 2048 else 1024)
            }
            val defaultSize = defaults and 0x10
            if (defaultSize != 0) {
                fullDirty = fullDirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                fullDirty = fullDirty or (if (runtime.changedFloat(avatarSize)) 16384 else 8192)
            }
            val resolvedModifier: UiModifier?
            if (runtime.shouldExecute((fullDirty and 0x2493) != 9362, fullDirty and 1)) {
                if (defaultLoading != 0) {
                    loading = false
                }
                if (defaultSize != 0) {
                    avatarSize = 120.0f
                }
                val hasPhoto = !photoUrl.isBlank()
                val shifted = fullDirty shl 3
                val emptyModifier = EmptyModifier
                // The bits are moved into profileAvatar's slots, where hasPhoto is inserted at
                // slot 1. photoUrl stays in slot 0 (0xe), and shl 3 moves onClick from slot 1 to
                // 2, editEnabled from 3 to 4 and size from 4 to 5. The modifier's slot 3 is static
                // (0xc00), and hasPhoto's slot is left at 0 so profileAvatar compares it itself.
                profileAvatar(photoUrl, hasPhoto, onClick, emptyModifier, loading, avatarSize, runtime,
                    (fullDirty and 0xe) or (shifted and 0x380) or 0xc00 or (0xe000 and shifted) or (shifted and 0x70000), 0)
                resolvedModifier = emptyModifier
            } else {
                runtime.skipGroup()
                resolvedModifier = modifier
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> avatarButton(photoUrl, onClick, resolvedModifier, loading, avatarSize, c, changed or 1, defaults) }
            }
        }

        /**
         * Circular avatar: a box node sized to size, clipped to a circle, filled with the
         * palette's surfaceVariant and clickable except while enabled (held as loading) is true.
         * It shows AvatarImage for photoUrl when hasPhoto is true and a fixed placeholder text
         * otherwise. While loading it draws a full-size overlay with a white circular progress
         * indicator on top.
         */
        @JvmStatic
        fun profileAvatar(photoUrl: Any?, hasPhoto: Boolean, onClick: () -> Unit, modifier: UiModifier, enabled: Boolean, size: Float,
                          composer: ComposerApi, changed: Int, defaults: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(591928245)
            var loading = enabled
            var avatarSize = size
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(photoUrl)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedBool(hasPhoto)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (runtime.changed(modifier)) 2048 else 1024)
            }
            val defaultLoading = defaults and 0x10
            if (defaultLoading != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (runtime.changedBool(loading)) 16384 else 8192)
            }
            val defaultSize = defaults and 0x20
            if (defaultSize != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (runtime.changedFloat(avatarSize)) 131072 else 65536)
            }
            // Mask 0x12493 with expected value 74898 covers the force bit and the low bit of all
            // six slots.
            if (runtime.shouldExecute((0x12493 and dirty) != 74898, dirty and 1)) {
                if (defaultLoading != 0) {
                    loading = false
                }
                if (defaultSize != 0) {
                    avatarSize = 120.0f
                }
                // size is applied before clip and background, so both act on the sized circle;
                // clickable comes last and is disabled while loading.
                val clipped = SizeModifiers.size(modifier, avatarSize).clip(Shapes.CIRCLE)
                val avatarColor = Color((runtime.readLocal(ColorLocals.CURRENT) as ColorPalette).surfaceVariant.toULong())
                val rectangle = RectangleShape
                val clickable = Backgrounds.background(clipped, avatarColor, rectangle).clickable(enabled = !loading, onClick = onClick)
                val center = Alignment.Center
                val policy = BoxLayouts.measurePolicy(center, false)
                val keyHash = runtime.compositeKeyHashCode.hashCode()
                val locals = runtime.currentCompositionLocalMap
                // The node is emitted by hand. startReusableNode opens it, createNode runs on
                // first insertion and useNode on reuse, and then the measure policy, composition
                // locals, key hash, reset and modifier are written through PolylineDecoder with
                // the ComposeUiNodeSetters entries. The endGroup(true) at the end closes the node
                // after its children.
                val materialized = ModifierMaterializer.materialize(runtime, clickable)
                val factory = ComposeUiNodeSetters.CONSTRUCTOR
                runtime.startReusableNode()
                if (runtime.inserting) {
                    runtime.createNode(factory)
                } else {
                    runtime.useNode()
                }
                val setPolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY
                PolylineDecoder.set(runtime, policy, setPolicy)
                val setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP
                PolylineDecoder.set(runtime, locals, setLocals)
                val setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH
                PolylineDecoder.setKeyHash(runtime, keyHash, setKeyHash)
                val initNode = ComposeUiNodeSetters.SET_RESET
                PolylineDecoder.reset(runtime, initNode)
                val setModifier = ComposeUiNodeSetters.SET_MODIFIER
                PolylineDecoder.set(runtime, materialized, setModifier)
                if (!hasPhoto) {
                    runtime.startReplace(1258436719)
                    val style: TextStyle
                    // The placeholder style grows with the avatar: titleSmall up to 40,
                    // headlineSmall up to 60 and displaySmall above that, so the default size of
                    // 120 gets displaySmall.
                    if (avatarSize.compareTo(40.0f) <= 0) {
                        runtime.startReplace(-1899065180)
                        style = (runtime.readLocal(TypographyLocals.TYPOGRAPHY) as Typography).titleSmall
                        runtime.endGroup(false)
                    } else if (avatarSize.compareTo(60.0f) <= 0) {
                        runtime.startReplace(-1899063002)
                        style = (runtime.readLocal(TypographyLocals.TYPOGRAPHY) as Typography).headlineSmall
                        runtime.endGroup(false)
                    } else {
                        runtime.startReplace(-1899061047)
                        style = (runtime.readLocal(TypographyLocals.TYPOGRAPHY) as Typography).displaySmall
                        runtime.endGroup(false)
                    }
                    TextViews.text("\ud83d\udc64", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, runtime, 6, 0, 131070)
                    runtime.endGroup(false)
                } else {
                    runtime.startReplace(1258781408)
                    @Suppress("UNCHECKED_CAST")
                    (AvatarImage(photoUrl, StringResources.get(runtime, R.string.profile_photo_desc)) as Function2<ComposerRuntime, Int, Unit>)
                        .invoke(runtime, 0)
                    runtime.endGroup(false)
                }
                // The overlay is a second node nested in the first and emitted after the image or
                // placeholder, so it is drawn on top of them.
                if (loading) {
                    runtime.startReplace(1259064996)
                    val overlay = Backgrounds.background(SizeModifiers.FILL_MAX_SIZE, Color(1711276032), rectangle)
                    val overlayPolicy = BoxLayouts.measurePolicy(center, false)
                    val overlayKeyHash = runtime.compositeKeyHashCode.hashCode()
                    val overlayLocals = runtime.currentCompositionLocalMap
                    val overlayMaterialized = ModifierMaterializer.materialize(runtime, overlay)
                    runtime.startReusableNode()
                    if (runtime.inserting) {
                        runtime.createNode(factory)
                    } else {
                        runtime.useNode()
                    }
                    PolylineDecoder.set(runtime, overlayPolicy, setPolicy)
                    PolylineDecoder.set(runtime, overlayLocals, setLocals)
                    PolylineDecoder.updateKeyHash(overlayKeyHash, runtime, setKeyHash, runtime, initNode)
                    PolylineDecoder.set(runtime, overlayMaterialized, setModifier)
                    ProgressIndicators.circular(null, Color.White.value.toLong(), 0.0f, 0L, 0, 0.0f, runtime, 48, 61)
                    runtime.endGroup(true)
                } else {
                    // When not loading, an empty replace group with its own key is opened, so both
                    // cases reach the same endGroup(false) below and the groups stay balanced.
                    runtime.startReplace(1256000615)
                }
                runtime.endGroup(false)
                // Closes the outer avatar node opened by startReusableNode.
                runtime.endGroup(true)
            } else {
                runtime.skipGroup()
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> profileAvatar(photoUrl, hasPhoto, onClick, modifier, loading, avatarSize, c, changed or 1, defaults) }
            }
        }

        /**
         * Alert dialog that offers camera and gallery buttons, with onDismiss called when it is
         * dismissed. The title and subtitle are resolved as defaults inside a defaults group.
         */
        @JvmStatic
        fun photoSourceSheet(onCamera: () -> Unit, onGallery: () -> Unit, onDismiss: () -> Unit, title: String?, subtitle: String?,
                             composer: ComposerApi, changed: Int) {
            val runtime = composer as ComposerRuntime
            runtime.startRestart(1212157346)
            var dirty: Int = if ((changed and 6) == 0) {
                (if (runtime.changedInstance(onCamera)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onGallery)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (runtime.changedInstance(onDismiss)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // title and subtitle are never compared: their slots are set to 'same' (0x400 and
                // 0x2000), so only the three callbacks can cause a redraw.
                dirty = dirty or 0x400
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or 0x2000
            }
            val resolvedTitle: String?
            val resolvedSubtitle: String?
            if (runtime.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                // On a forced restart (bit 0 of changed) with defaults still valid, the defaults
                // group is skipped and the passed values are kept; the restart lambda supplies
                // them from the previous pass. Otherwise both values are read from
                // photo_source_title and photo_source_subtitle.
                runtime.startDefaults()
                val adjusted: Int
                if ((changed and 1) != 0 && !runtime.defaultsInvalid) {
                    runtime.skipGroup()
                    resolvedTitle = title
                    adjusted = dirty and 0xfc00.inv()
                    resolvedSubtitle = subtitle
                } else {
                    resolvedTitle = StringResources.get(runtime, R.string.photo_source_title)
                    resolvedSubtitle = StringResources.get(runtime, R.string.photo_source_subtitle)
                    adjusted = dirty and 0xfc00.inv()
                }
                runtime.endDefaults()
                // The dialog gets onDismiss, a camera button and a gallery button
                // (IndexedButtonBody with 6 and 7), and text lambdas for the resolved title and
                // subtitle. (adjusted shr 6) and 0xe moves onDismiss's bits from slot 2 into slot
                // 0.
                MaterialParts.alertDialog(onDismiss, ComposableLambdas.rememberLambda(-385974182, IndexedButtonBody(onCamera, 6), runtime), null,
                    ComposableLambdas.rememberLambda(-997243240, IndexedButtonBody(onGallery, 7), runtime),
                    ComposableLambdas.rememberLambda(-1608512298, IndexedTextBody(resolvedTitle, 5), runtime),
                    ComposableLambdas.rememberLambda(-1914146827, IndexedTextBody(resolvedSubtitle, 6), runtime),
                    null, 0L, 0L, 0L, 0L, null, runtime, ((adjusted shr 6) and 0xe) or 0x1b0c30)
            } else {
                runtime.skipGroup()
                resolvedTitle = title
                resolvedSubtitle = subtitle
            }
            val scope = runtime.endRestart()
            if (scope != null) {
                scope.updateScope { c, _ -> photoSourceSheet(onCamera, onGallery, onDismiss, resolvedTitle, resolvedSubtitle, c, changed or 1) }
            }
        }
    }
}
