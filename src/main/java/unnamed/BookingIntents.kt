package unnamed

import com.beldania.laynfleet.core.model.BookingType
import com.beldania.laynfleet.core.model.LocationPoint

/** What the booking screen asks of its view model (LambdaDispatcher case 9 applies each to BookingUiState). */
sealed interface MapIntent

/** Go to a step. */
class PickupIntent(@JvmField val step: LocationRole) : MapIntent

/** The chosen pickup (checked against the service area). */
class PickupLocationIntent(@JvmField val location: LocationPoint) : MapIntent

/** The chosen drop-off. */
class DateIntent(@JvmField val value: LocationPoint) : MapIntent

/** Return trip or one way. */
class TimeIntent(@JvmField val value: Boolean) : MapIntent

/** How long the driver waits on a return trip, in minutes. */
class PassengersIntent(@JvmField val value: Int) : MapIntent

/** Now (ASAP) or scheduled. */
class NotesIntent(@JvmField val value: BookingType) : MapIntent

/** The picked date; month is zero-based, as the date picker gives it. */
class DateValue(@JvmField val year: Int, @JvmField val month: Int, @JvmField val day: Int) : MapIntent

/** The picked time of day. */
class TimeValue(@JvmField val hour: Int, @JvmField val minute: Int) : MapIntent

/** The note to the driver. */
class AddressIntent(@JvmField val value: String) : MapIntent

object SubmitIntent : MapIntent
object ResetIntent : MapIntent
object DismissIntent : MapIntent
