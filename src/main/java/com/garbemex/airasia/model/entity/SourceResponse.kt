package com.garbemex.airasia.model.entity

/** A station that a flight search can start or end at. */
data class SourceResponse(val stationCode: String?, val airportName: String?, val stationName: String?)
