package unnamed

import androidx.compose.runtime.Composable

/**
 * Wraps [content] so that it is shown through [HostContent] for this [Host].
 */
internal fun Host.ContentLambda(
  content: @Composable () -> Unit,
): @Composable () -> Unit = {
  HostContent(this@ContentLambda, content)
}
