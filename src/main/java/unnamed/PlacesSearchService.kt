/*
 * Turns a typed query into place suggestions and then into a LocationPoint with coordinates.
 * searchPlaces runs Places autocomplete and, for pickup only, Android Geocoder lookups, then
 * merges them with the Places results first. Autocomplete results carry a Places ID and 0.0
 * coordinates. Geocoder results carry real coordinates and an ID starting with "geo_".
 * resolvePlaceCoordinates uses that prefix to decide whether fetchPlaceLocation must ask Places
 * for coordinates. The Places client is created once per instance and cached in placesClient.
 */
package unnamed

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.util.Log
import com.beldania.laynfleet.core.model.LocationPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.Objects

/**
 * PlacesSearchService — place search for pickup and destination fields.
 *
 * Uses:
 *  - Google Places SDK (autocomplete + fetchPlace)
 *  - Android Geocoder (getFromLocationName)
 *
 * Autocomplete predictions are restricted to South Africa (country code = "ZA").
 */
class PlacesSearchService(val context: Context) {

    companion object {
        private const val TAG = "applogs - PlacesSearchService"
    }

    /**
     * Read on first use by getPlacesClient; if the key is blank, this class never initializes
     * Places itself.
     */
    private val apiKey by lazy { GmsCore_getApiKey(context) }
    /**
     * Stays null until a client is actually created, so a failed attempt is retried on the next
     * call.
     */
    private var placesClient: PlacesClient? = null

    /** Lazily initialize Places SDK and return a client. */
    fun getPlacesClient(): PlacesClient? {
        if (placesClient != null) return placesClient

        try {
            // Initialization is skipped when Places is already initialized in the process, so an
            // earlier key stays in effect.
            if (!Places.isInitialized()) {
                if (apiKey.isNotBlank()) {
                    Places.initialize(context.applicationContext, apiKey)
                    Log.d(TAG, "[GooglePlacesSDK] Initialized Places with apiKey")
                }
            }
            // Checked again because initialize was skipped when the key is blank.
            if (Places.isInitialized()) {
                placesClient = Places.createClient(context.applicationContext)
                return placesClient
            } else {
                Log.w(TAG, "[GooglePlacesSDK] Places not initialized (key blank?)")
                return null
            }
        } catch (e: Exception) {
            Log.e(TAG, "[GooglePlacesSDK] Init error: ${e.message}", e)
            return null
        }
    }

