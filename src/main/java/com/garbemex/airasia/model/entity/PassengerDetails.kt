package com.garbemex.airasia.model.entity

import com.garbemex.airasia.model.utility.PassengerType

/** A passenger of the booking in hand. */
data class PassengerDetails(
    var passengerKey: String,
    var passengerType: PassengerType,
    var selectedSeats: List<SelectedSeat> = emptyList(),
    var associatedInfant: String? = null
)
