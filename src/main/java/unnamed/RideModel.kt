package unnamed

import com.beldania.laynfleet.core.model.LocationPoint
import component.AppComponent

/** What the ride routes (dashboard, booking, active booking, history, trip detail, driver profile) share. */
class RideModel(val component: AppComponent) {
    /** A trip's pickup and drop-off that book again hands to the booking route it opens. */
    var rebook: Pair<LocationPoint, LocationPoint>? = null
}
