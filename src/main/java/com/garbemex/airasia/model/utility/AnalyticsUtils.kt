package com.garbemex.airasia.model.utility

import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel

/** Analytics reporting; holds the view models whose state the reports read. */
object AnalyticsUtils {
    var bookingViewModel: BookingViewModel? = null
    var searchFlightViewModel: SearchFlightViewModel? = null
    var checkInViewModel: CheckInViewModel? = null
    var manageViewModel: ManageViewModel? = null
    var loginSignupViewModel: LoginSignupViewModel? = null
    var homeViewModel: HomeViewModel? = null
}
