package com.garbemex.airasia.view.adapters.manage

import com.garbemex.airasia.view.adapters.changeFlight.ChangeFlightGuestAdapter

/** The guest strip of ManageSeatSelectionFragment, the same as the change-flight one. */
typealias ManageGuestAdapter = ChangeFlightGuestAdapter
