/*
 * Drives the seat selection screen under Robolectric against the booking, search and CMS
 * repositories taken from Koin, and every test opens the activity through start() with one to
 * three passengers. The @Before step must run first: it loads the J1 seat maps, a fresh nav token,
 * the route, the CMS models and the currency, all of which the screen reads while it is being
 * created. Seat taps are checked in three places: the activity's passengerSeatMap and
 * selectedSeatList, the passengers' selectedSeats in the repository, and the total the booking
 * service reports for the token. The price alert tests step through the panel's screens and check
 * the summary line, which is rebuilt after each choice.
 */
package com.garbemex.airasia.view.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.iconsDrawn
import com.garbemex.airasia.settle
import com.garbemex.airasia.waitUntil
import com.garbemex.airasia.model.entity.DestinationResponse
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SelectedPassengers
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.entity.SourceResponse
import com.garbemex.airasia.model.entity.smartAlerts.MonthYear
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService
import com.garbemex.airasia.model.repository.BookingRepository
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.repository.SearchFlightRepository
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.roomdb.AbandonedSeatDao
import com.garbemex.airasia.stub.content
import com.garbemex.airasia.view.adapters.layOut
import com.garbemex.airasia.view.fragment.smartAlerts.TripLengthFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeDepFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeFragment
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SeatSelectionActivityTest : AppTest() {

    /**
     * The Koin repository the activity also reads, so anything set here before start() is what the
     * screen opens with.
     */
    private lateinit var booking: BookingRepository

    /** The stand-in's seat maps: journey J1, one 320 segment of 12 rows priced for P1, P2 and P3. */
    private fun seatMaps(): Map<String, SeatMapV2Response> =
        Gson().fromJson(content("booking/seatmaps.json"), object : TypeToken<Map<String, SeatMapV2Response>>() {}.type)

    /**
     * These are instance fields, and JUnit builds a new test-class instance for each test, so a
     * test that sets adult.selectedSeats does not affect the others.
     */
    private val adult = PassengerDetails("P1", PassengerType.ADULT)
    private val adult2 = PassengerDetails("P2", PassengerType.ADULT)
    private val child = PassengerDetails("P3", PassengerType.CHILD)

    @Before
    fun fillBookingAndSearch() {
        booking = koin()
        // A token unique to this run and distinct from the OTHER- tokens used for another
        // session's holds, so heldTotal() reads only the holds made under this test's token.
        booking.navToken = "NAV-" + System.nanoTime()
        booking.seatMapChart.value = seatMaps()
        koin<SearchFlightRepository>().apply {
            origin.value = SourceResponse("COK", "Cochin International", "Kochi")
            destination.value = DestinationResponse("DXB", "Dubai")
            journeyType.value = JourneyType.ONE_WAY
            // Calendar months count from zero, so month 4 is the May that the alert panel shows as
            // the departing month.
            startDate.value = GregorianCalendar(2030, 4, 1)
        }
        // Seats and legend are drawn with CMS icons, so loading must succeed before any activity
        // starts.
        assertTrue(runBlocking { koin<CmsRepository>().loadCmsModels() })
        // Sets the currency that gives the INR prefix checked in the fare bar and in the stored
        // abandoned-seat row.
        Utils.putString(ApplicationProvider.getApplicationContext(), "CurrencyCode", "INR")
        Utils.selectedFlightNumber = "AI 101"
    }

    /**
     * Seeds the repository with the passengers and their count, then builds the launch intent from
     * the navigation args for journey J1 and from name and key arrays in passenger order; pasIndex
     * picks which passenger is current on open. The repository is filled first because setup()
     * runs create, start and resume, and the screen reads these values during them.
     */
    private fun start(vararg passengers: PassengerDetails, pasIndex: Int = 0): SeatSelectionActivity {
        booking.selectedPassengers.value = SelectedPassengers(passengers.size)
        booking.detailedPassengers.value = passengers.toMutableList()
        val keys = passengers.map { it.passengerKey }.toTypedArray()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SeatSelectionActivity::class.java)
            .putExtras(SeatSelectionActivityArgs(pasIndex, "J1", 0, keys, booking.navToken!!).toBundle())
            .putExtra("pfname", passengers.map { "First" + it.passengerKey }.toTypedArray())
            .putExtra("plname", passengers.map { "Last" + it.passengerKey }.toTypedArray())
            .putExtra("passengerKeys", keys)
        return Robolectric.buildActivity(SeatSelectionActivity::class.java, intent).setup().get()
    }

    /** The booking's price with its held seats, as the stand-in computes it. */
    private fun heldTotal(): Double = runBlocking { koin<AAIBookingNetworkService>().getFareBreakup(booking.navToken!!).body()!!.totalAmount }

    /**
     * A seat's view id is its position in the flattened seat list, six seats per row: index 6 is
     * 2A, 48 is 9A, 66 is 12A.
     */
    private fun SeatSelectionActivity.seat(index: Int) = binding.seatCreationLl.findViewById<ImageView>(index)

    /**
     * Lays the passenger strip out first so its view holders exist; the !! fails the test when the
     * row is not laid out.
     */
    private fun SeatSelectionActivity.stripRow(index: Int): View =
        layOut(binding.recyclerItemPassengerName).findViewHolderForAdapterPosition(index)!!.itemView

    /** The activity's own SearchFlightViewModel. */
    private fun SeatSelectionActivity.alerts() = ViewModelProvider(this)[SearchFlightViewModel::class.java]

    /**
     * Null when no snackbar is showing, because no view with the Material snackbar text id is
     * found.
     */
    private fun SeatSelectionActivity.snackbarText(): String? =
        findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun opensWithArgsShowingRouteStripLegendAndMap() {
        val activity = start(adult, adult2, child)
        with(activity.binding) {
            assertEquals("Seat Selection", guestToolBar.txtHeaderName.text.toString())
            assertEquals("COK -> DXB", sourceDestination.text.toString())
            assertEquals("AI 101", flightNumber.text.toString())
            assertEquals(3, recyclerItemPassengerName.adapter!!.itemCount)
            // The 320 legend has no VIP seats.
            assertEquals(8, bottomSeatList.adapter!!.itemCount)
            // 12 seat rows, and an exit strip under rows 11 and 12.
            assertEquals(14, seatCreationLl.childCount)
            assertEquals(View.GONE, txtNoRecord.visibility)
            // The CMS icons are drawn on the seats and in the legend.
            waitUntil { activity.seat(0).drawable != null && bottomSeatList.iconsDrawn(R.id.imgHotSeat1) }
        }
        // With the default pasIndex of 0 the first passenger is current, and the strip shows the
        // first-name extra that start() built.
        assertEquals("P1", activity.currentPassenger.pasKey)
        assertEquals("FirstP1", (activity.stripRow(0).findViewById<TextView>(R.id.txtFirstName)).text.toString())
    }

    @Test
    fun switchingPassengerRedrawsTheMapWithTheirFareColumn() {
        val activity = start(adult, adult2, child)
        // The third strip row makes the child current; the map keeps its 14 rows but takes prices
        // from the child's fare column.
        activity.stripRow(2).performClick()
        assertEquals("P3", activity.currentPassenger.pasKey)
        assertEquals("CHILD", activity.currentPassenger.passengerType)
        assertEquals(14, activity.binding.seatCreationLl.childCount)
        // Seat 1A costs 600 for the adults and 550 for the child.
        activity.seat(0).performClick()
        assertEquals(550.0, activity.passengerSeatMap["P3"]!!.seatPrice, 0.0)
        // The total equals the child's price because this is the only seat held under this test's
        // token.
        waitUntil { heldTotal() == 550.0 }
    }

    @Test
    fun tapHoldsASeatOnTheServerAndASecondTapReleasesIt() {
        val activity = start(adult, adult2, child)
        // Index 6 is 2A, the first seat of row 2.
        activity.seat(6).performClick()
        waitUntil { heldTotal() > 0.0 }
        // The seat is also written into the repository's first passenger with its seat index.
        assertEquals(6, booking.detailedPassengers.value!![0].selectedSeats.single().seatIndex)
        assertEquals("Book 1 seats", activity.txtSeatSelected!!.text.toString())
        assertEquals(View.VISIBLE, activity.stripRow(0).findViewById<View>(R.id.seatImage).visibility)
        // Another passenger cannot take the same seat.
        activity.stripRow(1).performClick()
        // With 2A held by the first passenger, the second passenger's tap leaves no entry for
        // them.
        activity.seat(6).performClick()
        assertNull(activity.passengerSeatMap["P2"])

        // The holder's second tap on the same seat releases it, and the total drops back to 0.0
        // once the service reflects the release.
        activity.stripRow(0).performClick()
        activity.seat(6).performClick()
        waitUntil { heldTotal() == 0.0 }
        assertTrue(booking.detailedPassengers.value!![0].selectedSeats.isEmpty())
        assertEquals("Book 0 seats", activity.txtSeatSelected!!.text.toString())
    }

    @Test
    fun aHoldTheServerRefusesLeavesTheSeatFree() {
        // 9A is held by another session.
        runBlocking { koin<AAIBookingNetworkService>().holdSeat("OTHER-" + System.nanoTime(), "P1", "J1-0-9A") }
        val activity = start(adult, adult2, child)
        // Index 48 is 9A: eight full rows of six come before it.
        activity.seat(48).performClick()
        // The tap records the seat at once, and the entry is removed only when the refused hold
        // comes back, so the test first sees index 48 and then waits for it to clear.
        assertEquals(48, activity.passengerSeatMap["P1"]!!.seatIndex)
        waitUntil { activity.passengerSeatMap["P1"] == null }
        assertTrue(activity.selectedSeatList.isEmpty())
        assertTrue(booking.detailedPassengers.value!![0].selectedSeats.isEmpty())
        assertEquals("Book 0 seats", activity.txtSeatSelected!!.text.toString())
        assertEquals(View.GONE, activity.stripRow(0).findViewById<View>(R.id.seatImage).visibility)
        waitUntil { activity.binding.textTotalFare.text.isNotEmpty() }
        // With nothing held, the fare bar still shows a formatted zero total.
        assertEquals("INR 0.00", activity.binding.textTotalFare.text.toString())
    }

    @Test
    fun fareBarShowsTheFareBreakupOfHeldSeats() {
        // The hold is placed on the service and the passenger's selectedSeats are set to match
        // before start(), so the screen opens with a seat already held; 6 is the seat index of 2A.
        runBlocking { koin<AAIBookingNetworkService>().holdSeat(booking.navToken!!, "P1", "J1-0-2A") }
        adult.selectedSeats = listOf(SelectedSeat("J1", 0, 6, 7, "2A", 300.0))
        val activity = start(adult, adult2, child)
        assertEquals(View.VISIBLE, activity.binding.bottomFixedBar.visibility)
        waitUntil { activity.binding.textTotalFare.text.isNotEmpty() }
        // The expected text uses the same grouping format, so a total of 1234.5 reads INR
        // 1,234.50; String.format takes its separators from the default locale.
        assertEquals("INR " + String.format("%,.2f", heldTotal()), activity.binding.textTotalFare.text.toString())
    }

    @Test
    fun continueStoresTheAbandonedSeatAndCloses() {
        adult.selectedSeats = listOf(SelectedSeat("J1", 0, 6, 7, "2A", 300.0))
        val activity = start(adult, adult2, child)
        // In this setup the feedback button ends in the generic error snackbar, which is read
        // after settle().
        activity.binding.npsFeedbackButton.performClick()
        settle()
        assertEquals("Something went wrong", activity.snackbarText())

        // Submit finishes the screen and stores the held seat as an abandoned seat; the row is
        // written later, so the test waits on the DAO before reading its single entry.
        activity.binding.btnSubmit.performClick()
        assertTrue(activity.isFinishing)
        val dao = koin<AbandonedSeatDao>()
        waitUntil { runBlocking { dao.getSeats() }.isNotEmpty() }
        val row = runBlocking { dao.getSeats() }.single()
        assertEquals(listOf("INR", "J1", "P1", "J1-0-2A"), listOf(row.currency, row.journeyKey, row.passengerKey, row.unitKey))
    }

    @Test
    fun priceAlertQuickSignUpChecksTheEmailAndCreatesTheSubscription() {
        val activity = start(adult, adult2, child)
        val panel = activity.binding.notiflyLayout
        // Opening the alert panel disables the screen's submit button for as long as the panel is
        // up.
        activity.binding.notiflyButton.performClick()
        assertEquals(View.VISIBLE, panel.root.visibility)
        assertEquals("Departing 01 May 2030", panel.txtDeparting.text.toString())
        assertFalse(activity.binding.btnSubmit.isEnabled)

        // With an empty email, sign-up stops at validation: a snackbar appears and no subscription
        // response is set.
        panel.buttonSignUp.performClick()
        settle()
        assertEquals("Please enter valid Email ID", activity.snackbarText())
        assertNull(activity.alerts().createSubscriptionResponse.value)

        // A valid address sends the request and moves the panel to its end screen, and the summary
        // keeps the departing month.
        panel.editTextEmailAddress.setText("asha.rao@example.com")
        panel.buttonSignUp.performClick()
        waitUntil { panel.screenEnd.visibility == View.VISIBLE }
        assertEquals("Departing 01 May 2030", panel.txtDeparting.text.toString())
        // The end of the success message links to the page that manages all alerts.
        val message = panel.txtSuccessMessage.text as Spanned
        // Clicking the span starts an activity whose data holds the manage-subscriptions path with
        // the entered address.
        message.getSpans(0, message.length, ClickableSpan::class.java).single().onClick(panel.txtSuccessMessage)
        assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.contains("/subscriptions/manage?email=asha.rao"))
        // OK hides the panel, and the toolbar shows the seat selection header again.
        panel.buttonOk.performClick()
        assertEquals(View.GONE, panel.root.visibility)
        assertEquals("Seat Selection", activity.binding.guestToolBar.txtHeaderName.text.toString())
    }

    @Test
    fun priceAlertThroughTheTabsCreatesTheSubscription() {
        val activity = start(adult, adult2, child)
        val panel = activity.binding.notiflyLayout
        activity.binding.notiflyButton.performClick()
        panel.editTextEmailAddress.setText("asha.rao@example.com")
        // Change dates opens the middle screen, where Next stays disabled until a date option is
        // chosen.
        panel.buttonChangeDates.performClick()
        assertEquals(View.VISIBLE, panel.screenMid.visibility)
        assertFalse(panel.buttonNext.isEnabled)
        panel.tabLayout.getTabAt(1)!!.select()
        settle()
        // Tab 1 hosts a fragment whose root view is a ListView of months; single() fails unless
        // exactly one such fragment is attached.
        val months = activity.supportFragmentManager.fragments.mapNotNull { it.view as? ListView }.single()
        // Position 2 is the third entry of the list, which the summary names March.
        months.performItemClick(months, 2, 2L)
        assertEquals("departing in March", panel.txtDeparting.text.toString())
        assertTrue(panel.buttonNext.isEnabled)
        panel.buttonNext.performClick()
        assertEquals(View.VISIBLE, panel.screenMid1.visibility)
        // The second tab row chooses the trip kind, and tab 2 adds one-way to the summary.
        panel.tabLayout1.getTabAt(2)!!.select()
        assertEquals("departing in March, one-way", panel.txtDeparting.text.toString())
        panel.buttonNext1.performClick()
        waitUntil { panel.screenEnd.visibility == View.VISIBLE }
        assertEquals(Status.SUCCESS, activity.alerts().createSubscriptionResponse.value!!.status)
        assertEquals("departing in March, one-way", panel.txtDeparting.text.toString())
    }

    @Test
    fun alertSummaryFollowsEachTab() {
        val activity = start(adult, adult2, child)
        val panel = activity.binding.notiflyLayout
        val alerts = activity.alerts()
        // Returns the root view of the one attached fragment of the given type, and fails when
        // there is not exactly one.
        fun <T : Fragment> page(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).single().requireView()
        activity.binding.notiflyButton.performClick()
        panel.editTextEmailAddress.setText("asha.rao@example.com")
        panel.buttonChangeDates.performClick()
        settle()
        val departure = page(WithinDateRangeFragment::class.java)
        // The summary stays a dash until both ends of the range are set; DatePicker months count
        // from zero, so month 4 is stored as 05 in the second date.
        departure.findViewById<DatePicker>(R.id.datePickerFrom).updateDate(2030, 4, 1)
        assertEquals("-", panel.txtDeparting.text.toString())
        departure.findViewById<DatePicker>(R.id.datePickerTo).updateDate(2030, 4, 20)
        assertEquals("departing between 01 May 2030 and 20 May 2030", panel.txtDeparting.text.toString())
        assertEquals("2030-05-20", alerts.onwardSecondDateRanges)
        // Setting a month and then switching to the month tab shows that month in the summary.
        alerts.monthYear = MonthYear("June")
        panel.tabLayout.getTabAt(1)!!.select()
        assertEquals("departing in June", panel.txtDeparting.text.toString())
        // Choosing a tab drops the dates of the others.
        assertNull(alerts.onwardDateRange)
        panel.tabLayout.getTabAt(2)!!.select()
        assertEquals("departing anytime", panel.txtDeparting.text.toString())
        assertNull(alerts.monthYear)

        panel.buttonNext.performClick()
        settle()
        val tripLength = page(TripLengthFragment::class.java)
        // Index 1 in both spinners gives the about 2 weeks clause, which is read after settle().
        tripLength.findViewById<Spinner>(R.id.spinnerTripDuration).setSelection(1)
        tripLength.findViewById<Spinner>(R.id.spinnerTripLength).setSelection(1)
        settle()
        assertEquals("departing anytime, for about 2 weeks", panel.txtDeparting.text.toString())
        panel.tabLayout1.getTabAt(1)!!.select()
        settle()
        // A returning range chosen on tab 1 of the second row adds the returning clause and
        // enables the final Next.
        val returning = page(WithinDateRangeDepFragment::class.java)
        returning.findViewById<DatePicker>(R.id.datePickerFrom).updateDate(2030, 4, 10)
        returning.findViewById<DatePicker>(R.id.datePickerTo).updateDate(2030, 4, 15)
        assertEquals("departing anytime, returning between 10 May 2030 and 15 May 2030", panel.txtDeparting.text.toString())
        assertTrue(panel.buttonNext1.isEnabled)
    }

    @Test
    fun aircraftRulesPadTheCabinAndSetExitAndNonRecliningRows() {
        // 320: rows 11 and 12 are the exit rows, 11 and the last row do not recline.
        var activity = start(adult, adult2)
        // The units of J1's first segment, as left after the activity has processed them.
        var units = booking.seatMapChart.value!!["J1"]!![0].seatMap.decks!![0].compartments!![0].units!!
        assertEquals(listOf("11F", "12F"), activity.exitRows.toList())
        // At six seats per row, indexes 60, 54 and 66 are 11A, 10A and 12A, and only 10A gives
        // true.
        assertEquals(listOf(false, true, false), listOf(60, 54, 66).map { activity.checkNonRecSeats(it, units) })
        // Hot seats are rows 1 and 14 only.
        assertEquals(listOf(false, false, true, true), listOf("1A", "14C", "21B", "10F").map { activity.checkHotSeats(it) })

        // 7M8 D: rows 1 and 2 have no B and E seats; placeholders keep the grid aligned and a separator follows row 2.
        fun aircraft(type: String, suffix: String, vararg missing: String) {
            val maps = seatMaps()
            val seatMap = maps.getValue("J1")[0].seatMap
            seatMap.decks!![0].compartments!![0].units!!.removeAll { it.designator in missing }
            val item = com.garbemex.airasia.model.entity.SeatMapV2ResponseItem(seatMap.copy(equipmentType = type, equipmentTypeSuffix = suffix))
            booking.seatMapChart.value = mapOf("J1" to SeatMapV2Response().apply { add(item) })
        }
        aircraft("7M8", "D", "1B", "1E", "2B", "2E")
        activity = start(adult, adult2)
        units = booking.seatMapChart.value!!["J1"]!![0].seatMap.decks!![0].compartments!![0].units!!
        // 72 is twelve rows of six again: the four removed B and E seats of rows 1 and 2 came back
        // as placeholders.
        assertEquals(72, units.size)
        assertEquals(listOf("1A", "1B", "1C"), units.take(3).map { it.designator })
        // Index 1 is the placeholder 1B, drawn invisible so the columns stay aligned.
        assertEquals(View.INVISIBLE, activity.seat(1).visibility)
        assertEquals(15, activity.binding.seatCreationLl.childCount)

        // 738 G: row 1 has only A to C, row 13 exists, and the exit rows are 14 and 15.
        aircraft("738", "G", "1D", "1E", "1F")
        activity = start(adult, adult2)
        assertEquals(listOf("14F", "15F"), activity.exitRows.toList())
        assertEquals(listOf("14", "15"), activity.nonRecliningRows.toList())
        // Index 5 is 1F, one of the padded placeholders in row 1.
        assertEquals(View.INVISIBLE, activity.seat(5).visibility)
        assertEquals(12, activity.binding.seatCreationLl.childCount)
    }

    @Test
    fun exitRowsAreRefusedToInfantsAndWhenAChildTravels() {
        // Seat 12A is index 66.
        val withInfant = PassengerDetails("P1", PassengerType.ADULT, associatedInfant = "I1")
        var activity = start(withInfant, adult2)
        // An adult travelling with an infant is refused exit seat 12A, so no entry is made.
        activity.seat(66).performClick()
        assertNull(activity.passengerSeatMap["P1"])
        // The second adult has no infant and can take the same seat, and the hold reaches the
        // service.
        activity.stripRow(1).performClick()
        activity.seat(66).performClick()
        assertEquals(66, activity.passengerSeatMap["P2"]!!.seatIndex)
        waitUntil { heldTotal() > 0.0 }

        // With a child in the booking, even an adult without an infant is refused 12B, which is
        // index 67.
        activity = start(adult, adult2, child)
        activity.seat(67).performClick()
        assertNull(activity.passengerSeatMap["P1"])
    }
}
