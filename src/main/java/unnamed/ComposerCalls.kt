package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal

// Composer's members under the names that the compiled screens call.

/** Ends a layout node (true) or a replace group (false). */
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

fun Composer.endGroup(isNode: Boolean) = end(isNode)

fun Composer.startRestart(key: Int): Composer = startRestartGroup(key)

fun Composer.endRestart() = endRestartGroup()

fun Composer.skipGroup() = skipToGroupEnd()

fun Composer.startReplace(key: Int) = startReplaceGroup(key)

fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)

fun Composer.changedInt(value: Int): Boolean = changed(value)

fun Composer.changedBool(value: Boolean): Boolean = changed(value)

fun Composer.changedFloat(value: Float): Boolean = changed(value)
