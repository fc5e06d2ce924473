/*
 * Tests the seat details adapter, which shows one row per flight segment with each passenger's
 * seat, using seat maps built in code and the booking view model from Koin. Rows come from the
 * selected flight when it has data; otherwise they come from the onward or return journey in
 * AddOnsViewModel, picked by the selection state. Copying seats to a later segment skips reserved
 * seats and drops any the booking service refuses to hold, and the maps of certain aircraft are
 * padded with placeholder seats only once.
 */
package com.garbemex.airasia.view.adapters

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.waitUntil
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService
import com.garbemex.airasia.model.entity.Compartment
import com.garbemex.airasia.model.entity.Deck
import com.garbemex.airasia.model.entity.FlightData
import com.garbemex.airasia.model.entity.Journey
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatMap
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatMapV2ResponseItem
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.Segment
import com.garbemex.airasia.model.entity.SelectedFlight
import com.garbemex.airasia.model.entity.SelectedPassengers
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.entity.UnitFare
import com.garbemex.airasia.model.entity.checkIn.Designator
import com.garbemex.airasia.model.utility.CalendarSelectionState
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.viewModel.AddOnsViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class SeatDetailsAdapterTest : AppTest() {

    /**
     * Built once per test instance and passed to every adapter and list, so toasts and views share
     * one context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Collects the segment positions reported by the select callback.
     */
    private val selected = mutableListOf<Int>()

    /**
     * Every segment gets the same open, assignable seats priced at 250 for P1, and every unit key
     * uses the J1-0- prefix whatever the segment, so a hold on a designator made under another
     * token blocks it on each segment.
     */
    private fun seatMaps(type: String, suffix: String, vararg designators: String, segments: Int = 1) = SeatMapV2Response().apply {
        repeat(segments) {
            val units = designators.map { SeatUnits(true, "", "", it, "", listOf(UnitFare("P1", "", "", 250.0, "")), "", availability = "Open", unitKey = "J1-0-$it") }
            add(SeatMapV2ResponseItem(SeatMap(type, suffix, null, null, listOf(Deck(listOf(Compartment(ArrayList(units))))))))
        }
    }

    /**
     * Designators of the first segment's only compartment, in stored order.
     */
    private fun SeatMapV2Response.designators() = this[0].seatMap.decks!![0].compartments!![0].units!!.map { it.designator }

    private fun journey(key: String, vararg origins: String) = Journey(key, origins.map { Segment(Designator(it, null, null, null)) })

    /**
     * Builds the adapter with the view model's passenger list and a select callback that records
     * positions; the onward flight, seats, state and return flight vary from test to test.
     */
    private fun adapter(booking: BookingViewModel, onward: SelectedFlight?, addOns: AddOnsViewModel = AddOnsViewModel(), seats: SeatMapV2Response? = null,
                        state: CalendarSelectionState = CalendarSelectionState.ONWARD, ret: SelectedFlight? = null) =
        SeatDetailsAdapter(onward, ret, state, booking.detailedPassengers.value!!, { selected += it },
            booking, seats, null, activity, addOns)

    private fun RecyclerView.row(i: Int, id: Int): View = getChildAt(i).findViewById(id)

    @Test
    fun rowsPerSegmentShowEachPassengersSeatAndReportSelectAndCopy() {
        val booking = koin<BookingViewModel>()
        // The stand-in's seats 1A-1C on both segments; on the second, 1C is reserved and 1A is held by another session.
        val seats = seatMaps("320", "", "1A", "1B", "1C", segments = 2)
        // Index 2 of the second segment's units is 1C, which is replaced with a Reserved copy.
        val second = seats[1].seatMap.decks!![0].compartments!![0].units!!
        second[2] = second[2].copy(availability = "Reserved")
        runBlocking { koin<AAIBookingNetworkService>().holdSeat("OTHER-" + System.nanoTime(), "P1", "J1-0-1A") }
        booking.seatMapChart.value = linkedMapOf("J1" to seats)
        booking.navToken = "NAV-" + System.nanoTime()
        // The third argument of SelectedSeat is the seat index, so the three passengers hold 1B,
        // 1A and 1C on segment 0.
        val asha = PassengerDetails("P1", PassengerType.ADULT, listOf(SelectedSeat("J1", 0, 1, 7, null, 250.0)), firstName = "Asha", lastName = "Rao")
        val ravi = PassengerDetails("P2", PassengerType.ADULT, listOf(SelectedSeat("J1", 0, 0, 6, null, 0.0)), firstName = "Ravi", lastName = "Nair")
        val meera = PassengerDetails("P3", PassengerType.ADULT, listOf(SelectedSeat("J1", 0, 2, 8, null, 0.0)), firstName = "Meera", lastName = "Iyer")
        booking.detailedPassengers.value = mutableListOf(asha, ravi, meera)

        val list = showInList(adapter(booking, SelectedFlight(FlightData(journey("J1", "COK", "DXB"))), seats = seats), activity)
        assertEquals(listOf("COK", "DXB"), list.texts(R.id.txtSourceStation))
        val passengers = list.row(0, R.id.recyclerSelectSeat) as RecyclerView
        assertEquals(listOf("Asha", "Ravi", "Meera"), passengers.texts(R.id.txtFirstName))
        assertEquals(listOf("1B", "1A", "1C"), passengers.texts(R.id.txtSeatNumber))
        // Only the first segment offers selection; later segments offer copying instead.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.row(0, R.id.btnSelectSeat).visibility, list.row(0, R.id.btnCopySeat).visibility))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(list.row(1, R.id.btnSelectSeat).visibility, list.row(1, R.id.btnCopySeat).visibility))

        // The first row's select button reports segment position 0.
        list.row(0, R.id.btnSelectSeat).performClick()
        assertEquals(listOf(0), selected)
        // The reserved 1C is not taken; the hold of 1A is refused; only Asha's 1B is held on the second segment.
        list.row(1, R.id.btnCopySeat).performClick()
        assertEquals(activity.getString(R.string.seat_not_copied), ShadowToast.getTextOfLatestToast())
        // The reserved seat is skipped at once, but the refused hold is undone only later, which
        // is why the test waits; the one seat that is copied keeps its index and price and moves
        // to segment 1.
        assertTrue(meera.selectedSeats.none { it.segmentIndex == 1 })
        waitUntil { ravi.selectedSeats.none { it.segmentIndex == 1 } }
        assertEquals(listOf(SelectedSeat("J1", 1, 1, 7, null, 250.0)), asha.selectedSeats.filter { it.segmentIndex == 1 })
        // Both lists are laid out again so the nested passenger rows show the copied seats, and
        // passengers with no seat on this segment show empty text.
        assertEquals(listOf("1B", "", ""), layOut(layOut(list).row(1, R.id.recyclerSelectSeat) as RecyclerView).texts(R.id.txtSeatNumber))

        // Return flight data and no return journey in the view model: the rows come from the flight.
        val returning = adapter(booking, null, state = CalendarSelectionState.RETURN, ret = SelectedFlight(FlightData(journey("J2", "DXB"))))
        assertEquals(listOf("DXB"), showInList(returning, activity).texts(R.id.txtSourceStation))
    }

    @Test
    fun withoutFlightDataRowsComeFromTheJourneysOfEachDirectionAndReturnRowsSelectToo() {
        val booking = koin<BookingViewModel>()
        val addOns = AddOnsViewModel()
        // SelectedFlight(null) carries no flight data, so rows come from AddOnsViewModel, and the
        // RETURN state picks J2's two segments.
        addOns.selectedOnwardJourney = journey("J1", "COK")
        addOns.selectedReturnJourney = journey("J2", "DXB", "BOM")
        val adapter = adapter(booking, SelectedFlight(null), addOns, state = CalendarSelectionState.RETURN)
        val list = showInList(adapter, activity)
        assertEquals(listOf("DXB", "BOM"), list.texts(R.id.txtSourceStation))
        list.row(0, R.id.btnSelectSeat).performClick()
        assertEquals(listOf(0), selected)

        // Switching the state rebuilds the rows from the onward journey.
        adapter.updateState(CalendarSelectionState.ONWARD)
        assertEquals(listOf("COK"), layOut(list).texts(R.id.txtSourceStation))
    }

    @Test
    fun seatMapsArePaddedWithPlaceholderSeatsPerAircraftOnce() {
        val booking = koin<BookingViewModel>()
        // Two passengers, which matches the two fares each placeholder seat gets below.
        booking.selectedPassengers.value = SelectedPassengers(2)
        // 7M8 G lacks the B and E seats of rows 1 and 2, 738 G has only A to C in row 1, and the
        // 738 A map stays as given.
        val max = seatMaps("7M8", "G", "1A", "1C", "1D", "1F", "2A", "2C", "2D", "2F", "3A")
        val b738 = seatMaps("738", "G", "1A", "1B", "1C", "2A", "2B", "2C")
        val other = seatMaps("738", "A", "1A", "1B", "1C", "2A")
        val adapter = adapter(booking, null)

        // Padding inserts placeholders in place: the nine 7M8 seats become 13, and the six 738
        // seats gain 1D to 1F.
        adapter.updateSeatMap(max, b738)
        assertEquals(listOf("1A", "1B", "1C", "1D", "1E", "1F", "2A", "2B", "2C", "2D", "2E", "2F", "3A"), max.designators())
        assertEquals(listOf("1A", "1B", "1C", "1D", "1E", "1F", "2A", "2B", "2C"), b738.designators())
        val placeholder = max[0].seatMap.decks!![0].compartments!![0].units!![1]
        // The placeholder at index 1 is 1B; it cannot be assigned and carries two fares.
        assertEquals(listOf(false, 2), listOf(placeholder.assignable, placeholder.unitFare!!.size))

        // A second call leaves the already padded map at 13 seats and does not pad the 738 A map.
        adapter.updateSeatMap(max, other)
        assertEquals(13, max.designators().size)
        assertEquals(listOf("1A", "1B", "1C", "2A"), other.designators())
    }
}
