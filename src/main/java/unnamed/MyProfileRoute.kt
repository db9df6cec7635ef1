/*
 * While picked holds an image, the full-screen crop screen replaces the profile form. A gallery
 * Uri is decoded into that same state on a coroutine, and a camera preview bitmap is stored there
 * directly. Cropping clears picked and passes the bytes to ProfileViewModel.uploadPhoto. The form
 * reads the view model's state flow and sends name, phone and save actions back to it, and
 * choosingSource shows the photo-source sheet over the form.
 */
package unnamed

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beldania.laynrider.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.launch

/**
 * The myProfile route, a titled screen with back (AppHelpers.scaffoldWithBack): the signed-in user's photo (camera or gallery, then the crop screen, then the upload), e-mail
 * (locked), name and phone, saved to users/{uid} by [ProfileViewModel].
 */
@Composable
fun ProfileModel.MyProfileRoute(appState: AppState, nav: RouteController) {
    // With no key, one ProfileViewModel lives for the current ViewModelStoreOwner. The uid is read
    // once, at creation, and is empty when no user is signed in.
    val profile = viewModel {
        ProfileViewModel(MultiRoleAdapter(17), ProfilePhotoStorage(FirebaseStorage.getInstance()), FirebaseAuth.getInstance().currentUser?.uid.orEmpty())
    }
    val state by profile.state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val picked = remember { mutableStateOf<Bitmap?>(null) }
    var choosingSource by remember { mutableStateOf(false) }
    // A null Uri, as when the picker is cancelled, is ignored. Decoding runs in the composition's
    // scope, so it is cancelled if the route leaves composition.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch { context.decodeAndStoreBitmap(uri, picked) }
    }
    // A cancelled capture yields null, which leaves picked empty, so no crop screen opens.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { picked.value = it }
    val bitmap = picked.value
    // The early return skips the scaffold and the source sheet, so only the crop screen shows
    // until picked is cleared.
    if (bitmap != null) {
        // Both paths clear picked first, so the form comes back while the upload runs.
        PhotoCrop(bitmap, onDismiss = { picked.value = null }) { bytes ->
            picked.value = null
            profile.uploadPhoto(bytes)
        }
        return
    }
    val form: @Composable (PaddingValues) -> Unit = { padding -> ProfileForm(state, profile, Modifier.padding(padding)) { choosingSource = true } }
    // The form lambda is wrapped through rememberLambda with a fixed key, so the same wrapper can
    // be reused across recompositions.
    AppHelpers.scaffoldWithBack(stringResource(R.string.more_profile), { nav.popBackStack() }, null,
        ComposableLambdas.rememberLambda(-1068507563, form, currentComposer), currentComposer, 0, 4)
    // The sheet is drawn after the scaffold, so it lies on top. Each action clears the flag before
    // launching, so the sheet closes before the camera or gallery opens.
    if (choosingSource) {
        RideUiHelpers.photoSourceSheet(
            { choosingSource = false; camera.launch(null) },
            { choosingSource = false; gallery.launch("image/*") },
            { choosingSource = false }, null, null, currentComposer, 0,
        )
    }
}

/**
 * Each call builds a new lambda around ComposeContentLambda(kind).
 */
@Suppress("UNCHECKED_CAST")
private fun label(kind: Int): @Composable () -> Unit = { (ComposeContentLambda(kind) as Function2<Composer, Int, Unit>).invoke(currentComposer, 0) }

/** The form: avatar, e-mail (ComposeContentLambda 4, 5), name (6, 7), phone (8, 9), save (Function3Lambdas 12). */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ProfileForm(state: ProfileUiState, profile: ProfileViewModel, modifier: Modifier, onChangePhoto: () -> Unit) {
    // Both checks are worked out from the current state on every recomposition.
    val nameValid = RideUiHelpers.isValidNameLength(state.fullName)
    val phoneValid = RideUiHelpers.isTenDigitNumber(state.phone)
    Column(
        modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RideUiHelpers.avatarButton(state.photoUrl, onChangePhoto, null, state.isUploading, 120.0f, currentComposer, 0, 0)
        // The e-mail field is disabled, and its change callback does nothing, so the shown value
        // only changes through state.
        OutlinedTextField(state.email, {}, Modifier.fillMaxWidth(), enabled = false, label = label(4), supportingText = label(5))
        // isError needs a non-empty value, so an empty name is not flagged red, but save stays
        // disabled because nameValid is false.
        OutlinedTextField(state.fullName, profile::onNameChange, Modifier.fillMaxWidth(), singleLine = true,
            label = label(6), supportingText = label(7), isError = state.fullName.isNotEmpty() && !nameValid)
        OutlinedTextField(state.phone, profile::onPhoneChange, Modifier.fillMaxWidth(), singleLine = true,
            label = label(8), supportingText = label(9), isError = state.phone.isNotEmpty() && !phoneValid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        // When a state error is present, it shows in the theme's error colour between the fields
        // and the button.
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Save is enabled only when the state is loaded and changed, both fields pass, and no save
        // is running. For example, an unchanged form with valid fields keeps the button disabled.
        Button(profile::save, Modifier.fillMaxWidth(), enabled = !state.isLoading && state.hasChanges && nameValid && phoneValid && !state.isSaving) {
            (Function3Lambdas(state, 12) as Function3<RowScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
        }
    }
}

/** The crop screen (CropScreenContent) over the picked image; [onCropped] gets the JPEG bytes. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun PhotoCrop(bitmap: Bitmap, onDismiss: () -> Unit, onCropped: (ByteArray) -> Unit) {
    // This scope goes to CropScreenContent, so the crop work is cancelled when PhotoCrop leaves
    // composition.
    val scope = rememberCoroutineScope()
    val busy = remember { mutableStateOf(false) }
    // The ImageBitmap is made again only when a different bitmap is picked.
    val image = remember(bitmap) { bitmap.asImageBitmap() }
    // BoxWithConstraints hands the crop content its size limits over a black background.
    BoxWithConstraints(Modifier.fillMaxSize().background(Color.Black)) {
        (CropScreenContent(bitmap.width.toFloat(), bitmap.height.toFloat(), bitmap, image, onDismiss, scope, onCropped, busy)
            as Function3<BoxWithConstraintsScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
    }
}
