package com.beldania.laynfleet.core.model

enum class AccountStatus {
    ACTIVE,
    SUSPENDED
}
