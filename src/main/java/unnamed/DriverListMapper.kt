/*
 * Turns driver documents into OnlineDriver values when invoked with user documents. Each driver
 * document held in docsRef is joined by id with a user document and with entries from the
 * location, online-flag and last-seen maps. The list is then logged and emitted to driverSink. The
 * refs are read at call time, while nowMillis stays fixed from construction.
 */
package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.OnlineDriver
import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.Ref

class DriverListMapper(
    @JvmField val docsRef: Ref.ObjectRef<List<DocumentSnapshot>>,
    @JvmField val driverSink: DriverFlowHolder<List<OnlineDriver>>,
    @JvmField val pairsRef: Ref.ObjectRef<Map<String, Pair<Double, Double>>>,
    @JvmField val onlineRef: Ref.ObjectRef<Map<String, Boolean>>,
    @JvmField val lastSeenRef: Ref.ObjectRef<Map<String, Long>>,
    @JvmField val nowMillis: Long,
) : Function1<List<DocumentSnapshot>, Unit> {
    override fun invoke(userDocs: List<DocumentSnapshot>) {
        // If two user documents share an id, associateBy keeps the last one.
        val usersById = userDocs.associateBy { it.id }
        val drivers = docsRef.element.map { driverDoc ->
            val userDoc = usersById[driverDoc.id]
            val location = pairsRef.element[driverDoc.id]
            val onlineFlag = onlineRef.element[driverDoc.id]
            val lastSeen = lastSeenRef.element[driverDoc.id]
            // The window lets lastSeen be up to 10 s after nowMillis or 60 s before it: with
            // nowMillis 100_000, a lastSeen of 50_000 gives 50_000 and passes, while 30_000 gives
            // 70_000 and fails.
            val seenRecently = onlineFlag == true && lastSeen != null && nowMillis - lastSeen in -10_000L..60_000L
            // A driver counts as online only if the document's own online field is true and the
            // separate online-flag and last-seen check also passes.
            val online = driverDoc.getBoolean("online") == true && seenRecently
            val busy = driverDoc.getBoolean("busy") == true
            // Missing fields fall back to empty strings or zero, and a driver with no location
            // entry gets 0.0, 0.0.
            OnlineDriver(
                uid = driverDoc.id,
                fullName = userDoc?.getString("displayName").orEmpty(),
                photoUrl = userDoc?.getString("photoUrl").orEmpty(),
                ratingAvg = driverDoc.getDouble("ratingAvg") ?: 0.0,
                ratingCount = (driverDoc.getLong("ratingCount") ?: 0).toInt(),
                tripsCount = (driverDoc.getLong("tripsCount") ?: 0).toInt(),
                vehicle = VehicleMapper.toVehicle(driverDoc),
                busy = busy,
                online = online,
                lat = location?.first?.toDouble() ?: 0.0,
                lng = location?.second?.toDouble() ?: 0.0,
            )
        }

        val onlineCount = drivers.count { it.online }
        val offlineCount = drivers.count { !it.online }
        Log.d(
            "applogs - " + "FirestoreDriverRepository",
            "📥 [EMIT DRIVERS] Count: ${drivers.size} (Online: $onlineCount, Offline: $offlineCount) -> ${
                drivers.map { "${it.fullName} (${if (it.online) "online" else "offline"})" }
            }"
        )
        driverSink.emit(drivers)
    }
}
