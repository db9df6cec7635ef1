package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BookingReturnContent implements Function3 {
    public final boolean showReturnWait;
    public final int waitCount;
    public final double waitRatio;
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
        UiComposerImpl composer = (UiComposerImpl) obj2;
        int intValue = ((Number) obj3).intValue();
        boolean changed = (intValue & 17) != 16;
        if (composer.shouldExecute(intValue & 1, changed)) {
            Fill fill = Fill.INSTANCE;
            Modifier padded = PaddingModifiers.padding(fill, 16.0f);
            HorizontalAlign start = Alignments.START;
            VerticalArrangement top = Arrangements.TOP;
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(top, start, composer, 0);
            int i = Long.hashCode(composer.compositeKeyHash);
            LocalMap m = composer.currentLocalMap();
            Modifier c4 = ComposedModifier.materialize(composer, padded);
            ComposeUiNodeFactory constructor = NodeFactories.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeFactories.SET_MEASURE_POLICY;
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            NodeSetter setLocals = NodeFactories.SET_LOCALS;
            NodeUpdater.set(composer, m, setLocals);
            Integer keyHash = i;
            NodeSetter setKeyHash = NodeFactories.SET_KEY_HASH;
            NodeUpdater.setKeyHash(composer, keyHash, setKeyHash);
            NodeCheck deactivationCheck = NodeFactories.DEACTIVATION_CHECK;
            NodeUpdater.check(composer, deactivationCheck);
            NodeSetter setModifier = NodeFactories.SET_MODIFIER;
            NodeUpdater.set(composer, c4, setModifier);

            FillWidthModifier fillWidth = SizeModifiers.FILL_MAX_WIDTH;
            VerticalAlign centerVertically = Alignments.CENTER_VERTICALLY;
            RowPolicy rowPolicy = RowLayout.measurePolicy(Arrangements.START, centerVertically, composer, 48);
            int i2 = Long.hashCode(composer.compositeKeyHash);
            LocalMap m2 = composer.currentLocalMap();
            Modifier c5 = ComposedModifier.materialize(composer, fillWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, m2, setLocals);
            CommonHelpers.updateKeyHash(i2, composer, setKeyHash, composer, deactivationCheck);
            NodeUpdater.set(composer, c5, setModifier);
            TextComposable.text("", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, AppTheme.typography(composer).headlineStyle, composer, 6, 0, 131070);

            Modifier f = PaddingModifiers.paddingSides(fill, 14.0f, 0.0f, 0.0f, 0.0f, 14).then(new WeightModifier(1.0f, true));
            ColumnPolicy columnPolicy2 = ColumnLayout.measurePolicy(top, start, composer, 0);
            int i3 = Long.hashCode(composer.compositeKeyHash);
            LocalMap m3 = composer.currentLocalMap();
            Modifier c6 = ComposedModifier.materialize(composer, f);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy2, setMeasurePolicy);
            NodeUpdater.set(composer, m3, setLocals);
            CommonHelpers.updateKeyHash(i3, composer, setKeyHash, composer, deactivationCheck);
            NodeUpdater.set(composer, c6, setModifier);

            String title = StringResources.string(composer, com.beldania.laynrider.R.string.booking_trip_type_return);
            TextAppearance titleStyle = AppTheme.typography(composer).titleStyle;
            TextComposable.text(title, null, 0L, 0L, FontWeightValue.TITLE, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131006);
            String subtitle = StringResources.string(composer, com.beldania.laynrider.R.string.booking_trip_type_return_sub);
            TextAppearance subtitleStyle = AppTheme.typography(composer).bodySmallStyle;
            TextComposable.text(subtitle, null, AppTheme.colors(composer).secondaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066);
            composer.endGroup(true);
            composer.endGroup(true);
            if (showReturnWait) {
                composer.startReplaceGroup(-775044359);
                PaddingModifiers.divider(PaddingModifiers.paddingSymmetric(fill, 0.0f, 12.0f, 1), 0.0f,
                        ColorAlpha.withAlpha(AppTheme.colors(composer).dividerColor, 0.5f), composer, 6, 2);
                String label = StringResources.string(composer, com.beldania.laynrider.R.string.booking_return_wait_label);
                TextAppearance labelStyle = AppTheme.typography(composer).labelStyle;
                FontWeightValue labelWeight = FontWeightValue.LABEL;
                TextComposable.text(label, null, AppTheme.colors(composer).labelColor, 0L, labelWeight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 1572864, 0, 131002);
                FlowLayout.flowRow(PaddingModifiers.paddingSides(fillWidth, 0.0f, 8.0f, 0.0f, 0.0f, 13), new SpacedArrangement(8.0f, new ArrangementAlign(0)), new SpacedArrangement(8.0f, new ArrangementAlign(0)), null, 0,
                        0, ComposableLambdas.composableLambda(584643017, new WaitOptionsContent(this.extraCount, this.content), composer), composer, 1573302, 56);
                String helper = StringResources.formatted(com.beldania.laynrider.R.string.booking_return_wait_helper,
                        new Object[]{this.waitCount, this.waitRatio}, composer);
                TextAppearance helperStyle = AppTheme.typography(composer).bodySmallStyle;
                long helperColor = ColorAlpha.withAlpha(AppTheme.colors(composer).secondaryText, 0.8f);
                TextComposable.text(helper, PaddingModifiers.paddingSides(fill, 0.0f, 8.0f, 0.0f, 0.0f, 13), helperColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, helperStyle, composer, 48,
                        0, 131064);
            } else {
                composer.startReplaceGroup(-789312295);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
