/*
 * Lists the five vehicle kinds used by Vehicle and TripSummary.
 */
package com.beldania.laynfleet.core.model

enum class VehicleType { MINI_BUS, PRIVATE_CAR, BAKKIE, MOTORBIKE, TUK_TUK }
