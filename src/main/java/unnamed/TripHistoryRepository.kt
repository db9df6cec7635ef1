package unnamed

/** The trip history's questions to the backend; FirestoreTripHistoryRepository answers them. */
interface TripHistoryRepository {
    suspend fun hasRated(bookingId: String, byUid: String): Boolean
}
