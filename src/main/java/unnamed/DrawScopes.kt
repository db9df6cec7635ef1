package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * DrawScope's drawing calls for Java callers (their JVM names are mangled). Colours are packed Compose colours;
 * offsets and sizes are packed two floats (or, for the image, two ints) to a long, x or width in the high half.
 */
object DrawScopes {
    private fun hi(packed: Long) = (packed shr 32).toInt()
    private fun lo(packed: Long) = packed.toInt()
    private fun offset(packed: Long) = Offset(Float.fromBits(hi(packed)), Float.fromBits(lo(packed)))
    private fun color(packed: Long) = Color(packed.toULong())

    /** The scope's size, packed. */
    @JvmStatic
    fun size(scope: DrawScope): Long =
        (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xFFFFFFFFL)

    /** [dp] in pixels. */
    @JvmStatic
    fun px(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

    /** The [srcSize] part of [image] at [srcOffset], drawn at the origin in [dstSize]. */
    @JvmStatic
    fun image(scope: DrawScope, image: ImageBitmap, srcOffset: Long, srcSize: Long, dstSize: Long) =
        scope.drawImage(
            image, IntOffset(hi(srcOffset), lo(srcOffset)), IntSize(hi(srcSize), lo(srcSize)), IntOffset.Zero,
            IntSize(hi(dstSize), lo(dstSize)),
        )

    @JvmStatic
    fun path(scope: DrawScope, path: Path, color: Long) = scope.drawPath(path, color(color))

    /** A rectangle at [topLeft] of [size] in [style]. */
    @JvmStatic
    fun rect(scope: DrawScope, color: Long, topLeft: Long, size: Long, style: DrawStyle) =
        scope.drawRect(color(color), offset(topLeft), Size(Float.fromBits(hi(size)), Float.fromBits(lo(size))), style = style)

    /** A line; a set bit 4 of [defaults] leaves the cap at its default (butt); cap 1 is round, 2 square. */
    @JvmStatic
    fun line(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, defaults: Int) =
        scope.drawLine(color(color), offset(start), offset(end), strokeWidth, cap(if (defaults and 16 != 0) 0 else cap))

    /** A stroke of [width]; set bits 1-3 of [defaults] leave miter, cap and join at their defaults. */
    @JvmStatic
    fun stroke(width: Float, miter: Float, cap: Int, join: Int, defaults: Int): Stroke = Stroke(
        width,
        if (defaults and 2 != 0) Stroke.DefaultMiter else miter,
        cap(if (defaults and 4 != 0) 0 else cap),
        when (if (defaults and 8 != 0) 0 else join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    )

    private fun cap(cap: Int) = when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt }
}
