package com.garbemex.airasia.model.entity

/** The passengers chosen for the booking. */
data class SelectedPassengers(val totalCount: Int)
