/*
 * Wraps the picked journey two levels deep, as selectedFlight.flightData.journey, with every level
 * nullable.
 */
package com.garbemex.airasia.model.entity

/** The flight picked for one direction of a search. */
data class SelectedFlight(val flightData: FlightData?)

data class FlightData(val journey: Journey?)
