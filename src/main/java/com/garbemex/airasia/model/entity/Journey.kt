package com.garbemex.airasia.model.entity

/** A journey picked in the booking flow and its flight segments. */
data class Journey(val journeyKey: String?, val segments: List<Segment>?)
