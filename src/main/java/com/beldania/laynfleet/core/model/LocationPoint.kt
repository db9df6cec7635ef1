/*
 * Pairs an address text with its latitude and longitude coordinates.
 */
package com.beldania.laynfleet.core.model

data class LocationPoint(
    val address: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
