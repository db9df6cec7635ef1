/*
 * Records a driver's coordinates, online flag and update time, all defaulted.
 */
package com.beldania.laynfleet.core.model

data class DriverLocation(
    val uid: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val online: Boolean = false,
    val updatedAt: Long = 0L,
)
