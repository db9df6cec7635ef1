/*
 * Records a booking cancellation and whether the driver made it.
 */
package com.beldania.laynfleet.core.model

data class Cancellation(
    val id: String = "",
    val bookingId: String = "",
    val cancelledByDriver: Boolean = false,
    val reason: String = "",
    val createdAt: Long = 0L
)
