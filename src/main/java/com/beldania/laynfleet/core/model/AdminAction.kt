/*
 * Records one admin action, with defaults that allow a no-argument constructor.
 */
package com.beldania.laynfleet.core.model

data class AdminAction(
    val id: String = "",
    val adminUid: String = "",
    val action: String = "",
    val targetUid: String = "",
    val reason: String = "",
    val createdAt: Long = 0L
)
