package com.garbemex.airasia.model.entity

/** A seat's price for one passenger, with the seat kind ("Hot Seat", "Standard Seat", ...). */
data class UnitFare(
    val passengerKey: String?,
    val fareCode: String?,
    val margin: String?,
    val price: Double?,
    val status: String?,
    val seatType: String? = null
)
