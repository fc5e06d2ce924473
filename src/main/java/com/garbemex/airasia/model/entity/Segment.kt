package com.garbemex.airasia.model.entity

import com.garbemex.airasia.model.entity.checkIn.Designator

/** One flight of a booking journey. */
data class Segment(val designator: Designator?)
