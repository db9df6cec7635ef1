package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/** Compose's stringResource under the names the screens call; the composer comes first. */
object StringResources {
    @JvmStatic
    fun get(composer: Composer, id: Int): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    @JvmStatic
    fun string(composer: Composer, id: Int): String = get(composer, id)
}
