/*
 * Redraws the pickup, dropoff and driver markers, the route polyline and the camera on a Huawei
 * map held in Compose state. Each call to update first replaces each marker: it removes the one
 * stored in its state holder and stores the new marker, or null. If no route points were passed
 * in, it fetches a route between two of the known locations through RouteService and stores the
 * result in routeDetailsRef. It then draws the given or fetched path as a polyline and moves the
 * camera to fit that path or the markers, or zooms in on a single point.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.beldania.laynfleet.core.model.DriverLocation
import com.beldania.laynfleet.core.model.LocationPoint
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.JointType
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions

/**
 * The MutableState holders keep the map objects drawn by the previous update call, so the next
 * call can remove them before drawing new ones.
 */
internal class RouteMapUpdater(
    private val hasPickup: Boolean,
    private val pickupPoint: LocationPoint,
    private val pickupTitle: String,
    private val pickupSnippet: String,
    private val hasDropoff: Boolean,
    private val dropoffPoint: LocationPoint,
    private val dropoffTitle: String,
    private val dropoffSnippet: String,
    private val hasDriver: Boolean,
    private val driverLocation: DriverLocation?,
    private val driverTitle: String,
    private val routePoints: List<com.google.android.gms.maps.model.LatLng>,
    private val routeRepository: RouteService,
    private val mapRef: MutableState<HuaweiMap?>,
    private val pickupMarkerRef: MutableState<Marker?>,
    private val dropoffMarkerRef: MutableState<Marker?>,
    private val driverMarkerRef: MutableState<Marker?>,
    private val routeDetailsRef: MutableState<RouteDetails?>,
    private val polylineRef: MutableState<Polyline?>,
    private val cameraTarget: LatLng
) {

    @Suppress("ReturnCount")
    suspend fun update() {
        // Until a map is stored in mapRef, update returns without drawing or fetching anything.
        val map = mapRef.value ?: return
        // Removing the old marker before adding a new one keeps at most one pickup marker on the
        // map across repeated calls.
        pickupMarkerRef.value?.remove()
        pickupMarkerRef.value =
            if (hasPickup) {
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(pickupPoint.lat, pickupPoint.lng))
                        .title(pickupTitle)
                        .snippet(pickupSnippet)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
                )
            } else {
                null
            }
        dropoffMarkerRef.value?.remove()
        // A dropoff whose latitude is exactly 0.0 counts as not set, here and in every later
        // dropoff check.
        dropoffMarkerRef.value =
            if (hasDropoff && dropoffPoint.lat != 0.0) {
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(dropoffPoint.lat, dropoffPoint.lng))
                        .title(dropoffTitle)
                        .snippet(dropoffSnippet)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                )
            } else {
                null
            }
        driverMarkerRef.value?.remove()
        driverMarkerRef.value =
            if (hasDriver) {
                // hasDriver must only be true when driverLocation is non-null, or this throws
                // NullPointerException.
                val d = driverLocation!!
                map.addMarker(
                    MarkerOptions()
                        .position(LatLng(d.lat, d.lng))
                        .title(driverTitle)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                )
            } else {
                null
            }
        // Without given route points, fetch a route between the two most relevant known locations
        if (routePoints.isEmpty()) {
            // routeDetailsRef is only overwritten when no route points were given; a null result
            // means no route was fetched.
            routeDetailsRef.value =
                when {
                    // Driver to pickup, for example when a driver and pickup are set and the
                    // dropoff latitude is 0.0.
                    hasDriver && hasPickup && (!hasDropoff || dropoffPoint.lat == 0.0) -> {
                        val d = driverLocation!!
                        routeRepository.fetchRoute(d.lat, d.lng, pickupPoint.lat, pickupPoint.lng)
                    }

                    // Driver to dropoff when there is no usable pickup; here a pickup latitude of
                    // 0.0 also counts as missing.
                    hasDriver && hasDropoff && dropoffPoint.lat != 0.0 && (!hasPickup || pickupPoint.lat == 0.0) -> {
                        val d = driverLocation!!
                        routeRepository.fetchRoute(d.lat, d.lng, dropoffPoint.lat, dropoffPoint.lng)
                    }

                    // Pickup to dropoff when there is no driver. This branch is also reached when
                    // the driver, pickup and dropoff are all usable, because the first two
                    // branches then fail, so the route ignores the driver.
                    hasPickup && hasDropoff && dropoffPoint.lat != 0.0 ->
                        routeRepository.fetchRoute(
                            pickupPoint.lat, pickupPoint.lng, dropoffPoint.lat, dropoffPoint.lng
                        )

                    else -> null
                }
        }
        // Given points take precedence; otherwise the just-fetched route's points are used, or an
        // empty list if the fetch returned null.
        val pathPoints = routePoints.ifEmpty { routeDetailsRef.value?.points.orEmpty() }
        polylineRef.value?.remove()
        polylineRef.value =
            if (pathPoints.isNotEmpty()) {
                val options =
                    PolylineOptions()
                        .color(0xFF0288D1.toInt())
                        .width(12f)
                        .jointType(JointType.ROUND)
                // Route points use the Google LatLng type, so each one is rebuilt as a Huawei
                // LatLng.
                pathPoints.forEach { options.add(LatLng(it.latitude, it.longitude)) }
                map.addPolyline(options)
            } else {
                null
            }
        // Any exception from building the bounds or animating the camera is swallowed, so update
        // still returns normally.
        runCatching {
            val bounds = LatLngBounds.builder()
            // pointCount counts calls to include, not distinct locations, so two identical points
            // still give 2.
            var pointCount = 0
            if (pathPoints.isNotEmpty()) {
                pathPoints.forEach {
                    bounds.include(LatLng(it.latitude, it.longitude))
                    pointCount += 1
                }
            } else {
                if (hasPickup) {
                    bounds.include(LatLng(pickupPoint.lat, pickupPoint.lng))
                    pointCount += 1
                }
                if (hasDropoff && dropoffPoint.lat != 0.0) {
                    bounds.include(LatLng(dropoffPoint.lat, dropoffPoint.lng))
                    pointCount += 1
                }
                if (hasDriver) {
                    val d = driverLocation!!
                    bounds.include(LatLng(d.lat, d.lng))
                    pointCount += 1
                }
            }
            // Bounds are used only when at least two points were included. A one-point path falls
            // through to the single-location zooms below.
            if (pointCount >= 2) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60))
            } else if (hasDriver) {
                val d = driverLocation!!
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(LatLng(d.lat, d.lng), 14.5f)
                )
            } else if (hasPickup) {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(pickupPoint.lat, pickupPoint.lng), 14.5f
                    )
                )
            } else if (hasDropoff && dropoffPoint.lat != 0.0) {
                map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(dropoffPoint.lat, dropoffPoint.lng), 14.0f
                    )
                )
            } else {
                // When no location is set at all, the camera falls back to cameraTarget at zoom
                // 16.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraTarget, 16.0f))
            }
        }
    }
}
