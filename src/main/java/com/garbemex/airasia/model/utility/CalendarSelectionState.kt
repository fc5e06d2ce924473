/*
 * Two states, one for each leg of a round trip.
 */
package com.garbemex.airasia.model.utility

/** The direction of a round trip being worked on. */
enum class CalendarSelectionState {
    ONWARD,
    RETURN
}
