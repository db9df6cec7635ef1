package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Compose's stringResource under the names the screens call; the composer is handed in. */
object StringResources {
    @JvmStatic
    fun get(composer: Composer, id: Int): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = get(composer, id)

    @JvmStatic
    fun string(composer: Composer, id: Int): String = get(composer, id)

    /** The string with its format arguments. */
    @JvmStatic
    fun formatted(id: Int, args: Array<Any?>, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id, *args)
    }

    /** The string read inside its own replace group [key]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun groupedString(composer: Composer, key: Int, id: Int, groupComposer: Composer, unused: Boolean): String {
        groupComposer.startReplaceGroup(key)
        val text = get(composer, id)
        groupComposer.endReplaceGroup()
        return text
    }
}
