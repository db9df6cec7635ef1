/*
 * Map overlay content for a booking. It always draws one circle around the center point. It then
 * conditionally adds a pickup marker, a dropoff marker, a route polyline and a driver marker, each
 * inside its own replace group. The three markers use default pins with hues 120, 0 and 210, so
 * they look different from each other. Both the circle stroke and the route use the same color
 * value.
 */
package unnamed;

import com.beldania.laynfleet.core.model.DriverLocation;
import com.beldania.laynfleet.core.model.LocationPoint;
import androidx.compose.runtime.Composer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.compose.CircleKt;
import com.google.maps.android.compose.MarkerKt;
import com.google.maps.android.compose.MarkerState;
import com.google.maps.android.compose.PolylineKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapRouteContent implements Function2 {
    public final LatLng center;
    public final boolean showPickup;
    /**
     * Read only when showPickup is true.
     */
    public final LocationPoint pickup;
    public final boolean showDropoff;
    /**
     * Read only when showDropoff is true.
     */
    public final LocationPoint dropoff;
    /**
     * Always read for its emptiness, so it must not be null.
     */
    public final List route;
    public final boolean showDriver;
    /**
     * Read only when showDriver is true.
     */
    public final DriverLocation driver;

    public MapRouteContent(LatLng latLng, boolean z, LocationPoint locationPoint, boolean z2, LocationPoint locationPoint2, List list, boolean z3, DriverLocation driverLocation) {
        this.center = latLng;
        this.showPickup = z;
        this.pickup = locationPoint;
        this.showDropoff = z2;
        this.dropoff = locationPoint2;
        this.route = list;
        this.showDriver = z3;
        this.driver = driverLocation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits equal 2. For example, flags 2 skip, while
        // flags 0 or 3 run.
        boolean changed = (intValue & 3) != 2;
        if (composer.shouldExecute(changed, intValue & 1)) {
            long strokeColor = ColorValues.fromLong(4278356177L);
            long fillColor = ColorValues.fromInt(335710417);
            // The circle uses radius 175933.0 and stroke width 3. Fill and stroke are separate
            // color values built just above.
            MapOverlays.circle(this.center, false, fillColor, 175933.0d, strokeColor, null, 3.0f, null, false, 0.0f, null, composer, 1600896, 0, 1954);
            if (this.showPickup) {
                composer.startReplaceGroup(-1833920313);
                // The marker position is built from the point's latitude and longitude; the
                // snippet is the address text and the title is the pickup label.
                MarkerState stateInvoke = MarkerState.Companion.invoke(new LatLng(this.pickup.getLat(), this.pickup.getLng()));
                String strE = StringResources.string(composer, com.beldania.laynrider.R.string.booking_pickup_marker);
                String snippet = AddressText.displayText(this.pickup.getAddress(), false, composer, 2);
                BitmapDescriptor bitmapDescriptorDefaultMarker = BitmapDescriptorFactory.defaultMarker(120.0f);
                MapOverlays.marker(stateInvoke, null, 0.0f, 0L, false, false, bitmapDescriptorDefaultMarker, 0L, 0.0f, snippet, null, strE, false, 0.0f, null, null, null, null, composer, MarkerState.$stable, 0, 259518);
            } else {
                // Every empty branch in this method shares the same group key. Each non-empty
                // branch has its own key, so the composer can tell the cases apart.
                composer.startReplaceGroup(-1845420538);
            }
            composer.endReplaceGroup();
            // A dropoff whose latitude is exactly 0.0 is not drawn, even when showDropoff is true.
            if (this.showDropoff && this.dropoff.getLat() != 0.0d) {
                composer.startReplaceGroup(-1833453019);
                MarkerState stateInvoke2 = MarkerState.Companion.invoke(new LatLng(this.dropoff.getLat(), this.dropoff.getLng()));
                String strE2 = StringResources.string(composer, com.beldania.laynrider.R.string.booking_dropoff_marker);
                String snippet2 = AddressText.displayText(this.dropoff.getAddress(), false, composer, 2);
                BitmapDescriptor bitmapDescriptorDefaultMarker2 = BitmapDescriptorFactory.defaultMarker(0.0f);
                MapOverlays.marker(stateInvoke2, null, 0.0f, 0L, false, false, bitmapDescriptorDefaultMarker2, 0L, 0.0f, snippet2, null, strE2, false, 0.0f, null, null, null, null, composer, MarkerState.$stable, 0, 259518);
            } else {
                composer.startReplaceGroup(-1845420538);
            }
            composer.endReplaceGroup();
            // XOR with true negates the test, so the polyline is drawn only for a non-empty route.
            if (true ^ this.route.isEmpty()) {
                composer.startReplaceGroup(-1832990747);
                long routeColor = ColorValues.fromLong(4278356177L);
                RoundCap endCap = new RoundCap();
                // Both the start cap and the end cap are round, and the line width is 12.
                MapOverlays.polyline(this.route, false, routeColor, new RoundCap(), false, 2, null, endCap, null, false, 12.0f, 0.0f, null, composer, 196992, 6, 6994);
            } else {
                composer.startReplaceGroup(-1845420538);
            }
            composer.endReplaceGroup();
            if (this.showDriver) {
                composer.startReplaceGroup(-1832604642);
                MarkerState stateInvoke3 = MarkerState.Companion.invoke(new LatLng(this.driver.getLat(), this.driver.getLng()));
                String strE3 = StringResources.string(composer, com.beldania.laynrider.R.string.booking_driver_marker);
                BitmapDescriptor bitmapDescriptorDefaultMarker3 = BitmapDescriptorFactory.defaultMarker(210.0f);
                // Unlike the pickup and dropoff markers, the driver marker passes no snippet, only
                // a title.
                MapOverlays.marker(stateInvoke3, null, 0.0f, 0L, false, false, bitmapDescriptorDefaultMarker3, 0L, 0.0f, null, null, strE3, false, 0.0f, null, null, null, null, composer, MarkerState.$stable, 0, 260030);
            } else {
                composer.startReplaceGroup(-1845420538);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
