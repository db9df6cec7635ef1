/*
 * Marks a booking as either ASAP or SCHEDULED, exactly two kinds.
 */
package com.beldania.laynfleet.core.model

enum class BookingType { ASAP, SCHEDULED }
