package unnamed

import android.location.Geocoder
import android.util.Log
import com.beldania.laynfleet.core.model.LocationPoint
import java.util.Locale

internal object LocationResolver {

    /**
     * Tries, in order, stored coordinates, a lookup by id, the geocoder, and a fixed fallback, so
     * a point is always returned.
     */
    suspend fun resolvePlace(
        place: PlaceSearchResult,
        service: PlacesSearchService,
        isPickup: Boolean
    ): LocationPoint {

        // 1. The place already has coordinates — use them directly
        if (place.lat != 0.0 && place.lng != 0.0) {
            // A coordinate of exactly 0.0 on either axis counts as missing above. A blank full
            // address falls back to the primary text.
            val address = place.fullAddress.takeIf { it.isNotBlank() } ?: place.primaryText
            return LocationPoint(address = address, lat = place.lat, lng = place.lng)
        }

        // 2. Look the place up by its id (skipped for blank and geo_ ids)
        if (place.placeId.isNotBlank() && !place.placeId.startsWith("geo_")) {
            // A null result falls through to the geocoder.
            service.fetchPlaceLocation(place.placeId, place.primaryText, place.fullAddress)
                ?.let { return it }
        }

        // 3. Geocoder fallback by full address
        try {
            if (Geocoder.isPresent()) {
                // English language with the South African region biases geocoding results.
                val geocoder = Geocoder(service.context, Locale("en", "ZA"))

                // Only the first match is requested.
                @Suppress("DEPRECATION")
                val results = geocoder.getFromLocationName(place.fullAddress, 1)
                if (!results.isNullOrEmpty()) {
                    val addr = results[0]
                    if (addr.latitude != 0.0 && addr.longitude != 0.0) {
                        // Joins every address line. A blank join falls back to the place's full
                        // address.
                        val fullAddr = (0..addr.maxAddressLineIndex)
                            .mapNotNull { addr.getAddressLine(it) }
                            .joinToString(", ")
                            .takeIf { it.isNotBlank() }
                            ?: place.fullAddress
                        // For example, "Mall" with "1 Main Rd, City" becomes "Mall, 1 Main Rd,
                        // City", and the prefix is skipped if the name is already present.
                        val address = if (place.primaryText.isNotBlank() && !fullAddr.contains(place.primaryText))
                            "${place.primaryText}, $fullAddr" else fullAddr
                        return LocationPoint(address = address, lat = addr.latitude, lng = addr.longitude)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so resolution still reaches the fallback
            // point.
            Log.e("applogs - PlacesSearchService", "Geocoder error: ${e.message}", e)
        }

        // 4. Pickup falls back to GeoUtils.POINT_A, drop-off to fixed coordinates,
        //    both with the place's full address
        val lat = if (isPickup) GeoUtils.POINT_A.lat else -26.57537
        val lng = if (isPickup) GeoUtils.POINT_A.lng else 27.68133
        return LocationPoint(address = place.fullAddress, lat = lat, lng = lng)
    }

    suspend fun predict(
        query: String,
        service: PlacesSearchService,
        country: Boolean
    ) = service.fetchPredictions(query, country)

    suspend fun scale(animatable: FloatAnimatable, isDropOff: Boolean, spec: AnimSpec) {
        animatable.animateTo(if (isDropOff) 1f else 0.8f, spec)
    }
}
