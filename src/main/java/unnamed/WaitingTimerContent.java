/*
 * Composable body for a waiting timer. It shows a padded column holding a full-width row with a
 * title and a time, plus a spacer and a description line once the deadline has passed. The four
 * captured values drive every choice: isExceeded switches the strings and colours, and whether
 * overtime or remaining time is shown. UI nodes are emitted by hand through the Composer. Each
 * node is started, then created or reused, then given its measure policy, locals, key hash and
 * modifier, and later closed with endNode, inner node first.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import com.beldania.laynrider.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaitingTimerContent implements Function2 {
    public final boolean isExceeded;
    /**
     * now - deadline gives the overtime, and all three values are divided by 1000 before
     * formatSeconds, so they are in milliseconds.
     */
    public final long deadline;
    public final long now;
    public final long timeRemaining;

    public WaitingTimerContent(boolean isExceeded, long deadline,
        long now, long timeRemaining) {
        this.isExceeded = isExceeded;
        this.deadline = deadline;
        this.now = now;
        this.timeRemaining = timeRemaining;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When bits 0-1 of changed are exactly 2, shouldRender is false and shouldExecute decides
        // whether to skip. A skip jumps to the group end instead of emitting nodes again.
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldRender, forceFlag)) {
            final boolean isExceeded = this.isExceeded;
            final long deadline = this.deadline;
            final long now = this.now;
            final long timeRemaining = this.timeRemaining;
            EmptyModifier baseModifier = EmptyModifier.INSTANCE;
            // The padding values 14 and 10 go to Size.padded on the empty base modifier; the
            // column node uses the materialized result.
            Modifier paddedModifier = Size.padded(baseModifier, 14.0f, 10.0f);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composerImpl, 0);
            int hashCode = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap s = composerImpl.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            ComposeUiNode.Companion.getClass();
            ComposeUiNodeFactory factory = ComposeUiNodeSetters.CONSTRUCTOR;
            // Opens the column node. While inserting, a fresh node is created from the factory; on
            // recomposition the existing node is reused. Either way, the setters below then push
            // the policy, locals, key hash and modifier onto it.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setPolicy = ComposeUiNodeSetters.SET_MEASURE_POLICY;
            PolylineDecoder.set(composerImpl, measurePolicy, setPolicy);
            NodeSetter setLocals = ComposeUiNodeSetters.SET_LOCAL_MAP;
            PolylineDecoder.set(composerImpl, s, setLocals);
            Integer valueOf = hashCode;
            NodeSetter setHash = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
            PolylineDecoder.set(composerImpl, valueOf, setHash);
            NodeReset applyNode = ComposeUiNodeSetters.SET_RESET;
            PolylineDecoder.reset(composerImpl, applyNode);
            NodeSetter setModifier = ComposeUiNodeSetters.SET_MODIFIER;
            PolylineDecoder.set(composerImpl, materializedModifier, setModifier);
            Modifier rowModifier = SizeModifiers.FILL_MAX_WIDTH;
            Alignment.Vertical verticalAlignment = Alignment.Companion.getBottom();
            // The row fills the width, centres its children horizontally and aligns them to the
            // bottom, so texts of different heights line up at their lower edges.
            MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), verticalAlignment, composerImpl, 54);
            int hashCode2 = Long.hashCode(composerImpl.getCompositeKeyHashCode());
            CompositionLocalMap s2 = composerImpl.getCurrentCompositionLocalMap();
            Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            PolylineDecoder.set(composerImpl, measurePolicy2, setPolicy);
            PolylineDecoder.set(composerImpl, s2, setLocals);
            // The row node repeats the column's setup with the same setters, except that the key
            // hash and reset go through a single updateKeyHash call.
            PolylineDecoder.updateKeyHash(hashCode2, composerImpl, setHash, composerImpl, applyNode);
            PolylineDecoder.set(composerImpl, materializedModifier2, setModifier);
            // Both the group key and the string resource depend on isExceeded; each branch gets
            // its own key.
            int i5 = isExceeded ? 1996325097 : 1996448012;
            int i6 = isExceeded ? R.string.active_booking_waiting_exceeded_title : R.string.active_booking_waiting_timer_label;
            String title = StringResources.groupedString(composerImpl, i5, i6, composerImpl, false);
            String formattedDelayedTimerText;
            if (isExceeded) {
                composerImpl.startReplaceGroup(1996623627);
                // Overtime is (now - deadline) / 1000 with integer truncation. For example, now
                // 1_095_999 and deadline 1_000_000 give 95 seconds, shown as "+" followed by the
                // formatted 95.
                formattedDelayedTimerText = "+" + DurationFormatter.formatSeconds((int) ((now - deadline) / 1000L), composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                // Each branch opens its own replace group with a distinct key and closes it right
                // after, so group nesting stays balanced whichever branch runs.
                composerImpl.startReplaceGroup(1996807302);
                // Remaining time also truncates: a timeRemaining of 59_500 shows as 59 seconds.
                formattedDelayedTimerText = DurationFormatter.formatSeconds((int) (timeRemaining / 1000L), composerImpl);
                composerImpl.endReplaceGroup();
            }
            TextStyle titleStyle = AppTheme.typography(composerImpl).labelMedium;
            FontWeight titleWeight = FontWeight.Companion.getW600();
            long titleColor;
            // Either branch opens one replace group, and the single endReplaceGroup after the if
            // closes it, so each branch must open exactly one group.
            if (isExceeded) {
                composerImpl.startReplaceGroup(1449900563);
                titleColor = AppTheme.colors(composerImpl).onErrorContainer;
            } else {
                composerImpl.startReplaceGroup(1449902102);
                titleColor = AppTheme.colors(composerImpl).onTertiaryContainer;
            }
            composerImpl.endReplaceGroup();
            // The title uses labelMedium at weight 600, coloured onErrorContainer when exceeded
            // and onTertiaryContainer otherwise.
            TextRenderer.draw(title, null, titleColor, 0L, titleWeight, 0L, null, 0L,
                0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131002);
            TextStyle timerStyle = AppTheme.typography(composerImpl).titleMedium;
            FontWeight timerWeight = FontWeight.Companion.getW700();
            long timerColor;
            // The timer uses titleMedium at weight 700 and switches to the theme's error colour
            // when exceeded.
            if (isExceeded) {
                composerImpl.startReplaceGroup(1449913000);
                timerColor = AppTheme.colors(composerImpl).error;
            } else {
                composerImpl.startReplaceGroup(1449914198);
                timerColor = AppTheme.colors(composerImpl).onTertiaryContainer;
            }
            composerImpl.endReplaceGroup();
            TextRenderer.draw(formattedDelayedTimerText, null, timerColor, 0L, timerWeight, 0L, null, 0L,
                0, false, 0, 0, timerStyle, composerImpl, 1572864, 0, 131002);
            // Closes the row, so the description below lands in the column, under the row.
            composerImpl.endNode();
            // The description repeats the overtime calculation and is preceded by a spacer of
            // height 4; it appears only while exceeded.
            if (isExceeded) {
                composerImpl.startReplaceGroup(-2048116443);
                Object[] formatArgs = new Object[1];
                int overtimeSeconds = (int) ((now - deadline) / 1000L);
                SpacerKt.Spacer(SizeModifiers.height(baseModifier, 4.0f), composerImpl, 0);
                formatArgs[0] = DurationFormatter.formatSeconds(overtimeSeconds, composerImpl);
                // formatArgs carries the formatted overtime into the exceeded-description
                // resource.
                String description = StringResources.formatted(R.string.active_booking_waiting_exceeded_desc, formatArgs, composerImpl);
                TextStyle descriptionStyle = AppTheme.typography(composerImpl).bodySmall;
                TextRenderer.draw(description, null,
                    AppTheme.colors(composerImpl).onErrorContainer, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, descriptionStyle,
                    composerImpl, 0, 0, 131066);
            } else {
                // The else branch opens an empty group with its own key, so the shared
                // endReplaceGroup after the if always has a group to close.
                composerImpl.startReplaceGroup(-2092254429);
            }
            composerImpl.endReplaceGroup();
            // Closes the column node opened at the start.
            composerImpl.endNode();
        } else {
            // Skipping leaves the previously emitted column in place.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
