package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the image into the destination size, shades everything outside the frame rectangle, then
 * draws the frame outline, a thirds grid and corner brackets.
 */
public final class DrawDottedBorder implements Function1 {
    public final rc image;
    public final int srcWidth;
    public final int srcHeight;
    public final int dstWidth;
    public final int dstHeight;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float frameSize;

    public DrawDottedBorder(rc image, int srcWidth,
        int srcHeight, int dstWidth,
        int dstHeight, float left, float top,
        float right, float bottom, float frameSize) {
        this.image = image;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.dstWidth = dstWidth;
        this.dstHeight = dstHeight;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.frameSize = frameSize;
    }

    @Override
    public final Object invoke(Object drawScope) {
        mx0 scope = (mx0) drawScope;
        // Width goes in the high 32 bits and height in the low ones, e.g. 640x480 packs to
        // 0x00000280_000001E0. The mask keeps a negative height from filling the high bits.
        long srcSize = (long) this.srcWidth << 32 | this.srcHeight & 0xFFFFFFFFL;
        long dstSize = (long) this.dstWidth << 32 | this.dstHeight & 0xFFFFFFFFL;
        mx0.V(scope, this.image,
            0L, srcSize, dstSize, 0.0f,
            null, 0, 998);
        fd path = hd.a();
        Path androidPath = path.a;
        // Both rectangles below wind counter-clockwise, so whether the inner one cuts a hole
        // depends on the path fill type set here.
        path.g(1);
        // The scope size is packed as float bits, width high and height low.
        float width = Float.intBitsToFloat((int) (scope.c() >> 32));
        float height = Float.intBitsToFloat((int) (scope.c() & 0xFFFFFFFFL));
        // The first two operands are constants, so only width and height can trigger this.
        if (Float.isNaN(0.0f) || Float.isNaN(0.0f) || Float.isNaN(width) || Float.isNaN(height)) {
            hd.b("Invalid rectangle, make sure no value is NaN");
        }
        RectF bounds = path.b;
        if (bounds == null) {
            bounds = new RectF();
            path.b = bounds;
        }
        bounds.set(0.0f, 0.0f, width, height);
        RectF outerRect = path.b;
        androidPath.addRect(outerRect, Path.Direction.CCW);
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            hd.b("Invalid rectangle, make sure no value is NaN");
        }
        // The outer rectangle was already added to the path, so reusing the same RectF for the
        // hole leaves it unchanged.
        RectF holeBounds = path.b;
        if (holeBounds == null) {
            holeBounds = new RectF();
            path.b = holeBounds;
        }
        holeBounds.set(left, top, right,
            bottom);
        RectF innerRect = path.b;
        androidPath.addRect(innerRect, Path.Direction.CCW);
        mx0.A(scope, path, q30.i(2566914048L),
            null, 60);
        long lineColor = n80.c;
        long frameColor = n80.b(lineColor, 0.9f);
        long frameTopLeft = (long) Float.floatToRawIntBits(left) << 32
            | Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
        float frameSize = this.frameSize;
        long frameSizePacked = (long) Float.floatToRawIntBits(frameSize) << 32
            | Float.floatToRawIntBits(frameSize) & 0xFFFFFFFFL;
        // The outline is a square of frameSize from (left, top); it ignores right and bottom, so
        // it only fits when the frame is square.
        mx0.L(scope, frameColor,
            frameTopLeft, frameSizePacked, new o84(scope.R(2.0f), 0.0f,
                0, 0, 30), 104);
        // grid lines dividing the frame into thirds
        float third = frameSize / 3.0f;
        float twoThirds = (frameSize * 2.0f) / 3.0f;
        long gridColor = n80.b(lineColor, 0.35f);
        float gridStroke = scope.R(1.0f);
        float gridX1 = left + third;
        mx0.b0(scope, gridColor,
            (long) Float.floatToRawIntBits(gridX1) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(gridX1) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridX2 = left + twoThirds;
        mx0.b0(scope, gridColor,
            (long) Float.floatToRawIntBits(gridX2) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(gridX2) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridY1 = top + third;
        mx0.b0(scope, gridColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(gridY1) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(gridY1) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridY2 = twoThirds + top;
        mx0.b0(scope, gridColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(gridY2) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(gridY2) & 0xFFFFFFFFL, gridStroke, 0, 496);
        // corner brackets
        float cornerLength = scope.R(22.0f);
        float cornerStroke = scope.R(4.0f);
        // Each bracket starts one unit past the frame corner, so its horizontal and vertical
        // strokes overlap there.
        float leftEdge = left - 1.0f;
        float leftEnd = left + cornerLength;
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(leftEdge) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(leftEnd) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float topEdge = top - 1.0f;
        float topEnd = top + cornerLength;
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(topEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(topEnd) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float rightEdge = right + 1.0f;
        // Right-hand brackets run inward, from right + 1 back toward the left by cornerLength.
        float rightEnd = right - cornerLength;
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(rightEdge) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(rightEnd) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(topEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(topEnd) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(leftEdge) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(leftEnd) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float bottomEdge = bottom + 1.0f;
        float bottomEnd = bottom - cornerLength;
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(bottomEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(bottomEnd) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(rightEdge) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(rightEnd) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        mx0.b0(scope, lineColor,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(bottomEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(bottomEnd) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        return Unit.INSTANCE;
    }
}
