/*
 * Builds the body of a price-alert subscription. An Address gives the channel and the target, and
 * the two date objects describe which departures and returns to watch, each choosing its shape
 * through scheduleType. Fields a scheduleType does not use stay null. For example, a "month"
 * outbound sets month and passes null for both dates.
 */
package com.garbemex.airasia.model.entity.smartAlerts

/** A price alert for a route: where to send it, and the departure and return dates it watches. */
data class CreateSubscriptionRequest(
    val address: Address,
    val cabin: String,
    val cultureCode: String,
    val destination: String,
    val inboundDates: InboundDates,
    val origin: String,
    val outboundDates: OutboundDates,
    val partnerId: String,
    val triggerScenario: String,
    val subscriptionType: String
)

/**
 * medium names the channel and address the destination on that channel.
 */
data class Address(val medium: String, val address: String)

/** Return dates: "trip_length" (min/max duration in durationUnit, approximate or not), "range" or "one_way". */
data class InboundDates(
    val scheduleType: String,
    val endDate: String? = null,
    val startDate: String? = null,
    val minDuration: Int? = null,
    val maxDuration: Int? = null,
    val durationUnit: String? = null,
    val approximate: Boolean? = null
)

/** Departure dates: "range" (start and end date), "month" (month 1-12) or "anytime". */
data class OutboundDates(
    val endDate: String?,
    val startDate: String?,
    val scheduleType: String,
    val month: Int? = null
)
