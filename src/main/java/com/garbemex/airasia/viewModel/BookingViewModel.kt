/*
 * Keeps the booking's passengers and seat maps from BookingRepository and turns seat choices into
 * booking-API calls. holdSeat is optimistic: it writes the new seat into the passenger's
 * selectedSeats at once and then asks the repository. On refusal it puts back what it replaced
 * before calling onRefused, and either way fareBreakupResponse is fetched again. Releasing takes
 * two calls, removeSeatForPassenger for the local list and deselectSeat for the server.
 * copyAllSeats repeats each passenger's first-segment seat on the later segments through holdSeat.
 */
package com.garbemex.airasia.viewModel

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.FareBreakupResponse
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.repository.BookingRepository
import com.garbemex.airasia.model.utility.CalendarSelectionState
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import kotlinx.coroutines.launch

/** The booking being made: its passengers and their choices. */
class BookingViewModel(private val bookingRepository: BookingRepository) : ViewModel() {

    /**
     * Taken from the repository once, at construction; holdSeat and removeSeatForPassenger change
     * selectedSeats on these same passenger objects.
     */
    val detailedPassengers = bookingRepository.detailedPassengers

    val selectedPassengers = bookingRepository.selectedPassengers

    /** Seat maps by journey key, one per segment. */
    val seatMapChart = bookingRepository.seatMapChart

    /** The session of the booking on the booking API. */
    var navToken: String?
        get() = bookingRepository.navToken
        set(value) {
            bookingRepository.navToken = value
        }

    /** First names, last names and keys of the passengers, in the order the seat screen lists them. */
    val pasFirstName = MutableLiveData<Array<String>?>()
    val pasLastName = MutableLiveData<Array<String>?>()
    val pasKey = MutableLiveData<Array<String>?>()

    /** The passenger whose seat is being chosen. */
    var passengerKey: String? = null

    /** The booking's price with its held seats, as fetchFareBreakupAndState last fetched it. */
    val fareBreakupResponse = MutableLiveData<Resource<FareBreakupResponse>>()

    fun fetchFareBreakupAndState(navToken: String) {
        // Each call starts its own fetch; when calls overlap, the one that finishes last sets the
        // value.
        viewModelScope.launch { fareBreakupResponse.value = bookingRepository.getFareBreakup(navToken) }
    }

