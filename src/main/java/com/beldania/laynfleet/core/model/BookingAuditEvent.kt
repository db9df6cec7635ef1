/*
 * Records one booking audit event, whose type defaults to DISPATCHED.
 */
package com.beldania.laynfleet.core.model

data class BookingAuditEvent(
    val event: BookingAuditEventType = BookingAuditEventType.DISPATCHED,
    val actorUid: String = "",
    val detail: String = "",
    val timestamp: Long = 0L
)
