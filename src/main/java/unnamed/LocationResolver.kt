/*
 * Turns a place search result into a LocationPoint, and runs the app's startup checks.
 * resolvePlace tries four sources in order: the stored coordinates, a lookup through the service,
 * the platform Geocoder, then fixed fallback coordinates. checkAppState moves checker.startupState
 * through the CONFIG, STATUS and DEVICE phases, and each path ends with exactly one checker.finish
 * call. The order of the startup checks matters: connectivity first, then maintenance, upgrade,
 * sign-in, account status and device.
 */
package unnamed

import android.location.Geocoder
import android.util.Log
import com.beldania.laynfleet.core.model.AccountStatus
import com.beldania.laynfleet.core.model.AppConfig
import com.beldania.laynfleet.core.model.LocationPoint
import com.beldania.laynfleet.core.model.Platform
import com.beldania.laynfleet.core.model.User
import java.util.Locale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull

internal object LocationResolver {

    /**
     * Never returns null; each step returns on success and otherwise falls through to the next. A
     * place whose lat or lng is exactly 0.0 counts as having no coordinates.
     */
    suspend fun resolvePlace(
        place: PlaceSearchResult,
        service: PlacesSearchService,
        isPickup: Boolean
    ): LocationPoint {

        // 1. The place already has coordinates — use them directly
        if (place.lat != 0.0 && place.lng != 0.0) {
            // A blank full address falls back to primaryText, e.g. fullAddress "" with primaryText
            // "Cafe" gives the address "Cafe".
            val address = place.fullAddress.takeIf { it.isNotBlank() } ?: place.primaryText
            return LocationPoint(address = address, lat = place.lat, lng = place.lng)
        }

        // 2. Look the place up by its id (skipped for blank and geo_ ids)
        if (place.placeId.isNotBlank() && !place.placeId.startsWith("geo_")) {
            // A null result from the service does not return; resolution goes on to the Geocoder.
            service.fetchPlaceLocation(place.placeId, place.primaryText, place.fullAddress)
                ?.let { return it }
        }

        // 3. Geocoder fallback by full address
        try {
            if (Geocoder.isPresent()) {
                val geocoder = Geocoder(service.context, Locale("en", "ZA"))

                // The synchronous getFromLocationName overload is deprecated, hence the
                // suppression; asking for at most 1 result means only the first match is ever
                // used.
                @Suppress("DEPRECATION")
                val results = geocoder.getFromLocationName(place.fullAddress, 1)
                if (!results.isNullOrEmpty()) {
                    val addr = results[0]
                    if (addr.latitude != 0.0 && addr.longitude != 0.0) {
                        // If maxAddressLineIndex is -1 the range is empty and the join gives "",
                        // so place.fullAddress is used instead.
                        val fullAddr = (0..addr.maxAddressLineIndex)
                            .mapNotNull { addr.getAddressLine(it) }
                            .joinToString(", ")
                            .takeIf { it.isNotBlank() }
                            ?: place.fullAddress
                        // primaryText is prefixed only when it is missing, e.g. "Cafe" with "1
                        // Main St, Town" gives "Cafe, 1 Main St, Town".
                        val address = if (place.primaryText.isNotBlank() && !fullAddr.contains(place.primaryText))
                            "${place.primaryText}, $fullAddr" else fullAddr
                        return LocationPoint(address = address, lat = addr.latitude, lng = addr.longitude)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and resolution continues to the fixed fallback below.
            Log.e("applogs - PlacesSearchService", "Geocoder error: ${e.message}", e)
        }

        // 4. Pickup falls back to GeoUtils.POINT_A, drop-off to fixed coordinates,
        //    both with the place's full address
        val lat = if (isPickup) GeoUtils.POINT_A.lat else -26.57537
        val lng = if (isPickup) GeoUtils.POINT_A.lng else 27.68133
        return LocationPoint(address = place.fullAddress, lat = lat, lng = lng)
    }

    suspend fun checkAppState(checker: AppStartupChecker) {

        // 1. App config
        checker.startupState.update { it.copy(phase = StartupPhase.CONFIG, message = null) }
        // When offline, a stored user id gives Ready without the config, status or device checks.
        val isOnline = checker.config.connectivity.isOnline()
        val currentUserId = checker.config.session.currentUserId()
        if (!isOnline) {
            // Offline: skip the remote checks
            if (currentUserId == null) {
                checker.finish(SignedOut)
                return
            }
            checker.finish(Ready)
            return
        }

        // A timeout after 5 seconds makes withTimeoutOrNull return null, and then a default
        // AppConfig is used.
        val config: AppConfig = withTimeoutOrNull(5000L) { checker.config.getConfig() } ?: AppConfig()

        if (config.maintenanceMode) {
            val maintenanceMessage = config.maintenanceMessage
            checker.finish(Maintenance(maintenanceMessage))
            return
        }

        if (config.requiresUpgrade(checker.config.appVersion, checker.config.platform)) {
            // WEB gets storeUrlWeb; every other platform gets storeUrlPlay.
            val updateUrl = if (checker.config.platform == Platform.WEB) config.storeUrlWeb else config.storeUrlPlay
            checker.finish(UpdateRequired(updateUrl))
            return
        }

        if (currentUserId == null) {
            checker.finish(SignedOut)
            return
        }

        // 2. Account status
        checker.startupState.update { it.copy(phase = StartupPhase.STATUS) }
        // A timeout or a null user does not stop startup; only a user confirmed as SUSPENDED does.
        val user: User? = withTimeoutOrNull(5000L) { checker.apiClient.getCurrentUser(currentUserId) }
        if (user != null && user.status == AccountStatus.SUSPENDED) {
            checker.finish(AccountSuspended)
            return
        }

        // 3. Device check
        checker.startupState.update { it.copy(phase = StartupPhase.DEVICE) }
        // A null from verifyDeviceId counts as active, and a timeout yields null, which is not ==
        // false. So only an explicit false signs the user out.
        val isDeviceActive = withTimeoutOrNull(5000L) { checker.apiClient.verifyDeviceId(currentUserId) ?: true }
        if (isDeviceActive == false) {
            checker.finish(SignedOut)
            return
        }

        // 4. Last remote step; its result is not used
        withTimeoutOrNull(5000L) { checker.apiClient.getEndpointUrl(currentUserId) }

        checker.finish(Ready)
    }
}
