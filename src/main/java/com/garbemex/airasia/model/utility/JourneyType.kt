/*
 * The two kinds of trip, one way and round trip, as enum constants.
 */
package com.garbemex.airasia.model.utility

enum class JourneyType {
    ONE_WAY,
    ROUND_TRIP
}
