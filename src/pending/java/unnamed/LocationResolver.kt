/*
 * Forwards place prediction queries to the search service and suspends while animating a float to
 * a flag-chosen target.
 */
package unnamed

internal object LocationResolver {

    suspend fun predict(
        query: String,
        service: PlacesSearchService,
        country: Boolean
    ) = service.fetchPredictions(query, country)

    suspend fun scale(animatable: FloatAnimatable, isDropOff: Boolean, spec: AnimSpec) {
        // Drop-off targets 1f and anything else 0.8f.
        animatable.animateTo(if (isDropOff) 1f else 0.8f, spec)
    }
}
