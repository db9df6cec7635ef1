package unnamed

import com.beldania.laynfleet.core.model.OnlineDriver
import kotlinx.coroutines.flow.Flow

/** What the home body shows: the rider's bookings (the open one) and the approved drivers. */
class DriverHomeModel(@JvmField val bookingSource: Any, drivers: DriverRepository) {
    val drivers: Flow<List<OnlineDriver>> = drivers.observeApprovedDrivers()
}
