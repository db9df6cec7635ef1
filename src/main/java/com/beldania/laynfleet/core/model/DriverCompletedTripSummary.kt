/*
 * Summarizes one finished trip for a driver: booking, rider, amount and duration in seconds.
 */
package com.beldania.laynfleet.core.model

data class DriverCompletedTripSummary(
    val bookingId: String = "",
    val riderId: String = "",
    val riderName: String = "",
    val riderPhotoUrl: String = "",
    val amount: Double = 0.0,
    val durationSeconds: Int = 0,
)
