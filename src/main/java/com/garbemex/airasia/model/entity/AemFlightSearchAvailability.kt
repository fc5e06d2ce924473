package com.garbemex.airasia.model.entity

/** CMS flight-search model; the app reads none of its fields. */
class AemFlightSearchAvailability
