package unnamed

/** The booking screen's steps: the pickup, the drop-off (and one way or return), then the trip's details. */
enum class LocationRole { PICKUP, DROPOFF, DETAILS }
