/*
 * Models the PNR retrieval reply: the anonymous token sits beside the booking, which lists its
 * passengers, primary contact email and journeys. An infant is held as Any?, so its shape is left
 * untyped.
 */
package com.garbemex.airasia.model.entity.checkIn

import com.garbemex.airasia.model.utility.PassengerType

/** A booking retrieved by PNR, with the session token the booking API gave it. */
data class PnrResponse(val anonymousToken: String?, val data: PnrBooking?)

data class PnrBooking(
    val recordLocator: String?,
    val contacts: PnrContacts?,
    val passengers: List<PnrPassenger>?,
    val journeys: List<Journey>?
)

/** Contacts by type; p is the primary contact. */
data class PnrContacts(val p: PnrContact?)

data class PnrContact(val emailAddress: String?)

data class PnrPassenger(val passengerKey: String, val passengerType: PassengerType?, val infant: Any?)