    /** Get predictions from Google Places API. */
    suspend fun fetchPredictions(query: String, forPickup: Boolean): List<PlaceSearchResult> {
        // Without a client this yields no Places results, and searchPlaces is left with Geocoder
        // results only.
        val client = getPlacesClient() ?: return emptyList()

        val requestBuilder = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            // Restrict ONLY to South Africa
            .setCountries("ZA")

        // Pickup searches are biased, not limited, to the same rectangle searchGeocoder bounds its
        // pickup lookups with; drop-off searches get no bias.
        if (forPickup) {
            // Bias pickup results towards a fixed rectangle
            val rect = RectangularBounds.newInstance(
                com.google.android.gms.maps.model.LatLng(-28.15, 25.90), // SW
                com.google.android.gms.maps.model.LatLng(-25.0, 29.45)   // NE
            )
            requestBuilder.setLocationBias(rect)
        }

        return try {
            val response = client.findAutocompletePredictions(requestBuilder.build()).await()
            Log.d(TAG, "[GooglePlacesSDK] Returned ${response.autocompletePredictions.size} predictions for '$query'")
            // Coordinates are left at 0.0 here; resolvePlaceCoordinates sends any ID without the
            // geo_ prefix to fetchPlaceLocation, which fetches LAT_LNG.
            response.autocompletePredictions.map { prediction ->
                val mainText = prediction.getPrimaryText(null).toString()
                val secondaryText = prediction.getSecondaryText(null).toString()
                val fullText = prediction.getFullText(null).toString()
                Log.d(TAG, "  -> Google Prediction: id='${prediction.placeId}', main='$mainText', sub='$secondaryText', full='$fullText'")
                // A null placeId throws inside this map, and the catch below turns the whole batch
                // into an empty list, not just that one entry.
                PlaceSearchResult(
                    placeId = Objects.requireNonNull(prediction.placeId),
                    primaryText = mainText,
                    secondaryText = secondaryText,
                    fullAddress = fullText,
                    lat = 0.0,
                    lng = 0.0
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "[GooglePlacesSDK] Prediction error: ${e.message}", e)
            emptyList()
        }
    }

    /**
     * Looks the query up with the Android Geocoder.
     * Pickup searches are bounded to a fixed rectangle; other searches are unbounded.
     */
    fun searchGeocoder(query: String, forPickup: Boolean): List<PlaceSearchResult> {
        // Without a Geocoder backend on the device, no lookups are attempted.
        if (!Geocoder.isPresent()) return emptyList()

        val result = mutableListOf<PlaceSearchResult>()
        val locale = Locale("en", "ZA") // Localize default bias to ZA
        val geocoder = Geocoder(context, locale)

        // Order matters: for pickup, a query such as "Main Rd" becomes ["Main Rd, South Africa",
        // "Main Rd"], so the variant with the country appended is tried first.
        val queriesToTry = mutableListOf<String>()
        queriesToTry.add(query)
        if (forPickup) {
            // Try the query with the country appended first, except for Poortjie spellings
            if (!query.lowercase().contains("poortjie") && !query.lowercase().contains("poortje")) {
               queriesToTry.add(0, "$query, South Africa")
            }
        }

        for (q in queriesToTry) {
            Log.d(TAG, "[searchGeocoder] Querying getFromLocationName('$q', maxResults=5, forPickup=$forPickup)...")
            // A failing lookup counts as no addresses for that variant, and the loop goes on to
            // the next one.
            val addresses: List<Address>? = try {
                if (forPickup) {
                    // Pick up bias bounding box
                    geocoder.getFromLocationName(
                        q, 5,
                        -28.15, 25.90, // lowerLeft
                        -25.0, 29.45   // upperRight
                    )
                } else {
                    // Drop-off (destination) — unbounded search
                    @Suppress("DEPRECATION")
                    geocoder.getFromLocationName(q, 5)
                }
            } catch (e: Exception) {
                Log.e(TAG, "[searchGeocoder] Exception for query '$q': ${e.message}", e)
                null
            }

            Log.d(TAG, "[searchGeocoder] Result count for '$q': ${addresses?.size ?: 0}")

            if (!addresses.isNullOrEmpty()) {
                for (address in addresses) {
                    // Form an address text string
                    val addrLines = mutableListOf<String>()
                    // An address with no lines gives an empty range here, so fullText falls back
                    // below.
                    for (i in 0..address.getMaxAddressLineIndex()) {
                        address.getAddressLine(i)?.let { addrLines.add(it) }
                    }
                    var fullText = addrLines.joinToString(", ")
                    // The fallback chain is joined lines, then featureName, then the query text
                    // itself.
                    if (fullText.isBlank()) fullText = address.featureName ?: q

                    // Use feature name as primary, then thoroughfare, then address
                    val primary = address.featureName ?: address.getThoroughfare() ?: fullText.removeSuffix(",")

                    // Secondary text from the street (unless it is the primary) and the area names.
                    val secondaryParts = listOfNotNull(
                        address.thoroughfare.takeIf { it != primary },
                        address.subLocality,
                        address.locality,
                        address.adminArea
                    ).distinct()
                    // Example: thoroughfare equal to primary is dropped, and a locality repeated
                    // as adminArea appears once, giving "Suburb, Town, Province".
                    var secondaryText = secondaryParts.joinToString(", ")

                    Log.d(TAG, "  -> Address: full='$fullText' | feature='${address.featureName}' | street='${address.thoroughfare}' | lat=${address.latitude}, lng=${address.longitude}")

                    result.add(
                        PlaceSearchResult(
                            placeId = "geo_${address.latitude}_${address.longitude}", // Prefix marks Geocoder results
                            primaryText = primary,
                            secondaryText = if (secondaryText.isBlank()) fullText else secondaryText,
                            fullAddress = fullText,
                            lat = address.latitude,
                            lng = address.longitude
                        )
                    )
                }
            }
            // Stop once at least 5 results have been collected
            if (result.size >= 5) {
                break
            }
        }

        return result
    }

    /**
     * Fetch geometry for a place prediction.
     * Returns a LocationPoint with a display name, or null if no coordinates are available.
     */
    suspend fun resolvePlaceCoordinates(prediction: PlaceSearchResult, forPickup: Boolean): LocationPoint? = TracedApi.call(
        call = "resolvePlaceCoordinates(placeId=${prediction.placeId}, title=${prediction.primaryText})",
        tag = "PlacesSearchService",
        payload = mapOf("placeId" to prediction.placeId, "title" to prediction.primaryText, "address" to prediction.fullAddress)
    ) {
        // Runs on the IO dispatcher because fetchPlaceLocation waits on a network task.
        withContext(Dispatchers.IO) {
            // Geocoder results already carry coordinates, so the Places SDK is bypassed
            if (prediction.placeId.startsWith("geo_")) {
                // Only a null coordinate stops this branch; 0.0 values pass through unchanged.
                if (prediction.lat == null || prediction.lng == null) {
                    null
                } else {
                    // Example: primary "Church St" with secondary "Town, Province" shows as
                    // "Church St, Town, Province"; if primary is blank, fullAddress is used.
                    val displayText = when {
                        prediction.primaryText.isBlank() -> prediction.fullAddress
                        prediction.secondaryText.isNotBlank() -> "${prediction.primaryText}, ${prediction.secondaryText}"
                        else -> prediction.fullAddress
                    }
                    LocationPoint(
                        address = displayText,
                        lat = prediction.lat,
                        lng = prediction.lng
                    )
                }
            } else {
                // Fetch from Google
                fetchPlaceLocation(prediction.placeId, prediction.primaryText, prediction.fullAddress)
            }
        }
    }

    /**
     * Requests only ID, NAME, ADDRESS and LAT_LNG, and falls back to the caller's name and address
     * wherever Places returns them blank.
     */
    suspend fun fetchPlaceLocation(placeId: String, name: String, address: String): LocationPoint? {
        val client = getPlacesClient() ?: return null

        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(placeId, fields)

        return try {
            val response = client.fetchPlace(request).await()
            val place = response.place
            val latLng = place.latLng

            val finalName = place.name?.takeIf { it.isNotBlank() } ?: name
            val finalAddress = place.address?.takeIf { it.isNotBlank() } ?: address

            if (latLng != null) {
                // Compose the display name from name and address
                val displayName = if (finalName.isBlank() || finalAddress.endsWith(finalName)) {
                    finalAddress.ifBlank { finalName }
                } else {
                    "$finalName, $finalAddress"
                }
                LocationPoint(address = displayName, lat = latLng.latitude, lng = latLng.longitude)
            } else {
                // A place without coordinates cannot become a LocationPoint.
                null
            }
        } catch (e: Exception) {
            // Network and API failures are logged and reported as null, the same as a missing
            // client.
            Log.e(TAG, "[GooglePlacesSDK] FetchPlace error: ${e.message}", e)
            null
        }
    }

    suspend fun searchPlaces(query: String, forPickup: Boolean): List<PlaceSearchResult> = TracedApi.call(
        call = "searchPlaces(query='$query', forPickup=$forPickup)",
        tag = "PlacesSearchService",
        payload = mapOf("query" to query, "forPickup" to forPickup)
    ) {
        // fetchPredictions and the blocking Geocoder lookups run one after the other on the IO
        // dispatcher.
        withContext(Dispatchers.IO) {
            // 1. Query Google Places SDK (restricted to South Africa)
            val googleResults = fetchPredictions(query, forPickup)

            // 2. Geocoder is only used for pickup searches
            val geoResults = if (forPickup) {
                searchGeocoder(query, forPickup)
            } else {
                emptyList()
            }

            // 3. Merge and Deduplicate
            // Google results come first; Geocoder results are appended unless a similar one is already present.
            val combined = mutableListOf<PlaceSearchResult>()
            // Places results are never filtered; only Geocoder results can be dropped.
            combined.addAll(googleResults)

            for (g in geoResults) {
                // A result is treated as similar only if both the primary texts and the full
                // addresses contain one another, ignoring case and in either direction. For
                // example, Places "Mall" / "Mall, Town" matches Geocoder "mall" / "Mall, Town,
                // Province".
                val isSimilarResult = combined.any {
                    val primSimilar = it.primaryText.contains(g.primaryText, ignoreCase = true) ||
                                      g.primaryText.contains(it.primaryText, ignoreCase = true)
                    primSimilar && (
                        it.fullAddress.contains(g.fullAddress, ignoreCase = true) ||
                        g.fullAddress.contains(it.fullAddress, ignoreCase = true)
                    )
                }
                if (!isSimilarResult) {
                    // Accepted Geocoder results join combined, so later Geocoder results are also
                    // checked against them.
                    combined.add(g)
                }
            }

            combined
        }
    }
}
