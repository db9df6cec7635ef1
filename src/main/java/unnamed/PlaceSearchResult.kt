/*
 * An immutable record of one place search hit with its coordinates.
 */
package unnamed

data class PlaceSearchResult(
    val placeId: String,
    val primaryText: String,
    val secondaryText: String,
    val fullAddress: String,
    val lat: Double,
    val lng: Double,
)
