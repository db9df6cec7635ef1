/*
 * Runs a geocoder search as a suspend function of a scope; any Exception is logged and replaced by
 * an empty list instead of reaching the caller.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class PlacesSearchContinuation(
    val service: PlacesSearchService,
    val query: String,
    val flag: Boolean
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return try {
            service.searchGeocoder(query, flag)
        } catch (e: Exception) {
            Log.e("applogs - PlacesSearchService", "Geocoder search error: ${e.message}", e)
            emptyList<Any?>()
        }
    }
}
