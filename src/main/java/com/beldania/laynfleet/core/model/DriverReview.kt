/*
 * Holds one review of a driver. Every field has a default, so a no-argument instance can be built,
 * and the masked name is recomputed on every read.
 */
package com.beldania.laynfleet.core.model

data class DriverReview(
    val id: String = "",
    val byUid: String = "",
    val reviewerName: String = "",
    val reviewerPhotoUrl: String = "",
    val stars: Int = 0,
    val text: String = "",
    val likes: Int = 0,
    val likedByCurrentUser: Boolean = false,
    val createdAt: Long = 0L
) {
    /** Reviewer name in masked form for display. */
    val maskedReviewerName: String get() = maskUserName(reviewerName)
}
