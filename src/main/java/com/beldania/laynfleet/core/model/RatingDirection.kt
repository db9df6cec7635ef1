/*
 * Tells whether a rating was given by the rider or the driver.
 */
package com.beldania.laynfleet.core.model

enum class RatingDirection {
    RIDER_TO_DRIVER,
    DRIVER_TO_RIDER,
}
