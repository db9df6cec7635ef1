/*
 * Records one driver's vote choice and the time it was cast.
 */
package com.beldania.laynfleet.core.model

data class ProposalVote(
    val driverUid: String = "",
    val choice: VoteChoice = VoteChoice.YES,
    val votedAt: Long = 0L,
)
