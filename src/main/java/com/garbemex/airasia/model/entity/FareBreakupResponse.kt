package com.garbemex.airasia.model.entity

/** The price of the booking in session, with the seats it holds. */
data class FareBreakupResponse(val totalAmount: Double)
