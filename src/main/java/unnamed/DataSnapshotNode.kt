/*
 * Reads the app configuration into an AppConfig. getConfig hands the read to GoogleSignInLambda.
 * fromSnapshot turns one Firestore document into an AppConfig field by field, falling back to a
 * default AppConfig for any field that is absent.
 */
package unnamed

import com.beldania.laynfleet.core.model.AppConfig
import com.google.firebase.firestore.DocumentSnapshot

/** The app configuration, the document appConfig/{key}. */
class DataSnapshotNode(val firestore: Any, val key: Any) {

    /**
     * GoogleSignInLambda runs with case 6 and this node, and its result is cast, so a result that
     * is neither an AppConfig nor null throws ClassCastException.
     */
    suspend fun getConfig(): AppConfig? = GoogleSignInLambda(6, this).invoke() as AppConfig?

    companion object {
        /** Missing fields keep AppConfig's defaults; a missing document gives null. */
        @JvmStatic
        fun fromSnapshot(snapshot: DocumentSnapshot): AppConfig? {
            if (!snapshot.exists()) return null
            // This default-constructed AppConfig supplies the fallback for each field the document
            // lacks or holds as null.
            val defaults = AppConfig()
            // Firestore returns whole numbers as Long, so the two version fields are narrowed with
            // toInt before they are stored.
            return AppConfig(
                maintenanceMode = snapshot.getBoolean("maintenanceMode") ?: defaults.maintenanceMode,
                maintenanceMessage = snapshot.getString("maintenanceMessage") ?: defaults.maintenanceMessage,
                minSupportedAndroidVersion = snapshot.getLong("minSupportedAndroidVersion")?.toInt() ?: defaults.minSupportedAndroidVersion,
                minSupportedWebVersion = snapshot.getLong("minSupportedWebVersion")?.toInt() ?: defaults.minSupportedWebVersion,
                storeUrlPlay = snapshot.getString("storeUrlPlay") ?: defaults.storeUrlPlay,
                storeUrlAppGallery = snapshot.getString("storeUrlAppGallery") ?: defaults.storeUrlAppGallery,
                storeUrlWeb = snapshot.getString("storeUrlWeb") ?: defaults.storeUrlWeb
            )
        }
    }
}
