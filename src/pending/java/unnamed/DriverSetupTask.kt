package unnamed

import com.beldania.laynfleet.core.model.Vehicle
import unnamed.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Updates the [DataStoreState] using the specified [transform] and writes it into the [DataStore].
 *
 * It is enforced, at runtime, that your data is immutable. [DataStore] ONLY supports immutability.
 */
suspend fun <DataStoreState> DataStore<DataStoreState>.updateData(
    callerContext: CoroutineContext,
    transform: suspend DataStoreState.() -> DataStoreState
): DataStoreState {
    val prevDataObject = load(true)
    val nextDataObject = withContext(callerContext) { transform.invoke(prevDataObject.value) }

    // A changed hash means the transform mutated the loaded object in place; this throws before
    // anything is stored. A null value counts as hash 0.
    if ((prevDataObject.value?.hashCode() ?: 0) != prevDataObject.hash) {
        throw IllegalStateException(
            "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
        )
    }

    // An equal result skips the write.
    if (prevDataObject.value == nextDataObject) return nextDataObject

    store(nextDataObject, true)
    return nextDataObject
}

/**
 * Registers a driver in a single atomic Firestore batch.
 *
 * @param uid      Document id of the driver in both the users and the drivers collections.
 * @param fullName Used to write the user doc.
 * @param vehicle  Information about the vehicle registered for this driver.
 */
suspend fun registerDriver(
    firestore: FirebaseFirestore,
    uid          : String,
    fullName     : String,
    vehicle      : Vehicle,
) {
    // Both writes commit together or not at all.
    val batch = firestore.batch()

    // 1. /users/{uid} — user doc, merged into any existing one
    batch.set(firestore.collection("users").document(uid), buildUserRegistrationData(fullName), SetOptions.merge())

    // 2. /laynfleet/main/drivers/{uid} — driver hub document
    val driverRef = firestore
        .collection("laynfleet")
        .document("main")
        .collection("drivers")
        .document(uid)

    // No merge: an existing driver doc is replaced whole, so re-registering resets the stats and
    // sets approvalStatus back to PENDING.
    batch.set(driverRef, hashMapOf(
        // Approval gate — every new driver starts as pending
        "approvalStatus"    to "PENDING",

        // Vehicle — embedded map
        "vehicle"           to hashMapOf(
            "make"   to vehicle.make,
            "model"  to vehicle.model,
            "colour" to vehicle.colour,
            "plate"  to vehicle.plate,
            "seats"  to vehicle.seats,
            "type"   to vehicle.type.name,
        ),

        // Document URLs — left empty here
        "licenceUrl"        to "",
        "roadworthyUrl"     to "",
        "legitAcceptedAt"   to FieldValue.serverTimestamp(),

        // Statistics — initialised to zero
        "ratingAvg"    to 0.0,
        "ratingCount"  to 0,
        "tripsCount"   to 0,
        "cancelCount"  to 0,
        "flagged"      to false,

        "createdAt"    to FieldValue.serverTimestamp(),
    ))

    // Throws if the commit fails, and then neither doc is written.
    batch.commit().await()
}

