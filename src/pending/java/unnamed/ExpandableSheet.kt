/*
 * Renders an expandable top bar from an ExpandableState. A height that is NaN or infinite is
 * rejected. Otherwise a box is filled with an animated container colour, and the title, subtitle,
 * icon colours and actions are passed on to AppBarLayout.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics

object ExpandableSheet {
  @Composable
  fun ExpandableContent(
    state: ExpandableState,
  ) {
    val colors = state.colors
    when {
      // A NaN or infinite height, such as Float.POSITIVE_INFINITY, goes to throwIllegalArgument
      // instead of reaching the layout.
      state.height.isNaN() || state.height.isInfinite() -> {
        throwIllegalArgument("The expandedHeight is expected to be specified and finite")
      }

      else -> {
        // the container colour is derived from the colours and animated when it changes
        val targetColor by remember(colors, null) { derivedStateOf { colors.containerColor } }
        // Animates toward the derived container colour whenever the colours object changes.
        val containerColor = animateColor(targetColor, motionSpec(MotionTokens.DefaultEffects))
        val actions: @Composable () -> Unit = { state.actions() }
        // The box paints the animated colour behind its content and is marked as one traversal
        // group for accessibility.
        Box(
          state.modifier
            .then(Modifier)
            .drawBehind { drawRect(containerColor.value) }
            .semantics { isTraversalGroup = true }
            .pointerInput(Unit) {}
        ) {
          // Remembered per state, so passing a different state object creates a new height offset.
          val heightOffset = remember(state) { AppBarHeightOffset() }
          // The zero lambda is remembered so that the same instance is passed on every
          // recomposition.
          AppBarLayout(
            Modifier.windowInsetsPadding(state.windowInsets).clipToBounds(),
            heightOffset,
            colors.navigationIconColor,
            colors.titleColor,
            colors.actionIconColor,
            colors.subtitleColor,
            state.title,
            state.titleTextStyle,
            state.subtitleTextStyle,
            remember { { 0f } },
            state.titleAlignment,
            state.subtitle,
            actions,
            state.height,
          )
        }
      }
    }
  }

}
