package com.garbemex.airasia.view.fragment

import com.garbemex.airasia.view.fragment.manage.ManageSeatSelectionFragmentArgs

/** The change-flight seat screen takes the same three arguments as the manage one. */
typealias CheckInSeatSelectionFragmentArgs = ManageSeatSelectionFragmentArgs
