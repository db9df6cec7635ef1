package com.beldania.laynfleet.core.model

/**
 * Driver-facing preview of a booking that's been offered to them but not yet
 * accepted.
 */
data class IncomingRequest(
    val id: String = "",
    val riderName: String = "",
    val riderPhotoUrl: String = "",
    val riderPhone: String = "",
    val riderRatingAvg: Double = 0.0,
    val riderRatingCount: Int = 0,
    val type: BookingType = BookingType.ASAP,
    val pickupLabel: String = "",
    val dropoffLabel: String = "",
    val pickupLocation: LocationPoint = LocationPoint(),
    val dropoffLocation: LocationPoint = LocationPoint(),
    val note: String = "",
    val distanceKm: Double = 0.0,
    val isReturnTrip: Boolean = false,
    val returnWaitMinutes: Int? = null,
    val vehicleType: VehicleType = VehicleType.PRIVATE_CAR,
    val scheduledLabel: String = "",
    val windowSeconds: Int = 50,
    val offerExpiresAtMillis: Long = 0L,
    val quotedPrice: Double? = null,
    val upfrontPrice: Double? = null,
    val availabilityEtaMinutes: Int? = null,
    val status: BookingStatus = BookingStatus.PENDING,
    val upcomingScheduledTime: Long? = null,
    val upcomingScheduledLabel: String = ""
)
