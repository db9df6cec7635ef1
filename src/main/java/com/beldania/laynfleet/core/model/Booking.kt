package com.beldania.laynfleet.core.model

/**
 * A booking request created by a rider.
 */
data class Booking(
    val id: String = "",
    val riderId: String = "",
    val riderName: String = "",
    val riderPhone: String = "",
    val riderPhotoUrl: String = "",
    val type: BookingType = BookingType.ASAP,
    val pickup: LocationPoint = LocationPoint(),
    val dropoff: LocationPoint = LocationPoint(),
    val note: String = "",
    val vehicleType: VehicleType = VehicleType.PRIVATE_CAR,
    val scheduledTime: Long? = null,
    val isReturnTrip: Boolean = true,
    /** Minutes the driver will wait at a return destination; null if n/a. */
    val returnWaitMinutes: Int? = null,
    val arrivedAtDestinationAt: Long? = null,
    val waitPriceSnapshot: Double? = null,
    val isQueued: Boolean = false,
    val status: BookingStatus = BookingStatus.PENDING,
    /** Assigned driver once a booking is matched/active. */
    val driverId: String? = null,
    val requestedDriverId: String? = null,
    val currentDriverId: String? = null,
    val offerExpiresAt: Long? = null,
    val attemptedDriverIds: List<String> = emptyList(),
    val dispatchMessage: String = "",
    val deliveredAt: Long? = null,
    val quotedPrice: Double? = null,
    val upfrontPrice: Double? = null,
    val ratePerKmSnapshot: Double? = null,
    val minimumFareSnapshot: Double? = null,
    val returnPercentSnapshot: Double? = null,
    val estimatedDistanceKm: Double? = null,
    val availabilityEtaMinutes: Int? = null,
    val priceApproved: Boolean = false,
    val cancelReason: String = "",
    val cancelledByDriver: Boolean = false,
    val events: List<BookingAuditEvent> = emptyList(),
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
)
