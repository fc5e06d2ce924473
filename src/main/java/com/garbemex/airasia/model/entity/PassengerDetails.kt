package com.garbemex.airasia.model.entity

import com.garbemex.airasia.model.utility.PassengerType

/** A passenger of the booking in hand. */
data class PassengerDetails(
    var passengerKey: String,
    var passengerType: PassengerType,
    var selectedSeats: List<SelectedSeat> = emptyList(),
    /** The seats picked on the new flights of a flight change. */
    var modifiedSelectedSeats: List<SelectedSeat> = emptyList(),
    var associatedInfant: String? = null,
    var firstName: String? = null,
    var lastName: String? = null
)