    /**
     * Makes the seat the passenger's seat on the segment (replacing one held there before), holds it on the
     * booking API and then fetches the fare again. A hold the server refuses gives the passenger back the seat
     * they had there, and onRefused is called.
     */
    fun holdSeat(
        passengerKey: String, journeyKey: String, segmentIndex: Int, seatIndex: Int, position: Int, price: Double,
        unitKey: String, navToken: String, onRefused: () -> Unit = {}
    ) {
        // An unknown passenger gets no local change, but the hold is still sent.
        val passenger = detailedPassengers.value?.find { it.passengerKey == passengerKey }
        val seat = SelectedSeat(journeyKey, segmentIndex, seatIndex, position, null, price)
        // Every seat already held on this journey and segment is kept aside, to be put back if the
        // hold is refused.
        val replaced = passenger?.selectedSeats.orEmpty().filter { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
        passenger?.let { it.selectedSeats = it.selectedSeats - replaced.toSet() + seat }
        viewModelScope.launch {
            // Any status other than SUCCESS counts as a refusal.
            if (bookingRepository.holdSeat(navToken, passengerKey, unitKey).status != Status.SUCCESS) {
                // The new seat is removed by identity, so an equal seat added since is kept; the
                // replaced seats are then appended again.
                passenger?.let { it.selectedSeats = it.selectedSeats.filterNot { held -> held === seat } + replaced }
                onRefused()
            }
            // The fare is fetched after a refusal too, so the price follows whatever seats remain.
            fetchFareBreakupAndState(navToken)
        }
    }

    /** Takes the seat off the passenger's seats; deselectSeat releases it on the booking API. */
    fun removeSeatForPassenger(
        passengerKey: String, journeyKey: String, seatIndex: Int, segmentIndex: Int, position: Int, price: Double
    ) {
        // Matches journey, segment and seat index; an unknown passenger or no match changes
        // nothing.
        detailedPassengers.value?.find { it.passengerKey == passengerKey }?.let { passenger ->
            passenger.selectedSeats = passenger.selectedSeats.filterNot {
                it.journeyKey == journeyKey && it.segmentIndex == segmentIndex && it.seatIndex == seatIndex
            }
        }
    }

    /** Releases the seat on the booking API and then fetches the fare again. */
    fun deselectSeat(request: SeatDeselectRequest) {
        // navToken is preferred, then anonymousToken; with neither, nothing is sent.
        val token = request.navToken ?: request.anonymousToken ?: return
        viewModelScope.launch {
            if (bookingRepository.releaseSeat(request).status == Status.SUCCESS) fetchFareBreakupAndState(token)
        }
    }

    /**
     * Holds for every passenger, on each later segment of the journey (ONWARD: the first journey of seatMapChart,
     * RETURN: the second), the seat with the designator they hold on its first segment; a toast tells when such a
     * seat can't be had (not open on the map, or refused by the server, which then calls onRefused).
     */
    fun copyAllSeats(state: CalendarSelectionState, context: Context, onRefused: () -> Unit = {}) {
        val journeys = seatMapChart.value ?: return
        // The journey is chosen by its place among the keys: ONWARD takes the first, any other
        // state the second. If that key is missing, the copy ends with no toast.
        val journeyKey = journeys.keys.elementAtOrNull(if (state == CalendarSelectionState.ONWARD) 0 else 1) ?: return
        val segments = journeys.getValue(journeyKey)
        val units = segments.map { it.seatMap.decks?.get(0)?.compartments?.get(0)?.units.orEmpty() }
        var allCopied = true
        // Passengers with no seat on segment 0 are skipped and leave allCopied as it is.
        detailedPassengers.value?.forEach { passenger ->
            val seat = passenger.selectedSeats.firstOrNull { it.journeyKey == journeyKey && it.segmentIndex == 0 }
                ?: return@forEach
            // For example, a passenger holding 12A on segment 0 of a three-segment journey gets
            // 12A sought on segments 1 and 2; if it is taken on 1, allCopied turns false and
            // segment 2 is still tried.
            val designator = units[0].getOrNull(seat.seatIndex)?.designator
            for (segmentIndex in 1 until segments.size) {
                // Only a unit with the same designator that is assignable and not UNAVAILABLE can
                // take the copy, and the first such unit wins.
                val seatIndex = units[segmentIndex].indexOfFirst {
                    it.designator == designator && it.assignable && it.availability !in SeatUnits.UNAVAILABLE
                }
                // A seat index past the end of segment 0 leaves the designator null, so every
                // later segment counts as not copied.
                if (designator == null || seatIndex < 0) {
                    allCopied = false
                    continue
                }
                val unit = units[segmentIndex][seatIndex]
                // The price is the unit fare bearing this passenger's key, or 0.0 when none does.
                val price = unit.unitFare?.firstOrNull { it.passengerKey == passenger.passengerKey }?.price ?: 0.0
                // The tile position of the first-segment seat is passed on; a null unitKey or
                // navToken is sent as an empty string.
                holdSeat(passenger.passengerKey, journeyKey, segmentIndex, seatIndex, seat.appPosIndex, price,
                    unit.unitKey ?: "", navToken ?: "") {
                    Toast.makeText(context, R.string.seat_not_copied, Toast.LENGTH_LONG).show()
                    onRefused()
                }
            }
        }
        // Seats that found no match share this one toast, shown at once; each refused hold shows
        // its own toast later, when the server answers.
        if (!allCopied) Toast.makeText(context, R.string.seat_not_copied, Toast.LENGTH_LONG).show()
    }
}
