package com.garbemex.airasia.model.entity

/** A place that a flight search can go to. */
data class DestinationResponse(val travelLocationCode: String?, val travelLocation: String?)
