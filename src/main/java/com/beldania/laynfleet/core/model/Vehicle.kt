/*
 * Describes one vehicle; type defaults to PRIVATE_CAR and seats to zero.
 */
package com.beldania.laynfleet.core.model

data class Vehicle(
    val make: String = "",
    val model: String = "",
    val colour: String = "",
    val plate: String = "",
    val seats: Int = 0,
    val type: VehicleType = VehicleType.PRIVATE_CAR
)
