package unnamed

import android.util.Log

class PlacesSearchContinuation(
    val service: PlacesSearchService,
    val query: String,
    val flag: Boolean
) : suspend (TaskScope) -> Any? {
    /**
     * Errors are logged and turned into an empty list, so callers see no results rather than an
     * exception.
     */
    override suspend fun invoke(scope: TaskScope): Any? {
        return try {
            service.searchGeocoder(query, flag)
        } catch (e: Exception) {
            Log.e("applogs - PlacesSearchService", "Geocoder search error: ${e.message}", e)
            emptyList<Any?>()
        }
    }
}
