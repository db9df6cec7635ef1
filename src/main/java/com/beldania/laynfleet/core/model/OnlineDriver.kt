package com.beldania.laynfleet.core.model

/**
 * Chauffeur en ligne : identité, note, véhicule, statuts et position.
 */
data class OnlineDriver(
    val uid: String = "",
    val fullName: String = "",
    val photoUrl: String = "",
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val tripsCount: Int = 0,
    val vehicle: Vehicle = Vehicle(),
    val busy: Boolean = false,
    val online: Boolean = true,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
)
