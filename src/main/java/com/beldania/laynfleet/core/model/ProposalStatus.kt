/*
 * Lists the four states a proposal can be in.
 */
package com.beldania.laynfleet.core.model

enum class ProposalStatus { ACTIVE, APPROVED, REJECTED, CANCELLED }
