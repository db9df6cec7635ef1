/*
 * Gathers a driver's approval state, document links, vehicle, rating totals and counters; a
 * default instance is PENDING, offline and unflagged, with zero counts.
 */
package com.beldania.laynfleet.core.model

data class DriverProfile(
    val uid: String = "",
    val approvalStatus: ApprovalStatus = ApprovalStatus.PENDING,
    val licencePhotoUrl: String = "",
    val vehicle: Vehicle = Vehicle(),
    val roadworthyUrl: String = "",
    val legitAcceptedAt: Long = 0L,
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val tripsCount: Int = 0,
    val online: Boolean = false,
    val cancelCount: Int = 0,
    val flagged: Boolean = false,
)
