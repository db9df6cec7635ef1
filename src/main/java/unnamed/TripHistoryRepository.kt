package unnamed

import com.beldania.laynfleet.core.model.TripSummary
import com.beldania.laynfleet.core.model.UserRole
import kotlinx.coroutines.flow.Flow

/** The trip history's questions to the backend; FirestoreTripHistoryRepository answers them. */
interface TripHistoryRepository {
    fun observeTripHistory(userId: String, role: UserRole): Flow<List<TripSummary>>

    suspend fun hasRated(bookingId: String, byUid: String): Boolean
}
