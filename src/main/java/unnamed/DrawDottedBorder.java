/*
 * Draws an image, dims everything outside a rectangular hole, and marks a square frame inside the
 * hole with an outline, third-lines and corner brackets. The constructor only stores the inputs.
 * invoke, called with a DrawScope, does all the drawing in a fixed order, so each later stroke
 * sits on top of the dimmed layer and the image. Points and sizes go to DrawScopes as longs, with
 * the x (or width) bits in the high 32 and the y (or height) bits in the low 32.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * All geometry is held in final fields. left, top, right and bottom bound the undimmed hole, while
 * frameSize sets the side of the square outline and the spacing of the grid.
 */
public final class DrawDottedBorder implements Function1 {
    public final ImageBitmap image;
    public final int srcWidth;
    public final int srcHeight;
    public final int dstWidth;
    public final int dstHeight;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float frameSize;

    public DrawDottedBorder(ImageBitmap image, int srcWidth,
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
        DrawScope scope = (DrawScope) drawScope;
        // Sizes here pack raw ints, not float bits: srcWidth 640 and srcHeight 480 put 640 in the
        // high half and 480 in the low half. The mask stops a sign-extended height from
        // overwriting the width bits.
        long srcSize = (long) this.srcWidth << 32 | this.srcHeight & 0xFFFFFFFFL;
        long dstSize = (long) this.dstWidth << 32 | this.dstHeight & 0xFFFFFFFFL;
        // Passes offset 0 with the two packed sizes; the image is drawn first and everything after
        // paints over it.
        DrawScopes.image(scope, this.image,
            0L, srcSize, dstSize);
        AndroidPath path = (AndroidPath) AndroidPath_androidKt.Path();
        Path androidPath = path.getInternalPath();
        RectF rect = null;
        // With EVEN_ODD, a point inside both rectangles added below is covered twice and stays
        // unfilled. Only the band between the canvas edge and the hole gets the fill, whatever
        // direction the rectangles use.
        androidPath.setFillType(Path.FillType.EVEN_ODD);
        // The canvas size arrives packed as float bits, with the width in the high 32 bits and the
        // height in the low 32.
        float width = Float.intBitsToFloat((int) (DrawScopes.size(scope) >> 32));
        float height = Float.intBitsToFloat((int) (DrawScopes.size(scope) & 0xFFFFFFFFL));
        if (Float.isNaN(0.0f) || Float.isNaN(0.0f) || Float.isNaN(width) || Float.isNaN(height)) {
            AndroidPath_androidKt.throwIllegalStateException("Invalid rectangle, make sure no value is NaN");
        }
        // One RectF is reused for both rectangles. addRect reads the coordinates at the call, so
        // overwriting the RectF afterwards for the hole leaves the outer rectangle already in the
        // path unchanged.
        RectF bounds = rect;
        if (bounds == null) {
            bounds = new RectF();
            rect = bounds;
        }
        bounds.set(0.0f, 0.0f, width, height);
        RectF outerRect = rect;
        androidPath.addRect(outerRect, Path.Direction.CCW);
        float left = this.left;
        float top = this.top;
        float right = this.right;
        float bottom = this.bottom;
        // The hole bounds are checked for NaN the same way before any of them reaches the path.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            AndroidPath_androidKt.throwIllegalStateException("Invalid rectangle, make sure no value is NaN");
        }
        RectF holeBounds = rect;
        if (holeBounds == null) {
            holeBounds = new RectF();
            rect = holeBounds;
        }
        holeBounds.set(left, top, right,
            bottom);
        RectF innerRect = rect;
        androidPath.addRect(innerRect, Path.Direction.CCW);
        // Fills the region between the canvas edge and the hole with a fixed colour; the hole
        // itself is left untouched.
        DrawScopes.path(scope, path, ColorValues.fromLong(2566914048L));
        long lineColor = ColorValues.fromLong(0xFFFFFFFFL);
        // The frame, grid and brackets share one base colour: the frame uses it at 0.9 alpha, the
        // grid at 0.35 and the brackets at full strength.
        long frameColor = ColorValues.withAlpha(lineColor, 0.9f);
        long frameTopLeft = (long) Float.floatToRawIntBits(left) << 32
            | Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
        float frameSize = this.frameSize;
        // Both halves hold frameSize, so the outline is a square of side frameSize anchored at
        // (left, top), independent of right and bottom.
        long frameSizePacked = (long) Float.floatToRawIntBits(frameSize) << 32
            | Float.floatToRawIntBits(frameSize) & 0xFFFFFFFFL;
        DrawScopes.rect(scope, frameColor,
            frameTopLeft, frameSizePacked, DrawScopes.stroke(DrawScopes.px(scope, 2.0f), 0.0f,
                0, 0, 30));
        // grid lines dividing the frame into thirds
        float third = frameSize / 3.0f;
        // For example, frameSize 300 gives third 100 and twoThirds 200, so with left 50 the
        // vertical lines fall at x 150 and x 250.
        float twoThirds = (frameSize * 2.0f) / 3.0f;
        long gridColor = ColorValues.withAlpha(lineColor, 0.35f);
        float gridStroke = DrawScopes.px(scope, 1.0f);
        float gridX1 = left + third;
        // Vertical grid lines run from top to bottom of the hole, not of the square; they end at
        // the square's edge only when bottom - top equals frameSize.
        DrawScopes.line(scope, gridColor,
            (long) Float.floatToRawIntBits(gridX1) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(gridX1) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridX2 = left + twoThirds;
        DrawScopes.line(scope, gridColor,
            (long) Float.floatToRawIntBits(gridX2) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(gridX2) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridY1 = top + third;
        // Horizontal grid lines span from left to right at top plus a third and top plus two
        // thirds of frameSize.
        DrawScopes.line(scope, gridColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(gridY1) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(gridY1) & 0xFFFFFFFFL, gridStroke, 0, 496);
        float gridY2 = twoThirds + top;
        DrawScopes.line(scope, gridColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(gridY2) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(gridY2) & 0xFFFFFFFFL, gridStroke, 0, 496);
        // corner brackets
        float cornerLength = DrawScopes.px(scope, 22.0f);
        float cornerStroke = DrawScopes.px(scope, 4.0f);
        // Each corner gets two arms of length cornerLength running inward from the corner. The end
        // at the corner is pushed 1 outward (left - 1, top - 1, right + 1, bottom + 1), so the
        // arms extend past the corner point.
        float leftEdge = left - 1.0f;
        float leftEnd = left + cornerLength;
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(leftEdge) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(leftEnd) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float topEdge = top - 1.0f;
        float topEnd = top + cornerLength;
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(topEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(topEnd) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float rightEdge = right + 1.0f;
        // Arms on the right side run inward, so their inner end is right - cornerLength; bottom
        // arms likewise end at bottom - cornerLength.
        float rightEnd = right - cornerLength;
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(rightEdge) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(rightEnd) << 32
                | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(topEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(topEnd) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        // The bottom-left horizontal arm reuses leftEdge and leftEnd from the top-left bracket,
        // only at y = bottom.
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(leftEdge) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(leftEnd) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        float bottomEdge = bottom + 1.0f;
        float bottomEnd = bottom - cornerLength;
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(bottomEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(left) << 32
                | Float.floatToRawIntBits(bottomEnd) & 0xFFFFFFFFL, cornerStroke, 0, 496);
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(rightEdge) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(rightEnd) << 32
                | Float.floatToRawIntBits(bottom) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        DrawScopes.line(scope, lineColor,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(bottomEdge) & 0xFFFFFFFFL,
            (long) Float.floatToRawIntBits(right) << 32
                | Float.floatToRawIntBits(bottomEnd) & 0xFFFFFFFFL,
            cornerStroke, 0, 496);
        // The Kotlin Function1 contract needs a return value, and Unit stands for having none.
        return Unit.INSTANCE;
    }
}
