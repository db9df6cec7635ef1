/*
 * Holds one trip rating: author, target, direction between rider and driver, stars, review text
 * and likes.
 */
package com.beldania.laynfleet.core.model

data class Rating(
    val id: String = "",
    val tripId: String = "",
    val byUid: String = "",
    val targetUid: String = "",
    val direction: RatingDirection = RatingDirection.RIDER_TO_DRIVER,
    val stars: Int = 0,
    val review: String = "",
    val likes: Int = 0,
    val createdAt: Long = 0L,
)
