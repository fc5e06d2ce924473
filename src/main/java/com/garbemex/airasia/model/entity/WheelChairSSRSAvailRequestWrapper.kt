package com.garbemex.airasia.model.entity

/** Asks which wheelchair SSRs the booking in the session (navToken) can have. */
data class WheelChairSSRSAvailRequestWrapper(val navToken: String?)
