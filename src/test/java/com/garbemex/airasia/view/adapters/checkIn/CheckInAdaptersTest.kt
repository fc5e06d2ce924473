/*
 * Tests the check-in seat details and add-ons adapters by creating and binding their view holders
 * directly against a FrameLayout, with no RecyclerView involved. The seat details adapter has one
 * row per segment of the journey chosen by the selection state. A row's select button hands back
 * its position, and its nested passenger adapter reads each passenger's seat from that segment's
 * seat map and reports journey key, segment and passenger index when tapped. The add-ons adapter
 * shows one name row per passenger of the journey.
 */
package com.garbemex.airasia.view.adapters.checkIn

import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.model.entity.Compartment
import com.garbemex.airasia.model.entity.Deck
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatMap
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatMapV2ResponseItem
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.entity.checkIn.CheckInSegment
import com.garbemex.airasia.model.entity.checkIn.Designator
import com.garbemex.airasia.model.entity.checkIn.Journey
import com.garbemex.airasia.model.utility.CalendarSelectionState
import com.garbemex.airasia.model.utility.PassengerType
import org.junit.Assert.assertEquals
import org.junit.Test

class CheckInAdaptersTest : AppTest() {
    /**
     * Parent for onCreateViewHolder only; the holders are bound by hand and never attached to a
     * list.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext())

    private fun segment(origin: String, destination: String) =
        CheckInSegment(Designator(origin, destination, "2030-06-10T08:00:00", "2030-06-10T11:30:00"), emptyMap(), null)

    /** A segment's seat map with one row of the given row number. */
    private fun seatMap(row: Int) = SeatMapV2ResponseItem(SeatMap("320", "", null, null, listOf(Deck(listOf(Compartment(
        ArrayList("ABCDEF".map { SeatUnits(true, "", "", "$row$it", "", emptyList(), "") })))))))

    private val onward = Journey("J1", null, listOf(segment("BLR", "HYD"), segment("HYD", "SHJ")))
    private val back = Journey("J2", null, listOf(segment("SHJ", "BLR")))
    private val passengers = mutableListOf(
        PassengerDetails("P1", PassengerType.ADULT, listOf(SelectedSeat("J1", 1, 2, 2, "30C", 300.0)), firstName = "Asha", lastName = "Rao"),
        PassengerDetails("P2", PassengerType.ADULT, firstName = "Ravi", lastName = "Rao")
    )

    @Test
    fun seatDetailsRowsShowEachSegmentsPassengersWithTheirSeatsAndHandOnTaps() {
        // J1 has one map per segment in segment order, with rows 1 and 30, and J2 has a single
        // map.
        val seatMaps = MutableLiveData<MutableMap<String, SeatMapV2Response?>?>(mutableMapOf(
            "J1" to SeatMapV2Response().apply { add(seatMap(1)); add(seatMap(30)) },
            "J2" to SeatMapV2Response().apply { add(seatMap(5)) }))
        val opened = mutableListOf<Any>()
        val adapter = CheckInSeatDetailsAdapter(onward, back, seatMaps, CalendarSelectionState.ONWARD, passengers,
            { key, segment, passenger -> opened.addAll(listOf(key, segment, passenger)) }, { opened.add(it) })
        // Two rows, one for each onward segment.
        assertEquals(2, adapter.itemCount)
        val row = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("HYD", row.binding.txtSourceStation.text.toString())
        // The select button reports its row position 1, the first value recorded.
        row.binding.btnSelectSeat.performClick()

        // The second segment's passengers, with the seat P1 holds on that segment's map.
        val seats = row.binding.recyclerSelectSeat.adapter as CheckInSelectSeatAdapter
        // One passenger row for each of the two passengers.
        assertEquals(2, seats.itemCount)
        val first = seats.onCreateViewHolder(parent, 0)
        seats.onBindViewHolder(first, 0)
        assertEquals(listOf("Asha", "Rao", "30C"), with(first.binding) { listOf(txtFirstName, txtLastName, txtSeatNumber).map { it.text.toString() } })
        first.binding.root.performClick()
        // Records in order: 1 from the select button, then J1, segment 1 and passenger index 0
        // from the passenger tap.
        assertEquals(listOf<Any>(1, "J1", 1, 0), opened)

        // In the return state the rows come from the return journey's single segment.
        adapter.updateSearchState(CalendarSelectionState.RETURN)
        assertEquals(1, adapter.itemCount)
        adapter.onBindViewHolder(row, 0)
        assertEquals("SHJ", row.binding.txtSourceStation.text.toString())
    }

    @Test
    fun selectAddonsRowsShowThePassengersNames() {
        val adapter = CheckInSelectAddonsAdapter(onward, passengers, 0) { _, _, _ -> }
        assertEquals(2, adapter.itemCount)
        val row = adapter.onCreateViewHolder(parent, 0)
        // Position 1 binds the second passenger, so the row shows that passenger's first and last
        // name.
        adapter.onBindViewHolder(row, 1)
        assertEquals("Ravi Rao", row.binding.txtFirstName.text.toString() + " " + row.binding.txtLastName.text)
    }
}
