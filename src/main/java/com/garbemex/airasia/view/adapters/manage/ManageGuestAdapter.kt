package com.garbemex.airasia.view.adapters.manage

import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.view.adapters.changeFlight.ChangeFlightGuestAdapter
import com.garbemex.airasia.view.fragment.manage.ManageSeatSelectionFragment
import com.garbemex.airasia.viewModel.CheckInViewModel

/** The guest strip of ManageSeatSelectionFragment, the same as the change-flight one. */
class ManageGuestAdapter(
    passengers: List<PassengerDetails>,
    selectedPassengerKey: String,
    guestSelectionListener: (PassengerDetails, Int) -> Unit,
    checkInViewModel: CheckInViewModel,
    passengerSeatMap: MutableMap<String, ManageSeatSelectionFragment.PassengerSelectedSeat>
) : ChangeFlightGuestAdapter(passengers, selectedPassengerKey, guestSelectionListener, checkInViewModel, passengerSeatMap)
