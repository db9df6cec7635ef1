/*
 * Listens to a Realtime Database node whose children are keyed by driver uid and turns each full
 * snapshot into three maps: online flag, updatedAt and lat/lng. The maps go into Ref.ObjectRef
 * holders shared with other code. DriverStateUpdater.emitMergedDrivers then combines them with
 * extraRef, which this class reads but never writes, and pushes the driver list to resultCallback.
 */
package unnamed

import com.beldania.laynfleet.core.model.OnlineDriver

import android.util.Log

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

import kotlin.jvm.internal.Ref

class DriverLocationListener(
    private val driverRepository: DriverRepository,
    private val resultCallback: DriverFlowHolder<List<OnlineDriver>>,
    private val onlineRef: Ref.ObjectRef<Any?>,
    private val updatedAtRef: Ref.ObjectRef<Any?>,
    private val locationRef: Ref.ObjectRef<Any?>,
    private val extraRef: Ref.ObjectRef<Any?>
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Fresh maps on each snapshot replace the old ones whole, so a driver removed from the
        // node drops out; LinkedHashMap keeps the snapshot's child order.
        val onlineMap = LinkedHashMap<String, Boolean>()
        val updatedMap = LinkedHashMap<String, Long>()
        val locMap = LinkedHashMap<String, Pair<Double, Double>>()

        // ── RTDB: snapshot /driverLocations completo com todos os entries ────────────────
        for (driverSnap in snapshot.children) {
            val uid = driverSnap.key ?: continue
            val rtdbOnline = driverSnap.child("online").getValue(Boolean::class.java)
            val rtdbUpdatedAt = driverSnap.child("updatedAt").getValue(Long::class.java)
            val rtdbLat = driverSnap.child("lat").getValue(Double::class.java)
            val rtdbLng = driverSnap.child("lng").getValue(Double::class.java)
            // A missing field leaves the driver out of that map only; a child with lat but no lng
            // still gets online and updatedAt entries but no location.
            if (rtdbOnline != null) onlineMap[uid] = rtdbOnline
            if (rtdbUpdatedAt != null) updatedMap[uid] = rtdbUpdatedAt
            if (rtdbLat != null && rtdbLng != null) {
                locMap[uid] = rtdbLat to rtdbLng
            }
        }
        Log.d(
            "applogs - ${"FirestoreDriverRepository"}",
            "📥 [RTDB SNAPSHOT] /driverLocations => ${snapshot.childrenCount} total entry/entries -> Presence: $onlineMap"
        )

        // All three holders are set before the merge so it never mixes this snapshot with the
        // previous one.
        onlineRef.element = onlineMap
        updatedAtRef.element = updatedMap
        locMap.also { locationRef.element = it }

        DriverStateUpdater.emitMergedDrivers(
            driverRepository,
            resultCallback,
            extraRef,
            locationRef,
            onlineRef,
            updatedAtRef
        )
    }

    override fun onCancelled(error: DatabaseError) {
        ApiTracer.logError(
            "FirestoreDriverRepository",
            error.toException()
        )

        // On cancellation the maps are emptied and a merge is still emitted, so it runs with no
        // presence, time or location data instead of keeping stale values.
        onlineRef.element = emptyMap<String, Boolean>()
        updatedAtRef.element = emptyMap<String, Long>()
        locationRef.element = emptyMap<String, Pair<Double, Double>>()

        DriverStateUpdater.emitMergedDrivers(
            driverRepository,
            resultCallback,
            extraRef,
            locationRef,
            onlineRef,
            updatedAtRef
        )
    }
}
