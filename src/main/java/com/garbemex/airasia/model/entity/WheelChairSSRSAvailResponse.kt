package com.garbemex.airasia.model.entity

/** The wheelchair SSR keys the booking in session can have, one per passenger and segment. */
data class WheelChairSSRSAvailResponse(val ssrKeys: List<String>?)
