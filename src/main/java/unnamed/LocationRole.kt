package unnamed

/** Which end of the trip the booking screen is choosing. */
enum class LocationRole { PICKUP, DROPOFF }
