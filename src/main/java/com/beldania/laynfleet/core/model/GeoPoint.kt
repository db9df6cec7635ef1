/*
 * Holds a latitude and longitude pair, both defaulting to zero.
 */
package com.beldania.laynfleet.core.model

data class GeoPoint(val lat: Double = 0.0, val lng: Double = 0.0)
