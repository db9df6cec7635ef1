package unnamed

import com.beldania.laynfleet.core.model.PricingRate
import com.beldania.laynfleet.core.model.VehicleType
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The pricing repository: one rate document per vehicle type under laynfleet/main/pricing, each over
 * PricingRate's defaults (FirestoreRepositoryCallback kind 2 merges them).
 */
class PricingTable(private val firestore: FirebaseFirestore) {
    /** Emits the rates by vehicle type, or NullMarker when the query fails. */
    @Suppress("UNCHECKED_CAST")
    fun observeRates(): Flow<Any?> = callbackFlow {
        val registration = firestore.collection("laynfleet").document("main").collection("pricing")
            .addSnapshotListener(FirestoreRepositoryCallback(DriverFlowHolder<Any?>(channel), this@PricingTable) as EventListener<QuerySnapshot>)
        awaitClose { registration.remove() }
    }

    companion object {
        @JvmField
        val defaultRates: Map<VehicleType, PricingRate> = VehicleType.entries.associateWithTo(LinkedHashMap()) { PricingRate(vehicleType = it) }
    }
}

/** What the pricing listener sends when its query fails. */
object NullMarker

/** A user listener's result: the user, or null when there is none. */
class ValueHolder(@JvmField val value: Any?)
