/*
 * Holds one vehicle type's fare settings, with a default on every field so an instance can be
 * built with no arguments.
 */
package com.beldania.laynfleet.core.model

data class PricingRate(
    val vehicleType: VehicleType = VehicleType.PRIVATE_CAR,
    val ratePerKm: Double = 10.0,
    val minimumFare: Double = 25.0,
    val returnTripPercent: Double = 80.0,
    val waitRatePerMinute: Double = 1.5,
    val freeWaitMinutes: Int = 10,
    val updatedAt: Long = 0L,
    val updatedByProposalId: String = "",
    val activeProposalId: String? = null,
)
