/*
 * Maps the vehicle map inside a Firestore driver document to a Vehicle, defaulting each missing
 * piece.
 */
package unnamed

import com.beldania.laynfleet.core.model.Vehicle
import com.beldania.laynfleet.core.model.VehicleType
import com.google.firebase.firestore.DocumentSnapshot

/** Reads the "vehicle" map that registration embeds in a driver document. */
object VehicleMapper {
    @JvmStatic
    fun toVehicle(snapshot: DocumentSnapshot): Vehicle {
        // A missing or non-map field gives an all-default Vehicle.
        val map = snapshot.get("vehicle") as? Map<*, *> ?: return Vehicle()
        // Wrong-typed fields become empty strings or 0 seats; a seats value of 4.7 truncates to 4,
        // and a missing or unknown type becomes PRIVATE_CAR.
        return Vehicle(
            make = map["make"] as? String ?: "",
            model = map["model"] as? String ?: "",
            colour = map["colour"] as? String ?: "",
            plate = map["plate"] as? String ?: "",
            seats = (map["seats"] as? Number)?.toInt() ?: 0,
            type = runCatching { VehicleType.valueOf(map["type"] as String) }.getOrDefault(VehicleType.PRIVATE_CAR),
        )
    }
}
