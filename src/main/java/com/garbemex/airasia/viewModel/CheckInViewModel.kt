/*
 * Holds a booking retrieved by record locator and email, plus the passenger, seat, infant and
 * payment state that the check-in and manage screens build on it. A successful
 * withPnrCheckInDetails fills navToken, journeyType and detailedPassengers, then publishes
 * withPnrData. associatedAdultList and the seat removal methods read those values afterwards, so
 * they find nothing until a retrieval has succeeded. Server calls run in viewModelScope and
 * publish a loading Resource first, then the repository's result. Seat removals reassign lists on
 * the passenger objects already in detailedPassengers and post no new value, so observers of that
 * LiveData are not told.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.FareBreakupResponse
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatBlockRequestWrapper
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.checkIn.PnrResponse
import com.garbemex.airasia.model.repository.CheckInRepository
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import kotlinx.coroutines.launch

/** The booking retrieved by PNR for check-in and manage-booking. */
class CheckInViewModel(private val checkInRepository: CheckInRepository) : ViewModel() {

    /**
     * Starts empty. Each retrieval moves it to loading and then to the repository's Resource,
     * which is also where failures and their messages arrive.
     */
    val withPnrData = MutableLiveData<Resource<PnrResponse>>()

    /**
     * Holds one entry per booking passenger, in the booking's order, rebuilt on each successful
     * retrieval. The seat and infant screens mutate these same objects.
     */
    val detailedPassengers = MutableLiveData<List<PassengerDetails>>()

    /** Seat maps by journey key, one per segment, for the seat screens of the retrieved booking. */
    val seatMapChart = MutableLiveData<MutableMap<String, SeatMapV2Response?>?>()

    /** Seat maps of the new flights of a flight change. */
    val seatMapChartChangeFlight = MutableLiveData<MutableMap<String, SeatMapV2Response?>?>()

    /** The amount due for the booking's changes, asked for when a seat screen continues. */
    val paymentAmount = MutableLiveData<Resource<FareBreakupResponse>>()

    /** The booking's session token on the booking API. */
    var navToken: String? = null

    /**
     * Set only by a successful retrieval. More than one journey gives ROUND_TRIP, so one journey,
     * zero journeys or a missing journey list all give ONE_WAY.
     */
    var journeyType: JourneyType? = null

    /** The infant being added to the booking. */
    var newInfant: PassengerDetails? = null

    /** The booking's adults that have no infant yet. */
    val associatedAdultList: List<PassengerDetails>
        get() {
            // Empty until a booking has been retrieved. For example, with booking passengers P1
            // (carrying an infant) and P2 (without one), both ADULT in detailedPassengers, only P2
            // is returned. The type check reads detailedPassengers, where a missing booking type
            // has already become ADULT.
            val passengers = withPnrData.value?.data?.data?.passengers ?: return emptyList()
            return detailedPassengers.value.orEmpty().filter { details ->
                details.passengerType == PassengerType.ADULT &&
                        passengers.any { it.passengerKey == details.passengerKey && it.infant == null }
            }
        }

    /** Retrieves the booking; on success its passengers, token and journey type become the ones in hand. */
    fun withPnrCheckInDetails(recordLocator: String, emailAddress: String) {
        // Set before launching, so observers see loading even if the call returns at once.
        withPnrData.value = Resource.loading()
        viewModelScope.launch {
            val resource = checkInRepository.withPnrCheckInDetails(recordLocator, emailAddress)
            // On failure the previous token, journey type and passengers stay as they were.
            if (resource.status == Status.SUCCESS) {
                val booking = resource.data?.data
                navToken = resource.data?.anonymousToken
                journeyType = if ((booking?.journeys?.size ?: 0) > 1) JourneyType.ROUND_TRIP else JourneyType.ONE_WAY
                detailedPassengers.value = booking?.passengers.orEmpty().map {
                    // A passenger without a type is treated as an adult from here on.
                    PassengerDetails(it.passengerKey, it.passengerType ?: PassengerType.ADULT)
                }
            }
            // Published last, so an observer reacting to SUCCESS already finds this booking's
            // token, journey type and passengers.
            withPnrData.value = resource
        }
    }

    /**
     * Follows the same loading-then-result pattern. The token is passed in rather than read from
     * navToken.
     */
    fun fetchPaymentAmount(anonymousToken: String) {
        paymentAmount.value = Resource.loading()
        viewModelScope.launch { paymentAmount.value = checkInRepository.getPaymentAmount(anonymousToken) }
    }

    /** Assigns the seat on the booking API; true when the server took it. */
    suspend fun assignSeat(request: SeatBlockRequestWrapper): Boolean =
        checkInRepository.assignSeat(request).status == Status.SUCCESS

    /**
     * Returns the repository's Resource unchanged. The caller decides what counts as success and
     * whether to follow with removeGuestSeat.
     */
    suspend fun deleteSeat(request: SeatDeselectRequest) = checkInRepository.deleteSeat(request)

    /** Takes a released seat off the passenger's seats; the unit key finds it on the seat maps. */
    fun removeGuestSeat(request: SeatDeselectRequest) {
        // A passenger key that matches nobody changes nothing.
        val passenger = detailedPassengers.value?.find { it.passengerKey == request.passengerKey } ?: return
        // Searches every journey's list of seat maps. The list index is the segment index stored
        // on the passenger's seats, and only the first deck's first compartment is searched for
        // the unit key.
        seatMapChart.value?.forEach { (journeyKey, seatMaps) ->
            seatMaps?.forEachIndexed { segmentIndex, item ->
                item.seatMap.decks?.get(0)?.compartments?.get(0)?.units?.find { it.unitKey == request.unitKey }?.let { unit ->
                    passenger.selectedSeats = passenger.selectedSeats.filterNot {
                        // A seat is dropped only when journey, segment and the found unit's
                        // designator all match, so the same designator on another segment or
                        // journey is kept.
                        it.journeyKey == journeyKey && it.segmentIndex == segmentIndex && it.unitDesignator == unit.designator
                    }
                }
            }
        }
    }

    /** Takes a released seat off the passenger's flight-change seats; that screen names it by its designator. */
    fun removeModifiedGuestSeat(request: SeatDeselectRequest) {
        // Compares the request's unitKey directly against designators, with no seat map lookup, so
        // a match in any journey or segment is removed.
        detailedPassengers.value?.find { it.passengerKey == request.passengerKey }?.let { passenger ->
            passenger.modifiedSelectedSeats = passenger.modifiedSelectedSeats.filterNot { it.unitDesignator == request.unitKey }
        }
    }

    fun createNewInfant() {
        // Replaces any infant already being prepared; the new one starts with an empty passenger
        // key.
        newInfant = PassengerDetails("", PassengerType.INFANT)
    }
}
