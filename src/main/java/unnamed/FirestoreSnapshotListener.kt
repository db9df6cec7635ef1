/*
 * Turns Firestore query snapshots into lists emitted through a DriverFlowHolder, and the private
 * variant field picks one of two mappings. The (callback, currentDeviceId) constructor sets
 * variant 0, which maps documents to DeviceSession objects and flags the session that matches
 * targetId as current. The (driverId, callback) constructor sets variant 1, which builds
 * DriverReview rows field by field and sorts them newest first. Each onEvent call emits exactly
 * one list, and that list is empty when the snapshot is null.
 */
package unnamed

import android.util.Log
import com.beldania.laynfleet.core.model.DeviceSession
import com.beldania.laynfleet.core.model.DriverReview
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot

class FirestoreSnapshotListener private constructor(
    private val variant: Int,
    private val callback: DriverFlowHolder<Any?>,
    private val targetId: String
) : EventListener<QuerySnapshot> {

    constructor(callback: DriverFlowHolder<Any?>, currentDeviceId: String) : this(0, callback, currentDeviceId)

    constructor(driverId: String, callback: DriverFlowHolder<Any?>) : this(1, callback, driverId)

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        when (variant) {
            0 -> {
                val snapshot = value
                // A session error is only reported here. A snapshot that arrives alongside it is
                // still mapped, and a null snapshot gives an empty list.
                if (error != null) {
                    ApiTracer.logError("FirestoreDeviceRepository", error)
                }
                var sessions: List<DeviceSession> = emptyList()
                if (snapshot != null) {
                    val documents = snapshot.documents
                    val result = ArrayList<DeviceSession>()
                    // sessions refers to the same list that the loop fills, so once the loop ends
                    // it holds every mapped session.
                    sessions = result
                    for (item in documents) {
                        val document = item as DocumentSnapshot
                        val session = document.toObject(DeviceSession::class.java)
                        // A document that toObject cannot map to a DeviceSession gives null and is
                        // skipped.
                        val updated = if (session == null) {
                            null
                        } else {
                            // A blank stored deviceId falls back to the document id. For example,
                            // deviceId "" in document "abc" is emitted as "abc". isCurrent is true
                            // only when the resolved id equals targetId.
                            val deviceId = if (!session.deviceId.isBlank()) {
                                session.deviceId
                            } else {
                                document.id
                            }
                            session.copy(deviceId = deviceId, isCurrent = deviceId == targetId)
                        }
                        if (updated != null) {
                            result.add(updated)
                        }
                    }
                }
                this.callback.emit(sessions)
            }

            else -> {
                val snapshot = value
                // For reviews an error replaces any snapshot data: a warning naming targetId is
                // logged and an empty list is emitted.
                if (error != null) {
                    Log.w(
                        "applogs - " + "FirestoreRatingRepository",
                        "Error observing driver reviews for " + targetId + ": " + error.message
                    )
                    this.callback.emit(emptyList<DriverReview>())
                } else {
                    var reviews: List<*>? = null
                    if (snapshot != null) {
                        val documents = snapshot.documents
                        val result = ArrayList<DriverReview>()
                        for (item in documents) {
                            val document = item as DocumentSnapshot
                            // Missing fields get defaults: id falls back to the document id, uid
                            // and photo URL to empty strings, and stars and createdAt to zero.
                            val id = document.getString("id") ?: document.id
                            val byUid = document.getString("byUid") ?: ""
                            val stars = (document.getLong("stars") ?: 0L).toInt()
                            // An edited comment (updateReviewComment) is read before the text the rating was sent with.
                            val review = document.getString("reviewText") ?: document.getString("review") ?: ""
                            // Likes are counted in likesCount (likeReview); a rating is sent with likes.
                            val likes = (document.getLong("likesCount") ?: document.getLong("likes") ?: 0L).toInt()
                            val createdAt = document.getLong("createdAt") ?: 0L
                            var reviewerName = document.getString("reviewerName")
                                ?: document.getString("byName")
                                ?: ""
                            val reviewerPhotoUrl = document.getString("reviewerPhotoUrl") ?: ""
                            // This also catches names that are stored but blank, such as "  ".
                            if (reviewerName.isBlank()) {
                                reviewerName = "Rider"
                            }
                            val safeLikes = if (likes < 0) 0 else likes
                            result.add(
                                DriverReview(id, byUid, reviewerName, reviewerPhotoUrl, stars, review, safeLikes, false, createdAt)
                            )
                        }
                        // Reviews without createdAt read as 0, so they sort after any review with
                        // a positive timestamp.
                        reviews = result.sortedByDescending { it.createdAt }
                    }
                    this.callback.emit(reviews ?: emptyList<DriverReview>())
                }
            }
        }
    }
}
