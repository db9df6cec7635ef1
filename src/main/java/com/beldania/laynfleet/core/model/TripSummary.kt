package com.beldania.laynfleet.core.model

/**
 * Summary of a single booking as shown in a trip list row.
 */
data class TripSummary(
    val bookingId: String = "",

    // The other party on the trip.
    val counterpartyName: String = "",
    val counterpartyPhotoUrl: String = "",

    val pickupAddress: String = "",
    val dropoffAddress: String = "",

    val price: Double? = null,

    val status: BookingStatus = BookingStatus.COMPLETED,

    val cancelReason: String = "",

    val updatedAt: Long = 0L,

    // Defaults to PRIVATE_CAR.
    val vehicleType: VehicleType = VehicleType.PRIVATE_CAR,

    // True when the trip has been rated.
    val rated: Boolean = false
)
