/*
 * Records a proposal to change one vehicle type's fares, pairing current with proposed settings
 * and tracking driver votes against a required yes count. Percentages derive from the stored
 * counts, not from the votes map.
 */
package com.beldania.laynfleet.core.model

/**
 * Every parameter has a default, so on the JVM Kotlin also generates a no-argument constructor.
 */
data class PricingProposal(
    val id: String = "",
    val vehicleType: VehicleType = VehicleType.PRIVATE_CAR,
    val proposerUid: String = "",
    val proposerName: String = "",

    // ── Current values ────────────────────────────────────────────────────────
    val currentRatePerKm: Double = 0.0,
    val currentMinimumFare: Double = 0.0,
    val currentReturnTripPercent: Double = 80.0,
    val currentWaitRatePerMinute: Double = 1.5,
    val currentFreeWaitMinutes: Int = 10,

    // ── Proposed new values ───────────────────────────────────────────────────
    val proposedRatePerKm: Double = 0.0,
    val proposedMinimumFare: Double = 0.0,
    val proposedReturnTripPercent: Double = 80.0,
    val proposedWaitRatePerMinute: Double = 1.5,
    val proposedFreeWaitMinutes: Int = 10,

    /** Explanation given by the proposer. */
    val reason: String = "",

    val status: ProposalStatus = ProposalStatus.ACTIVE,

    /** Drivers eligible to vote on this proposal. */
    val totalEligibleDrivers: Int = 0,

    /** Yes votes needed for the proposal to pass. */
    val requiredYesVotes: Int = 0,

    val yesVoteCount: Int = 0,
    val noVoteCount: Int = 0,

    /** driverUid → VoteChoice */
    val votes: Map<String, VoteChoice> = emptyMap(),

    val createdAt: Long = 0L,
    val resolvedAt: Long? = null,
) {
    /**
     * Divides by all eligible drivers, not by votes cast, and truncates: 2 of 3 gives 66; zero
     * eligible gives 0 instead of dividing by zero.
     */
    val noPercentage: Int
        get() = if (totalEligibleDrivers > 0)
            (noVoteCount.toDouble() / totalEligibleDrivers * 100).toInt()
        else 0

    /**
     * Same rule as the no share, so the two percentages can sum below 100 while some drivers have
     * not voted.
     */
    val yesPercentage: Int
        get() = if (totalEligibleDrivers > 0)
            (yesVoteCount.toDouble() / totalEligibleDrivers * 100).toInt()
        else 0
}
