/*
 * Lists the five reasons a decline can give, OTHER included.
 */
package com.beldania.laynfleet.core.model

enum class DeclineReason { TOO_FAR, UNKNOWN_RIDER, VEHICLE_FULL, SCHEDULED_CONFLICT, OTHER }
