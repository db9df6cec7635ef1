/*
 * Records a booking's trip timestamps and the distance travelled in meters.
 */
package com.beldania.laynfleet.core.model

data class Trip(
    val bookingId: String = "",
    val startedAt: Long = 0L,
    val arrivedAt: Long = 0L,
    val completedAt: Long = 0L,
    val distanceMeters: Double = 0.0,
)
