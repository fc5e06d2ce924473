package com.garbemex.airasia.model.entity.checkIn

/** A country or state in a searchable list. */
data class CountryAndStateResponseItem(val name: String?)
