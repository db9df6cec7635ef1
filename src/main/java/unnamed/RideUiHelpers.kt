package unnamed

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.LocalContext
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

        @JvmField
        val defaultWidth: Float = 24.0f

        @JvmField
        val defaultHeight: Float = 24.0f

        @JvmField
        val syncRoot: Any = Any()

        @JvmField
        val initSyncRoot: Any = Any()

        @JvmStatic
        fun isValidNameLength(str: String): Boolean {
            val trimmed = str.trim()
            // Blank pieces are dropped, so an empty or all-space string counts as 0 words and
            // fails. From 1 to 3 words pass: "a  b c" passes and "a b c d" fails.
            val words = Regex("\\s+").split(trimmed).filter { !it.isBlank() }
            val size = words.size
            return 1 <= size && size < 4
        }

        @JvmStatic
        fun isTenDigitNumber(str: String): Boolean {
            if (str.length == 10) {
                for (element in str) {
                    // Character.isDigit also accepts non-ASCII Unicode digits, not only 0-9.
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
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            // sourceSizes must be sorted ascending, non-empty and as long as targetSizes, because
            // binarySearch and the index math rely on this. An exact hit returns its target with
            // the input's sign.
            var index = Arrays.binarySearch(sourceSizes, abs)
            if (index >= 0) {
                return sign * targetSizes[index]
            }
            // A miss returns -(insertionPoint) - 1. After the increment, upper is the insertion
            // point and lower is the entry just below it.
            index++
            val upper = -index
            val lower = upper - 1
            // Past the last entry, the line is extended through the origin using the last pair's
            // ratio. With sources [10, 20] and targets [15, 30], 40 maps to 30 / 20 * 40 = 60.
            // Multiplying by value rather than abs keeps the sign.
            if (lower >= sourceSizes.size - 1) {
                val lastSource = sourceSizes[sourceSizes.size - 1]
                val lastTarget = targetSizes[sourceSizes.size - 1]
                if (lastSource == 0.0f) {
                    return 0.0f
                }
                return lastTarget / lastSource * value
            }
            val endTarget: Float
            val endSource: Float
            val startSource: Float
            val startTarget: Float
            // Below the first entry, the segment starts at (0, 0). With the same tables, -5 gives
            // 0.5 * 15 = 7.5, negated to -7.5.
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
            // Between entries: 15 lies halfway from 10 to 20, giving 15 + 0.5 * (30 - 15) = 22.5.
            // The fraction is clamped to 0..1, and equal neighbouring sources give the lower
            // target instead of a division by zero.
            return ((endTarget - startTarget) * Math.max(0.0f, Math.min(1.0f,
                if (startSource == endSource) 0.0f else (abs - startSource) / (endSource - startSource))) + startTarget) * sign
        }

        @JvmStatic
        fun truncateToThreeWords(str: String): String {
            // Only the first 64 characters are looked at, so a word cut at that point stays cut.
            val take = str.take(64)
            val keepTrailing = take.isNotEmpty() && take.last().isWhitespace()
            val trimmed = take.trim()
            val words = Regex("\\s+").split(trimmed).filter { !it.isBlank() }
            val list = words.take(3)
            val sb = StringBuilder(list.joinToString(" "))
            // The trailing space is added back only when keepTrailing holds and fewer than three
            // words remain. A third word never gets one.
            if (keepTrailing && list.size < 3) {
                sb.append(" ")
            }
            return sb.toString()
        }

        @JvmStatic
        fun digitsOnly(str: String): String {
            val sb2 = StringBuilder()
            for (element in str) {
                if (Character.isDigit(element)) {
                    sb2.append(element)
                }
            }
            // Everything but digits is removed, then the first 10 digits are kept: "(12)
            // 345-678-901" becomes "1234567890".
            return sb2.toString().take(10)
        }

        // Float in the high 32 bits, the two flags in the low bits
        @JvmStatic
        fun packFloatAndFlags(value: Float, firstFlag: Boolean, secondFlag: Boolean): Long {
            // toLong() sign-extends a negative bit pattern, but shifting by 32 pushes those extra
            // bits out. The low half therefore holds only the flags. Example: 1.0f with flags
            // (true, false) gives 0x3F800000_00000001.
            return ((if (firstFlag) 1L else 0L) or (if (secondFlag) 2L else 0L)) and 0xffffffffL or
                (java.lang.Float.floatToRawIntBits(value).toLong() shl 32)
        }
    }
}
