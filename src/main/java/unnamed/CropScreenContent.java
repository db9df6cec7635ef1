/*
 * Builds the crop screen body inside a size-aware box. It fits a square crop frame into the space
 * between a top band and the control panel, draws the scaled bitmap behind that frame on a
 * gesture-driven canvas, and lays a hint label at the top and a control column at the bottom.
 * Scale and the two pan offsets live in three remembered float states that the gesture handler,
 * chips, zoom buttons and slider all receive, and each recomposition reads them back after
 * clamping. The clamped scale and pixel rectangles feed both the drawing lambda and the confirm
 * action, so what is confirmed matches what is drawn.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SliderKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Serves as the three-argument content lambda of a box with constraints; the constructor captures
 * everything the body needs, so invoke can run again on each recomposition.
 */
public final class CropScreenContent implements Function3 {
    /**
     * aspectX and aspectY are multiplied by the scale to give the drawn image's width and height
     * in pixels, so they act as the source size at scale 1.
     */
    public final float aspectX;
    public final float aspectY;
   public final Bitmap bitmap;
   public final ImageBitmap shape;
   public final Function0 onDismiss;
   public final CoroutineScope transformState;
  public final Function1 onCropChange;
 /**
  * Read on every composition: while it holds true, both the cancel and confirm buttons are
  * disabled; the confirm action and its label also receive it.
  */
 public final MutableState enabledState;
      public CropScreenContent(final float aspectX, final float aspectY, final Bitmap bitmap, final ImageBitmap shape, final Function0 onDismiss, final CoroutineScope transformState, final Function1 onCropChange, final MutableState enabledState) {
      this.aspectX = aspectX;
      this.aspectY = aspectY;
      this.bitmap = bitmap;
      this.shape = shape;
      this.onDismiss = onDismiss;
      this.transformState = transformState;
      this.onCropChange = onCropChange;
      this.enabledState = enabledState;
  }
  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) scopeArg;
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // Compose change flags: when the caller left the scope's state unknown, it is compared here
      // and recorded as 4 for changed or 2 for unchanged.
      if ((changed & 6) == 0) {
          changed |= composer.changed(boxScope) ? 4 : 2;
      }
      // The body is skipped only when the flags report the scope unchanged and nothing forces a
      // rerun; otherwise every control is emitted again.
      boolean shouldRun = (changed & 0x13) != 18;
      int forceFlag = changed & 1;
      Composer o2 = composer;
      if (o2.shouldExecute(shouldRun, forceFlag)) {
          final Density value = (Density) o2.consume(CompositionLocalsKt.getLocalDensity());
          final BoxWithConstraintsScope box = boxScope;
          // The constraint sizes are mixed directly with dpToPx results below, so all layout math
          // here is in pixels; value2 is the 48 dp band reserved above the crop area.
          final float h = BoxConstraints.maxWidth(box);
          final float g = BoxConstraints.maxHeight(box);
          final float value2 = BoxConstraints.dpToPx(value, 48.0f);
          // Height left for the crop area after the 48 dp top band and 150 dp for the bottom
          // panel, never below 100; a 2000 px tall box at density 2.5 gives 2000 - 120 - 375 =
          // 1505.
          final float max = Math.max(100.0f, g - value2 - BoxConstraints.dpToPx(value, 150.0f));
          final float margin = BoxConstraints.dpToPx(value, 32.0f);
          // Side of the square crop frame: the smaller of the width and the available height, each
          // less the 32 dp margin, floored at 100 px; a width of 1000, 1505 available and an 80 px
          // margin give min(920, 1425) = 920.
          float n4 = Math.min(h - margin, max - margin);
          if (n4 < 100.0f) {
              n4 = 100.0f;
          }
          // The frame centre is mid-box horizontally; vertically it sits mid-available-area,
          // shifted down by the top band.
          final float n6 = h / 2.0f;
          final float centerY = max / 2.0f + value2;
          final float n5 = n4 / 2.0f;
          // n7,n8 and n10,n11 are the frame's top-left and bottom-right corners in box pixels.
          final float n7 = n6 - n5;
          final float n8 = centerY - n5;
          final float n10 = n7 + n4;
          final float n11 = n8 + n4;
          final float aspectX = this.aspectX;
          final float aspectY = this.aspectY;
          // n12 is the fit scale, which makes the longer source side equal the frame side; n13 is
          // the fill scale, which does the same for the shorter side. A 1200 x 800 source in a 920
          // frame gives about 0.767 and 1.15.
          final float n12 = n4 / Math.max(aspectX, aspectY);
          final float n13 = n4 / Math.min(aspectX, aspectY);
          // The zoom range runs from 60 percent of fit up to 4.5 times the larger of fit and fill;
          // for the example that is about 0.46 to 5.175.
          final float n14 = n12 * 0.6f;
          final float n15 = Math.max(n13, n12) * 4.5f;
          final Bitmap bitmap = this.bitmap;
          // The scale state and both offset states are re-created whenever the bitmap or frame
          // side changes, so a new image or a resize starts at fill scale with zero pan.
          final boolean scaleChanged = o2.changed(bitmap) | o2.changed(n4);
          Object obj3 = o2.rememberedValue();
          final Object empty = Composer.Companion.getEmpty();
          if (scaleChanged || obj3 == empty) {
              obj3 = PrimitiveSnapshotStateKt.mutableFloatStateOf(n13);
              o2.updateRememberedValue(obj3);
          }
          MutableFloatState floatState2 = (MutableFloatState) obj3;
          final boolean offsetXChanged = o2.changed(bitmap) | o2.changed(n4);
          Object obj4 = o2.rememberedValue();
          if (offsetXChanged || obj4 == empty) {
              obj4 = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
              o2.updateRememberedValue(obj4);
          }
          MutableFloatState floatState3 = (MutableFloatState) obj4;
          final boolean offsetYChanged = o2.changed(bitmap) | o2.changed(n4);
          Object obj5 = o2.rememberedValue();
          if (offsetYChanged || obj5 == empty) {
              obj5 = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
              o2.updateRememberedValue(obj5);
          }
          MutableFloatState floatState5 = (MutableFloatState) obj5;
          // Clamping happens here on read, so whatever the writers store, drawing and the confirm
          // action only see values inside the zoom range and pan limits.
          final float scale = RangesKt.coerceIn(floatState2.getFloatValue(), n14, n15);
          final float n16 = aspectX * scale;
          // The pan limit on each axis is half the amount by which the scaled image overhangs the
          // frame, plus 45 percent of the frame side. At scale 1.15 the example image is 1380 x
          // 920 px, giving ±(230 + 414) = ±644 horizontally and ±414 vertically.
          final float max3 = Math.max(0.0f, (n16 - n4) / 2.0f);
          final float n17 = 0.45f * n4;
          final float n18 = max3 + n17;
          final float scaledHeight = aspectY * scale;
          final float n19 = Math.max(0.0f, (scaledHeight - n4) / 2.0f) + n17;
          final float s = RangesKt.coerceIn(floatState3.getFloatValue(), -n18, n18);
          final float s2 = RangesKt.coerceIn(floatState5.getFloatValue(), -n19, n19);
          // Drawn size in whole pixels, never below 1, so even the smallest scale still yields a
          // non-empty rectangle.
          int b4 = MathKt.roundToInt(n16);
          if (b4 < 1) {
              b4 = 1;
          }
          int b5 = MathKt.roundToInt(scaledHeight);
          if (b5 < 1) {
              b5 = 1;
          }
          // Top-left of the drawn image is the frame centre plus pan minus half the drawn size;
          // with centre x 500, pan 0 and width 1380, the image starts at x = -190.
          final int b6 = MathKt.roundToInt(n6 + s - b4 / 2.0f);
          final int b7 = MathKt.roundToInt(centerY + s2 - b5 / 2.0f);
          final Modifier fillSize = SizeModifiers.FILL_MAX_SIZE;
          // The pointer input restarts when the frame side or source size changes; the handler is
          // re-remembered when the zoom limits or any state object changes, and it receives the
          // same three states the controls use.
          final Object[] gestureKeys = { n4, aspectX, aspectY };
          final boolean gestureChanged = o2.changed(floatState2) | o2.changed(n14) | o2.changed(n15) | o2.changed(floatState3) | o2.changed(floatState5);
          Object gestureValue = o2.rememberedValue();
          if (gestureChanged || gestureValue == empty) {
              gestureValue = new CropGestureHandler(n14, n15, floatState2, floatState3, floatState5);
              o2.updateRememberedValue(gestureValue);
          }
          final PointerInputEventHandler handler = (PointerInputEventHandler) gestureValue;
          final Modifier then = SuspendingPointerInputFilterKt.pointerInput(fillSize, gestureKeys, handler);
          final ImageBitmap shape = this.shape;
          // The draw lambda is rebuilt whenever the shape bitmap, the image rectangle or the frame
          // rectangle changes, so the canvas never paints with stale geometry.
          final boolean drawChanged = o2.changedInstance(shape) | o2.changed(b6) | o2.changed(b7) | o2.changed(b4) | o2.changed(b5) | o2.changed(n7) | o2.changed(n8) | o2.changed(n10)
                  | o2.changed(n11) | o2.changed(n4);
          Object drawValue = o2.rememberedValue();
          if (drawChanged || drawValue == empty) {
              drawValue = new DrawDottedBorder(shape, b6, b7, b4, b5, n7, n8, n10, n11, n4);
              o2.updateRememberedValue(drawValue);
          }
          // The canvas fills the whole box and is emitted first, so the hint and panel emitted
          // after it are drawn over it.
          CanvasKt.Canvas(then, (Function1) drawValue, o2, 0);
          // Top hint: a full-width box aligned to the top edge and padded 16 by 12, holding a
          // single white body-medium text.
          final Alignment topCenter = Alignment.Companion.getTopCenter();
          final Modifier a = Modifier.Companion;
          final Modifier align = box.align(a, topCenter);
          final Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
          final Modifier ck3 = Size.padded(align.then(fillWidth), 16.0f, 12.0f);
          final MeasurePolicy h2 = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
          final int hashCode = Long.hashCode(o2.getCompositeKeyHashCode());
          final CompositionLocalMap m = o2.getCurrentCompositionLocalMap();
          final Modifier ck4 = ModifierMaterializer.materialize(o2, ck3);
          final ComposeUiNodeFactory defaultPalette = ComposeUiNodeSetters.CONSTRUCTOR;
          // Each layout node follows the same sequence: start, create on first composition or
          // reuse otherwise, set measure policy, locals, key hash and modifier, emit children,
          // then end; every endNode must pair with the most recent open node.
          o2.startReusableNode();
          if (o2.getInserting()) {
              o2.createNode(defaultPalette);
          }
          else {
              o2.useNode();
          }
          final NodeSetter tertiaryColor = ComposeUiNodeSetters.SET_MEASURE_POLICY;
          PolylineDecoder.set(o2, h2, tertiaryColor);
          final NodeSetter secondaryColor = ComposeUiNodeSetters.SET_LOCAL_MAP;
          PolylineDecoder.set(o2, m, secondaryColor);
          final Integer hashValue = hashCode;
          final NodeSetter surfaceColor = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
          PolylineDecoder.setKeyHash(o2, hashValue, surfaceColor);
          final NodeReset defaultTextStyle = ComposeUiNodeSetters.SET_RESET;
          PolylineDecoder.reset(o2, defaultTextStyle);
          final NodeSetter primaryColor = ComposeUiNodeSetters.SET_MODIFIER;
          PolylineDecoder.set(o2, ck4, primaryColor);
          final String e5 = StringResources.get(o2, com.beldania.laynrider.R.string.crop_hint);
          final Typography c2 = (Typography) o2.consume(TypographyLocals.TYPOGRAPHY);
          final androidx.compose.ui.text.TextStyle k = c2.getBodyMedium();
          final long c3 = ColorValues.fromLong(0xFFFFFFFFL);
          TextRenderer.draw(e5, null, c3, 0L, null, 0L, null, 0L, 0, false, 0, 0, k, o2, 384, 0, 131066);
          o2.endNode();
          // Bottom panel: a full-width column with 8 dp spacing, aligned to the bottom edge, with
          // the given background colour and the same 16 by 12 padding as the hint.
          final Modifier ck5 = Size.padded(
              Backgrounds.background(
                  box.align(a, Alignment.Companion.getBottomCenter()).then(fillWidth),
                  ColorValues.fromLong(3708949010L),
                  RectangleShapeKt.getRectangleShape()
              ),
              16.0f,
              12.0f
          );
          final MeasurePolicy cardDefaults = ColumnLayout.measurePolicy(
              Arrangements.spacedBy(8.0f),
              Alignments.START,
              o2,
              6
          );
          final int hashCode2 = Long.hashCode(o2.getCompositeKeyHashCode());
          final CompositionLocalMap m2 = o2.getCurrentCompositionLocalMap();
          final Modifier ck6 = ModifierMaterializer.materialize(o2, ck5);
          o2.startReusableNode();
          if (o2.getInserting()) {
              o2.createNode(defaultPalette);
          }
          else {
              o2.useNode();
          }
          PolylineDecoder.set(o2, cardDefaults, tertiaryColor);
          PolylineDecoder.set(o2, m2, secondaryColor);
          PolylineDecoder.updateKeyHash(hashCode2, o2, surfaceColor, o2, defaultTextStyle);
          PolylineDecoder.set(o2, ck6, primaryColor);
          // First row of the panel holds three filter chips.
          final androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical c5 = Arrangements.spacedBy(8.0f);
          final Alignment.Vertical start = Alignments.CENTER_VERTICALLY;
          final MeasurePolicy po = RowLayout.measurePolicy(c5, start, o2, 54);
          final int hashCode3 = Long.hashCode(o2.getCompositeKeyHashCode());
          final CompositionLocalMap m3 = o2.getCurrentCompositionLocalMap();
          final Modifier ck7 = ModifierMaterializer.materialize(o2, fillWidth);
          o2.startReusableNode();
          if (o2.getInserting()) {
              o2.createNode(defaultPalette);
          }
          else {
              o2.useNode();
          }
          PolylineDecoder.set(o2, po, tertiaryColor);
          PolylineDecoder.set(o2, m3, secondaryColor);
          PolylineDecoder.updateKeyHash(hashCode3, o2, surfaceColor, o2, defaultTextStyle);
          PolylineDecoder.set(o2, ck7, primaryColor);
          // Selection is tested against the raw stored scale, not the clamped one: the first chip
          // shows selected within 0.01 of the fit scale and the second within 0.01 of the fill
          // scale.
          final boolean d9 = Math.abs(floatState2.getFloatValue() - n12) < 0.01f;
          final boolean fitChanged = o2.changed(floatState2) | o2.changed(n12) | o2.changed(floatState3) | o2.changed(floatState5);
          Object y = o2.rememberedValue();
          if (fitChanged || y == empty) {
              // Each preset action receives its target scale and all three states; the trailing
              // int selects the variant.
              y = new CropZoomAction(n12, floatState2, floatState3, floatState5, 0);
              o2.updateRememberedValue(y);
          }
          ChipKt.FilterChip(d9, (Function0) y, new ComposeContentLambda(13), null, false, null, null, null, null, null, null, null, o2, 384, 0, 0xFF8);
          final boolean d10 = Math.abs(floatState2.getFloatValue() - n13) < 0.01f;
          final boolean fillChanged = o2.changed(floatState2) | o2.changed(n13) | o2.changed(floatState3) | o2.changed(floatState5);
          Object fillValue = o2.rememberedValue();
          if (fillChanged || fillValue == empty) {
              fillValue = new CropZoomAction(n13, floatState2, floatState3, floatState5, 1);
              o2.updateRememberedValue(fillValue);
          }
          ChipKt.FilterChip(d10, (Function0) fillValue, new ComposeContentLambda(14), null, false, null, null, null, null, null, null, null, o2, 384, 0, 0xFF8);
          final boolean centerChanged = o2.changed(floatState3) | o2.changed(floatState5);
          Object centerValue = o2.rememberedValue();
          if (centerChanged || centerValue == empty) {
              // The third chip's action receives only the two offset states, and that chip is
              // never shown as selected.
              centerValue = new ClampLambda(8, floatState3, floatState5);
              o2.updateRememberedValue(centerValue);
          }
          ChipKt.FilterChip(false, (Function0) centerValue, new ComposeContentLambda(15), null, false, null, null, null, null, null, null, null, o2, 390, 0, 0xFF8);
          o2.endNode();
          // Second row: zoom-out button, slider, zoom-in button and a percentage label.
          final MeasurePolicy po2 = RowLayout.measurePolicy(
              Arrangements.spacedBy(4.0f),
              start,
              o2,
              54
          );
          final int hashCode4 = Long.hashCode(o2.getCompositeKeyHashCode());
          final CompositionLocalMap m4 = o2.getCurrentCompositionLocalMap();
          final Modifier ck8 = ModifierMaterializer.materialize(o2, fillWidth);
          o2.startReusableNode();
          if (o2.getInserting()) {
              o2.createNode(defaultPalette);
          }
          else {
              o2.useNode();
          }
          PolylineDecoder.set(o2, po2, tertiaryColor);
          PolylineDecoder.set(o2, m4, secondaryColor);
          PolylineDecoder.updateKeyHash(hashCode4, o2, surfaceColor, o2, defaultTextStyle);
          PolylineDecoder.set(o2, ck8, primaryColor);
          final boolean zoomOutChanged = o2.changed(floatState2) | o2.changed(n14) | o2.changed(n15);
          Object zoomOutValue = o2.rememberedValue();
          if (zoomOutChanged || zoomOutValue == empty) {
              // Both zoom buttons share the zoom limits and the scale state; the trailing 0 or 1
              // selects the variant.
              zoomOutValue = new ZoomAction(n14, n15, floatState2, 0);
              o2.updateRememberedValue(zoomOutValue);
          }
          ButtonKt.OutlinedButton((Function0) zoomOutValue, SizeModifiers.size(a, 36.0f), false, null, null, null, null, null, null, CropButtonLabels.ZOOM_OUT, o2, 805306416, 508);
          final kotlin.ranges.ClosedFloatingPointRange rangeLambda = RangesKt.rangeTo(n14, n15);
          final WeightModifier basicCardInfo = new WeightModifier(1.0f, true);
          final boolean sliderChanged = o2.changed(floatState2);
          Object rangeSpec3 = o2.rememberedValue();
          if (sliderChanged || rangeSpec3 == empty) {
              rangeSpec3 = new DelegateLambda(floatState2, 17);
              o2.updateRememberedValue(rangeSpec3);
          }
          // The slider shows the clamped scale over the same range and takes the remaining row
          // width through the weight modifier; its change callback holds only the scale state.
          SliderKt.Slider(scale, (Function1) rangeSpec3, basicCardInfo, false, rangeLambda, 0, null, null, null, o2, 0, 488);
          final boolean zoomInChanged = o2.changed(floatState2) | o2.changed(n14) | o2.changed(n15);
          Object zoomInValue = o2.rememberedValue();
          if (zoomInChanged || zoomInValue == empty) {
              zoomInValue = new ZoomAction(n14, n15, floatState2, 1);
              o2.updateRememberedValue(zoomInValue);
          }
          final Function0 arityLambda22 = (Function0) zoomInValue;
          final Modifier f2 = SizeModifiers.size(a, 36.0f);
          final Function3 zoomInContent = CropButtonLabels.ZOOM_IN;
          final Object[] labelArgs = new Object[1];
          ButtonKt.OutlinedButton(arityLambda22, f2, false, null, null, null, null, null, null, zoomInContent, o2, 805306416, 508);
          // The percentage is relative to the fit scale, so fit reads as 100; 1.15 / 0.767 * 100
          // rounds to 150.
          labelArgs[0] = MathKt.roundToInt(scale / n12 * 100.0f);
          final String d122 = StringResources.formatted(com.beldania.laynrider.R.string.crop_zoom_label, labelArgs, o2);
          final androidx.compose.ui.text.TextStyle k2 = c2.getLabelMedium();
          TextRenderer.draw(d122, Size.paddedSides(a, 4.0f, 0.0f, 0.0f, 0.0f, 14), c3, 0L, null, 0L, null, 0L, 0, false, 0, 0, k2, o2, 432, 0, 131064);
          o2.endNode();
          // Third row: the cancel and confirm buttons, laid out from the start.
          final MeasurePolicy po3 = RowLayout.measurePolicy(Arrangements.START, start, o2, 54);
          final int hashCode5 = Long.hashCode(o2.getCompositeKeyHashCode());
          final CompositionLocalMap m5 = o2.getCurrentCompositionLocalMap();
          final Modifier ck9 = ModifierMaterializer.materialize(o2, fillWidth);
          o2.startReusableNode();
          if (o2.getInserting()) {
              o2.createNode(defaultPalette);
          }
          else {
              o2.useNode();
          }
          PolylineDecoder.set(o2, po3, tertiaryColor);
          PolylineDecoder.set(o2, m5, secondaryColor);
          PolylineDecoder.updateKeyHash(hashCode5, o2, surfaceColor, o2, defaultTextStyle);
          PolylineDecoder.set(o2, ck9, primaryColor);
          final MutableState enabledState = this.enabledState;
          // Cancel calls onDismiss directly and shares the confirm button's enabled rule.
          final boolean n24 = !(Boolean) enabledState.getValue();
          final Function3 h5 = CropButtonLabels.CANCEL;
          ButtonKt.OutlinedButton(this.onDismiss, null, n24, null, null, null, null, null, null, h5, o2, 805306368, 506);
          final boolean positionChanged = o2.changed(scale) | o2.changed(n7) | o2.changed(b6) | o2.changed(n8) | o2.changed(b7) | o2.changed(n4);
          final CoroutineScope transformState = this.transformState;
          // The confirm action captures the clamped scale, frame origin, image origin and frame
          // side, so it is rebuilt whenever any of them moves, and also when the scope, bitmap or
          // callback changes.
          final boolean sourceChanged = positionChanged | o2.changedInstance(transformState) | o2.changedInstance(bitmap) | o2.changed(1024) | o2.changed(1000000);
          final Function1 onCropChange = this.onCropChange;
          final boolean confirmChanged = sourceChanged | o2.changed(onCropChange);
          Object confirmValue = o2.rememberedValue();
          if (confirmChanged || confirmValue == empty) {
              confirmValue = new CropConfirmAction(scale, n7, b6, n8, b7, n4, transformState, enabledState, bitmap, onCropChange);
              o2.updateRememberedValue(confirmValue);
          }
          // The button label is a remembered composable built from enabledState, so it can change
          // along with that state.
          ButtonKt.Button((Function0) confirmValue, null, !(Boolean) enabledState.getValue(), null, null, null, null, null, null,
                  (Function3) ComposableLambdas.rememberLambda(671761661, new Function3Lambdas(enabledState, 15), o2), o2, 805306368, 506);
          // Closes the button row and then the bottom column; the two rows above were already
          // closed.
          o2.endNode();
          o2.endNode();
      }
      else {
          // When skipped, the composer keeps the output of the previous composition.
          o2.skipToGroupEnd();
      }
      return Unit.INSTANCE;
  }
}
