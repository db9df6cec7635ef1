/*
 * Stores ride ratings in Firestore under laynfleet/main/ratings and keeps a per-person average and
 * count in the drivers or riders collection. Submitting a rating writes its document, then
 * recounts every rating with the same target and direction to rewrite that summary. Likes run in a
 * transaction that raises likesCount and recomputes helpfulCount, while comment edits overwrite
 * two text fields. Rider-to-driver reviews are streamed through a snapshot listener bound to a
 * callbackFlow. The suspending writes pass through TracedApi.call with a tag, a call description
 * and a payload.
 */
package unnamed

import android.util.Log

import com.beldania.laynfleet.core.model.DriverReview
import com.beldania.laynfleet.core.model.Rating
import com.beldania.laynfleet.core.model.RatingDirection
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

class FirestoreRatingRepository(
    val db: FirebaseFirestore = FirebaseFirestore.getInstance()
) {

    val ratingsCollection
        get() = db
            .collection("laynfleet")
            .document("main")
            .collection("ratings")

    // ================================================================
    // SUBMIT RATING
    // ================================================================

    suspend fun submitRating(rating: Rating) = TracedApi.call(
        tag = "FirestoreRatingRepository",
        call = "submitRating(id=${rating.id}, stars=${rating.stars}, target=${rating.targetUid})",
        payload = mapOf("rating" to rating)
    ) {
        // Replaces any document with the same id, and is awaited before the recount so the new
        // stars are part of it.
        ratingsCollection.document(rating.id).set(rating).await()
        updateAggregates(rating.targetUid, rating.direction)
    }

    // ================================================================
    // ✅ LIKE REVIEW (INCREMENT)
    // ================================================================

    suspend fun likeReview(ratingId: String, byUid: String) = TracedApi.call(
        tag = "FirestoreRatingRepository",
        call = "likeReview(ratingId=$ratingId, byUid=$byUid)",
        payload = mapOf("ratingId" to ratingId, "byUid" to byUid)
    ) {
        val doc = ratingsCollection.document(ratingId)
        // The read and the write share one transaction, which Firestore retries on contention, so
        // concurrent likes each add one.
        db.runTransaction { transaction ->
            val snap = transaction.get(doc)

            // Missing counters count as zero.
            val likes = snap.getLong("likesCount") ?: 0
            val disLikes = snap.getLong("dislikesCount") ?: 0

            val newLikes = likes + 1

            // Helpful score is likes minus dislikes, floored at zero. For example, 2 likes and 5
            // dislikes become 3 likes, and 3 - 5 = -2 is stored as 0.
            val updated = newLikes - disLikes

            transaction.update(doc, mapOf(
                "likesCount" to newLikes,
                "helpfulCount" to updated.coerceAtLeast(0),
                "lastVoteAt" to Timestamp.now(),
                "lastVoteByUid" to byUid
            ))
        }.await()
    }

    /**
     * The same text goes into both comment and reviewText. A Firestore update fails if the
     * document does not exist.
     */
    suspend fun updateReviewComment(ratingId: String, byUid: String, newComment: String) = TracedApi.call(
        tag = "FirestoreRatingRepository",
        call = "updateReviewComment(ratingId=$ratingId, byUid=$byUid)",
        payload = mapOf("ratingId" to ratingId, "byUid" to byUid, "newComment" to newComment)
    ) {
        // Firestore update (includes comment)
        ratingsCollection.document(ratingId).update(
            mapOf(
                "comment" to newComment,
                "reviewText" to newComment
            )
        ).await()
    }

    /** The reviews riders gave the driver, newest first. */
    @Suppress("UNCHECKED_CAST")
    fun observeDriverReviews(driverId: String): Flow<List<DriverReview>> = callbackFlow {
        // The query filters only on target and direction.
        val registration = ratingsCollection.whereEqualTo("targetUid", driverId)
            .whereEqualTo("direction", RatingDirection.RIDER_TO_DRIVER.name)
            .addSnapshotListener(FirestoreSnapshotListener(driverId, DriverFlowHolder(channel as SendChannel<Any?>)))
        // Keeps the flow open until the collector cancels, then detaches the listener.
        awaitClose { registration.remove() }
    }

    // ================================================================
    // AGGREGATES
    // ================================================================

    suspend fun updateAggregates(
        targetUid: String,
        direction: RatingDirection
    ) {
        // Reads all matching ratings on every call, so the cost grows with the number of ratings.
        val ratings = ratingsCollection
            .whereEqualTo("targetUid", targetUid)
            .whereEqualTo("direction", direction.name)
            .get()
            .await()

        // Documents without a stars field are skipped.
        val stars = ratings.documents.mapNotNull {
            it.getLong("stars")?.toInt()
        }

        // With no stars, the existing summary is left unchanged.
        if (stars.isEmpty()) return

        // For example, stars 5, 4 and 3 give avg 4.0 and count 3.
        val avg = stars.average()
        val count = stars.size

        // The summary goes to the collection of the person who was rated.
        val col = when (direction) {
            RatingDirection.RIDER_TO_DRIVER -> "drivers"
            RatingDirection.DRIVER_TO_RIDER -> "riders"
        }

        // The merge keeps the document's other fields and creates the document if it is absent.
        db.collection("laynfleet")
            .document("main")
            .collection(col)
            .document(targetUid)
            .set(
                mapOf(
                    "ratingAvg" to avg,
                    "ratingCount" to count
                ),
                SetOptions.merge()
            )
            .await()

        Log.d(
            "laynlogs - FirestoreRatingRepository",
            "📊 [AGGREGATES UPDATED] $col/$targetUid => avg=$avg, count=$count"
        )
    }
}
