/*
 * Keeps the booking's shared state in LiveData that the flow's screens write and observe, and
 * sends seat holds, seat releases and fare breakdowns to the booking service through apiCall, so
 * each returns a Resource. The calls take their session token as an argument rather than reading
 * navToken, which stays null until something sets it.
 */
package com.garbemex.airasia.model.repository

import androidx.lifecycle.MutableLiveData
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SelectedPassengers
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService

/**
 * The booking being made (a Koin single, so every screen of the booking flow sees the same one) and the
 * booking API calls on its session (navToken).
 */
class BookingRepository(private val bookingService: AAIBookingNetworkService) {
    /**
     * Has no value until a screen sets one, so observers fire only after that.
     */
    val selectedPassengers = MutableLiveData<SelectedPassengers>()
    /**
     * Starts as an empty list, so readers get a list rather than null before any passenger is
     * added.
     */
    val detailedPassengers = MutableLiveData<MutableList<PassengerDetails>>(mutableListOf())

    /** Seat maps by journey key, one per segment. */
    val seatMapChart = MutableLiveData<Map<String, SeatMapV2Response>>()
    var navToken: String? = null

    suspend fun holdSeat(navToken: String, passengerKey: String, unitKey: String) =
        apiCall { bookingService.holdSeat(navToken, passengerKey, unitKey) }

    suspend fun releaseSeat(request: SeatDeselectRequest) = apiCall { bookingService.releaseSeat(request) }

    suspend fun getFareBreakup(navToken: String) = apiCall { bookingService.getFareBreakup(navToken) }
}
