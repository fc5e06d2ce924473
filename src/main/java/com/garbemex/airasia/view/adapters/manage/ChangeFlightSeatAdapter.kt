package com.garbemex.airasia.view.adapters.manage

/** The type of ChangeFlightSeatSelectionFragment's unused seat-adapter field; it draws nothing. */
class ChangeFlightSeatAdapter
