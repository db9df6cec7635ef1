package com.beldania.laynfleet.core.model

/**
 * Approval gate + online switch.
 */
data class DriverStatus(
    val approval: ApprovalStatus = ApprovalStatus.APPROVED,
    val online: Boolean = false
)
