/*
 * Streams one driver's live position into a producer scope. invoke registers a value listener on
 * driverLocations/{driverId} and turns each snapshot into a DriverLocation, or into null when the
 * position is missing or the read is cancelled. It then suspends until the channel closes and
 * removes the listener.
 */
package unnamed

import com.beldania.laynfleet.core.model.DriverLocation
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/** The assigned driver's feed: /driverLocations/{driverId} in the Realtime Database, null while there is none. */
class DriverFeedTask(
    private val repository: DriverRepository,
    private val driverId: String,
    continuation: Continuation<*>?,
    kind: Int,
) : suspend (ProducerScope<DriverLocation?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<DriverLocation?>) {
        val node = repository.database.getReference("driverLocations").child(driverId)
        val listener = node.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val lat = snapshot.child("lat").getValue(Double::class.java)
                val lng = snapshot.child("lng").getValue(Double::class.java)
                // A location needs both lat and lng, so a node that has only lat sends null. When
                // online or updatedAt is absent, they default to false and 0.
                scope.trySend(if (lat == null || lng == null) null else DriverLocation(driverId, lat, lng,
                    snapshot.child("online").getValue(Boolean::class.java) ?: false,
                    snapshot.child("updatedAt").getValue(Long::class.java) ?: 0L))
            }

            override fun onCancelled(error: DatabaseError) {
                // A cancelled listener, such as one whose read was denied, sends null, which looks
                // the same as having no feed.
                scope.trySend(null)
            }
        })
        // This keeps the producer suspended until the consumer closes the channel, then detaches
        // the listener so it stops firing.
        scope.awaitClose { node.removeEventListener(listener) }
    }
}
