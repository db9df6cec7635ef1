package unnamed

import com.google.firebase.storage.FirebaseStorage

/** The profile photos in Firebase Storage: the rider's photo is users/{uid}/profile.jpg. */
class ProfilePhotoStorage(private val storage: FirebaseStorage) {
    /** Uploads the JPEG bytes and gives the photo's download URL, or the failure. */
    suspend fun uploadProfilePhoto(userId: String, bytes: ByteArray): Result<String> =
        ApiTracer.safeCall("ProfilePhotoStorage") { uploadFile(storage, "users/$userId/profile.jpg", bytes) }
}
