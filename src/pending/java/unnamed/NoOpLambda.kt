package unnamed

import androidx.compose.runtime.Composable

/**
 * No-op composable content lambda: ignores its arguments and does nothing.
 */
val NoOpLambda: @Composable (ScreenScope, Item) -> Unit = { _, _ -> }
