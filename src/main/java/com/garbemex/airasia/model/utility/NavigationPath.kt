package com.garbemex.airasia.model.utility

/** The manage-booking flow a drawer item started. */
enum class NavigationPath {
    UPDATE_GUEST,
    CHANGE_FLIGHT,
    CANCEL_BOOKING,
    CHANGE_SEAT,
    SPLIT_BOOKING,
    ADD_INFANT
}
