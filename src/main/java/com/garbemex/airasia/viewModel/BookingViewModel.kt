package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garbemex.airasia.model.entity.PassengerDetails

/** The booking being made: its passengers and their choices. */
class BookingViewModel : ViewModel() {

    @get:JvmName("detailedPassengersLiveData")
    val detailedPassengers = MutableLiveData<MutableList<PassengerDetails>>(mutableListOf())

    fun getDetailedPassengers(): MutableLiveData<MutableList<PassengerDetails>> = detailedPassengers
}
