package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

// The parts of RideUiHelpers.photoSourceSheet (the camera-or-gallery dialog) and profileAvatar.

/** The dialog's buttons: 6 the camera, 7 the gallery (their labels are SwitchableComposableLambda 18 and 19). */
@Suppress("UNCHECKED_CAST")
fun IndexedButtonBody(onClick: () -> Unit, index: Int): @Composable () -> Unit = {
    TextButton(onClick = onClick) {
        (SwitchableComposableLambda(index + 12) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
    }
}

/** The dialog's title (5) and text (6). */
fun IndexedTextBody(text: String?, index: Int): @Composable () -> Unit = { Text(text.orEmpty()) }

/** RideUiHelpers.profileAvatar's photo: the image at the URL, cropped to fill the avatar. */
fun AvatarImage(photoUrl: Any?, description: String): @Composable () -> Unit = {
    AsyncImage(photoUrl, description, SizeModifiers.FILL_MAX_SIZE, contentScale = ContentScale.Crop)
}
