/*
 * Seven passenger kinds; each PassengerDetails holds one in passengerType.
 */
package com.garbemex.airasia.model.utility

enum class PassengerType {
    ADULT,
    CHILD,
    INFANT,
    EXTRASEAT,
    DOCTORNURSES,
    SENIORCITIZEN,
    STUDENT
}
