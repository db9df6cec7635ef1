/*
 * Carries a fetched route's path points, distance, duration, step count and status.
 */
package unnamed

data class RouteDetails(
    val points: List<com.google.android.gms.maps.model.LatLng>,
    val distanceMeters: Long,
    val distanceText: String,
    val durationSeconds: Long,
    val durationText: String,
    val stepsCount: Int,
    val status: String,
)
