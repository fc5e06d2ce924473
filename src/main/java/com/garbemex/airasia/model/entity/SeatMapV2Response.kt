/*
 * Maps a seat-map reply as nested lists: each segment's map holds decks, decks hold compartments,
 * and compartments hold the seat units. A seat is reached as
 * item.seatMap.decks[d].compartments[c].units[i].
 */
package com.garbemex.airasia.model.entity

/** The seat maps of one journey, one item per segment (a JSON array). */
class SeatMapV2Response : ArrayList<SeatMapV2ResponseItem>()

data class SeatMapV2ResponseItem(val seatMap: SeatMap)

data class SeatMap(
    val equipmentType: String?,
    val equipmentTypeSuffix: String?,
    val departureStation: String?,
    val arrivalStation: String?,
    val decks: List<Deck>?
)

data class Deck(val compartments: List<Compartment>?)

/** Its units are the seats row by row, A to F. */
data class Compartment(val units: ArrayList<SeatUnits>?)
