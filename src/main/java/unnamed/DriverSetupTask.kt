package unnamed

import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlinx.coroutines.tasks.await

/**
 * Uploads [bytes] as a JPEG image to [path] in Firebase Storage and returns the download URL.
 * Throws if the upload or URL fetch fails.
 */
suspend fun uploadFile(storage: FirebaseStorage, path: String, bytes: ByteArray): String {
    val storageReference = storage.reference.child(path)

    // Always tagged image/jpeg, whatever the bytes hold.
    val metadata = StorageMetadata.Builder()
        .setContentType("image/jpeg")
        .build()

    storageReference.putBytes(bytes, metadata).await()

    // Fetched only after the upload finishes; a failure here throws even though the file is
    // already uploaded.
    return storageReference.downloadUrl.await().toString()
}
