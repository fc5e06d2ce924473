package com.garbemex.airasia.model.entity

/** The journey and currency of a seat assignment on a retrieved booking. */
data class SeatBlockRequest(val journeyKey: String, val currency: String)

/** A seat assignment for one passenger on one segment, as the booking API takes it. */
data class SeatBlockRequestWrapper(
    val seatBlockRequest: SeatBlockRequest,
    val passengerKey: String,
    val unitKey: String,
    val anonymousToken: String,
    val designator: String,
    val segmentIndex: Int,
    val price: Double?
)
