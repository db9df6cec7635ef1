/*
 * Holds one account's profile, status and rating totals; every property has a default, so User()
 * needs no arguments.
 */
package com.beldania.laynfleet.core.model

data class User(
    val uid: String = "",
    val fullName: String = "",
    val phone: String = "",
    val email: String = "",
    val photoUrl: String = "",
    val status: AccountStatus = AccountStatus.ACTIVE,
    val statusReason: String = "",
    val ratingAvg: Double = 0.0,
    val ratingCount: Int = 0,
    val createdAt: Long = 0L
)
