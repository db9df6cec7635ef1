package unnamed

import component.AppComponent

/** What the ride routes (dashboard, booking, active booking, history, trip detail, driver profile) share. */
class RideModel(val component: AppComponent)
