package com.garbemex.airasia.model.entity

/** Releases a passenger's seat; the booking in session is named by navToken, a retrieved booking by anonymousToken. */
data class SeatDeselectRequest(
    val passengerKey: String,
    val unitKey: String,
    val anonymousToken: String? = null,
    val navToken: String? = null
)
