/*
 * Lists the three approval states: pending, approved and rejected.
 */
package com.beldania.laynfleet.core.model

enum class ApprovalStatus { PENDING, APPROVED, REJECTED }
