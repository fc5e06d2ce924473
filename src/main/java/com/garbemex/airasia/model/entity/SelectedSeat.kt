package com.garbemex.airasia.model.entity

/** A seat a passenger holds on one segment: its index in the seat map's units and its cell in the grid. */
data class SelectedSeat(
    val journeyKey: String,
    val segmentIndex: Int,
    val seatIndex: Int,
    val appPosIndex: Int,
    val unitDesignator: String?,
    val seatPrice: Double?
)
