/*
 * Holds a driver's own profile data, including vehicle and approval status; every field has a
 * default, and approval is APPROVED unless given.
 */
package com.beldania.laynfleet.core.model

data class DriverSelfProfile(
    val uid: String = "",
    val fullName: String = "",
    val phone: String = "",
    val email: String = "",
    val photoUrl: String = "",
    val licenceUrl: String = "",
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val tripsCount: Int = 0,
    val vehicle: Vehicle = Vehicle(),
    val approvalStatus: ApprovalStatus = ApprovalStatus.APPROVED
)
