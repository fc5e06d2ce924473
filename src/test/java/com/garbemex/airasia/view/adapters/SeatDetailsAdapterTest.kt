package com.garbemex.airasia.view.adapters

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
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
import org.junit.Test
import org.robolectric.Robolectric

class SeatDetailsAdapterTest : AppTest() {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val selected = mutableListOf<Int>()

    private fun seatMaps(type: String, suffix: String, vararg designators: String, segments: Int = 1) = SeatMapV2Response().apply {
        repeat(segments) {
            val units = designators.map { SeatUnits(true, "", "", it, "", listOf(UnitFare("P1", "", "", 250.0, "")), "", unitKey = "u-$it") }
            add(SeatMapV2ResponseItem(SeatMap(type, suffix, null, null, listOf(Deck(listOf(Compartment(ArrayList(units))))))))
        }
    }

    private fun SeatMapV2Response.designators() = this[0].seatMap.decks!![0].compartments!![0].units!!.map { it.designator }

    private fun journey(key: String, vararg origins: String) = Journey(key, origins.map { Segment(Designator(it, null, null, null)) })

    private fun adapter(booking: BookingViewModel, onward: SelectedFlight?, addOns: AddOnsViewModel = AddOnsViewModel(), seats: SeatMapV2Response? = null,
                        state: CalendarSelectionState = CalendarSelectionState.ONWARD) =
        SeatDetailsAdapter(onward, null, state, booking.detailedPassengers.value!!, { selected += it },
            booking, seats, null, activity, addOns)

    private fun RecyclerView.row(i: Int, id: Int): View = getChildAt(i).findViewById(id)

    @Test
    fun rowsPerSegmentShowEachPassengersSeatAndReportSelectAndCopy() {
        val booking = koin<BookingViewModel>()
        val seats = seatMaps("320", "", "1A", "1B", segments = 2)
        booking.seatMapChart.value = linkedMapOf("J1" to seats)
        booking.navToken = "nav-unknown"
        val asha = PassengerDetails("P1", PassengerType.ADULT, listOf(SelectedSeat("J1", 0, 1, 7, null, 250.0)), firstName = "Asha", lastName = "Rao")
        val ravi = PassengerDetails("P2", PassengerType.ADULT, firstName = "Ravi", lastName = "Nair")
        booking.detailedPassengers.value = mutableListOf(asha, ravi)

        val list = showInList(adapter(booking, SelectedFlight(FlightData(journey("J1", "COK", "DXB"))), seats = seats), activity)
        assertEquals(listOf("COK", "DXB"), list.texts(R.id.txtSourceStation))
        val passengers = list.row(0, R.id.recyclerSelectSeat) as RecyclerView
        assertEquals(listOf("Asha", "Ravi"), passengers.texts(R.id.txtFirstName))
        assertEquals(listOf("1B", ""), passengers.texts(R.id.txtSeatNumber))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(list.row(0, R.id.btnSelectSeat).visibility, list.row(0, R.id.btnCopySeat).visibility))
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(list.row(1, R.id.btnSelectSeat).visibility, list.row(1, R.id.btnCopySeat).visibility))

        list.row(0, R.id.btnSelectSeat).performClick()
        assertEquals(listOf(0), selected)
        list.row(1, R.id.btnCopySeat).performClick()
        assertEquals(listOf(SelectedSeat("J1", 1, 1, 7, null, 250.0)), asha.selectedSeats.filter { it.segmentIndex == 1 })
        assertEquals(emptyList<SelectedSeat>(), ravi.selectedSeats)
    }

    @Test
    fun withoutFlightDataRowsComeFromTheJourneysOfEachDirectionAndReturnRowsSelectToo() {
        val booking = koin<BookingViewModel>()
        val addOns = AddOnsViewModel()
        addOns.selectedOnwardJourney = journey("J1", "COK")
        addOns.selectedReturnJourney = journey("J2", "DXB", "BOM")
        val adapter = adapter(booking, SelectedFlight(null), addOns, state = CalendarSelectionState.RETURN)
        val list = showInList(adapter, activity)
        assertEquals(listOf("DXB", "BOM"), list.texts(R.id.txtSourceStation))
        list.row(0, R.id.btnSelectSeat).performClick()
        assertEquals(listOf(0), selected)

        adapter.updateState(CalendarSelectionState.ONWARD)
        assertEquals(listOf("COK"), layOut(list).texts(R.id.txtSourceStation))
    }

    @Test
    fun seatMapsArePaddedWithPlaceholderSeatsPerAircraftOnce() {
        val booking = koin<BookingViewModel>()
        booking.selectedPassengers.value = SelectedPassengers(2)
        val max = seatMaps("7M8", "G", "1A", "1C", "1D", "1F", "2A", "2C", "2D", "2F", "3A")
        val b738 = seatMaps("738", "G", "1A", "1B", "1C", "2A", "2B", "2C")
        val other = seatMaps("738", "A", "1A", "1B", "1C", "2A")
        val adapter = adapter(booking, null)

        adapter.updateSeatMap(max, b738)
        assertEquals(listOf("1A", "1B", "1C", "1D", "1E", "1F", "2A", "2B", "2C", "2D", "2E", "2F", "3A"), max.designators())
        assertEquals(listOf("1A", "1B", "1C", "1D", "1E", "1F", "2A", "2B", "2C"), b738.designators())
        val placeholder = max[0].seatMap.decks!![0].compartments!![0].units!![1]
        assertEquals(listOf(false, 2), listOf(placeholder.assignable, placeholder.unitFare!!.size))

        adapter.updateSeatMap(max, other)
        assertEquals(13, max.designators().size)
        assertEquals(listOf("1A", "1B", "1C", "2A"), other.designators())
    }
}
