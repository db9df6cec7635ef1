/*
 * Composable content for a return-trip choice. An outer column, padded 16 on both axes, holds a
 * row with an empty headline text beside a weighted column of the return title and subtitle. When
 * showReturnWait is set, it also holds a divider, a wait label, a flow row of wait options and a
 * formatted helper line. Each layout node follows one sequence: compute its measure policy,
 * capture key hash, locals and materialized modifier, start a reusable node, apply the setters,
 * emit children, then end the node. Nodes are ended in reverse order of starting.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Invoked as (scope, composer, change flags). The scope argument is never read; all data comes
 * from the captured fields.
 */
public final class BookingReturnContent implements Function3 {
    /**
     * Gates the whole wait section: divider, label, options and helper text.
     */
    public final boolean showReturnWait;
    /**
     * Used, together with waitRatio, as the format arguments of the helper string, in that order.
     */
    public final int waitCount;
    public final double waitRatio;
    /**
     * Passed with content into WaitOptionsContent, which builds the flow row's children.
     */
    public final int extraCount;
    public final Function1 content;

    public BookingReturnContent(boolean z, int i, double d, int i2, Function1 content) {
        this.showReturnWait = z;
        this.waitCount = i;
        this.waitRatio = d;
        this.extraCount = i2;
        this.content = content;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The body may be skipped only when bit 16 is set and bit 1 is clear. For example, flags
        // 16 give 16 and so false, while flags 17 give 17 and so true.
        boolean changed = (intValue & 17) != 16;
        // When the composer says nothing must run, skipToGroupEnd keeps the slot table aligned
        // without emitting any nodes.
        if (composer.shouldExecute(changed, intValue & 1)) {
            Modifier fill = EmptyModifier.instance;
            Modifier padded = Size.padded(fill, 16.0f, 16.0f);
            Alignment.Horizontal start = Alignments.START;
            Arrangement.Vertical top = Arrangements.TOP;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
            int i = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap m = composer.getCurrentCompositionLocalMap();
            Modifier c4 = ModifierMaterializer.materialize(composer, padded);
            ComposeUiNodeFactory constructor = ComposeUiNodeSetters.CONSTRUCTOR;
            // A fresh node is created only while the composer is inserting; on recomposition the
            // existing node is reused instead.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The setters run in a fixed order: measure policy, composition locals, key hash,
            // reset, then modifier. The row and the inner column reuse the same setter references.
            NodeSetter setMeasurePolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            PolylineDecoder.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
            PolylineDecoder.set(composer, m, setLocals);
            Integer keyHash = i;
            NodeSetter setKeyHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            PolylineDecoder.setKeyHash(composer, keyHash, setKeyHash);
            NodeReset deactivationCheck = ComposeUiNodeSetters.SET_RESET;
            PolylineDecoder.reset(composer, deactivationCheck);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            PolylineDecoder.set(composer, c4, setModifier);

            Modifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
            Alignment.Vertical centerVertically = Alignments.CENTER_VERTICALLY;
            // The row's children are laid out from the start and centered vertically, across the
            // full width.
            MeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composer, 48);
            int i2 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap m2 = composer.getCurrentCompositionLocalMap();
            Modifier c5 = ModifierMaterializer.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            PolylineDecoder.set(composer, rowPolicy, setMeasurePolicy);
            PolylineDecoder.set(composer, m2, setLocals);
            PolylineDecoder.updateKeyHash(i2, composer, setKeyHash, composer, deactivationCheck);
            PolylineDecoder.set(composer, c5, setModifier);
            // This text always has an empty string and is styled with the headline typography.
            TextViews.text("", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.typography(composer).headlineStyle, composer, 6, 0, 131070);

            // Adds 14 of start padding, and a weight of 1 with fill set so this column takes the
            // row width the headline text leaves over.
            Modifier f = Size.paddedSides(fill, 14.0f, 0.0f, 0.0f, 0.0f, 14).then(new WeightModifier(1.0f, true));
            MeasurePolicy columnPolicy2 = ColumnLayout.measurePolicy(top, start, composer, 0);
            int i3 = Long.hashCode(composer.getCompoundKeyHash());
            CompositionLocalMap m3 = composer.getCurrentCompositionLocalMap();
            Modifier c6 = ModifierMaterializer.materialize(composer, f);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            PolylineDecoder.set(composer, columnPolicy2, setMeasurePolicy);
            PolylineDecoder.set(composer, m3, setLocals);
            PolylineDecoder.updateKeyHash(i3, composer, setKeyHash, composer, deactivationCheck);
            PolylineDecoder.set(composer, c6, setModifier);

            String title = StringResources.string(composer, com.beldania.laynrider.R.string.booking_trip_type_return);
            TextStyle titleStyle = AppTheme.typography(composer).titleStyle;
            TextViews.text(title, null, 0L, 0L, FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
            String subtitle = StringResources.string(composer, com.beldania.laynrider.R.string.booking_trip_type_return_sub);
            TextStyle subtitleStyle = AppTheme.typography(composer).bodySmallStyle;
            TextViews.text(subtitle, null, AppTheme.colors(composer).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
            // The first end closes the inner column and the second closes the row, so the wait
            // section below lands in the outer column.
            composer.endNode();
            composer.endNode();
            if (showReturnWait) {
                // The two branches use distinct replace-group keys, so toggling showReturnWait
                // swaps the group rather than misaligning slots; the shared endReplaceGroup closes
                // whichever one was opened.
                composer.startReplaceGroup(-775044359);
                Dividers.horizontal(Size.padded(fill, 0.0f, 12.0f), 0.0f,
                        ColorValues.withAlpha(AppTheme.colors(composer).dividerColor, 0.5f), composer, 6, 2);
                String label = StringResources.string(composer, com.beldania.laynrider.R.string.booking_return_wait_label);
                TextStyle labelStyle = AppTheme.typography(composer).labelStyle;
                FontWeight labelWeight = FontWeight.Companion.getSemiBold();
                TextViews.text(label, null, AppTheme.colors(composer).labelColor, 0L, labelWeight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131002);
                // Spacing is 8 between items on both axes. The content lambda is remembered under
                // a fixed key, so its identity survives recomposition.
                FlowLayouts.flowRow(Size.paddedSides(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13), Arrangements.spacedBy(8.0f), Arrangements.spacedBy(8.0f), null, 0,
                        0, ComposableLambdas.rememberLambda(584643017, new WaitOptionsContent(this.extraCount, this.content), composer), composer, 1573302, 56);
                String helper = StringResources.formatted(com.beldania.laynrider.R.string.booking_return_wait_helper,
                        new Object[]{this.waitCount, this.waitRatio}, composer);
                TextStyle helperStyle = AppTheme.typography(composer).bodySmallStyle;
                long helperColor = ColorValues.withAlpha(AppTheme.colors(composer).secondaryText, 0.8f);
                TextViews.text(helper, Size.paddedSides(fill, 0.0f, 8.0f, 0.0f, 0.0f, 13), helperColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, helperStyle, composer, 48,
                        0, 131064);
            } else {
                composer.startReplaceGroup(-789312295);
            }
            composer.endReplaceGroup();
            // Closes the outer padded column opened first.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
