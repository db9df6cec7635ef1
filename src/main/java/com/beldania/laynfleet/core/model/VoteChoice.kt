package com.beldania.laynfleet.core.model

/** A yes/no vote choice. */
enum class VoteChoice { YES, NO }
