/*
 * Robolectric tests of the manage, change-flight seat and manage-seat screens, each opened at its
 * navigation destination over a booking retrieved by PNR. start loads the CMS and stores the
 * currency and flight number, then builds MainActivity and retrieves the booking through its
 * CheckInViewModel. Once that succeeds, it puts freshly parsed seat maps into both seat-chart
 * values. open navigates and returns the current destination's fragment. The tests then tap seats
 * and guest rows and check three places: the fragment's fields, the passengers in the view model,
 * and held(), the total the server keeps for the session's anonymous token. start must run before
 * open, manageSeats or held.
 */
package com.garbemex.airasia.view.fragment.manage

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.iconsDrawn
import com.garbemex.airasia.settle
import com.garbemex.airasia.waitUntil
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.Compartment
import com.garbemex.airasia.model.entity.Deck
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatMapV2ResponseItem
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.stub.content
import com.garbemex.airasia.view.activity.MainActivity
import com.garbemex.airasia.view.adapters.layOut
import com.garbemex.airasia.view.fragment.CheckInSeatSelectionFragmentArgs
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The manage screens opened at their destinations in MainActivity's nav host, over a booking retrieved by PNR. */
class ManageFragmentsTest : AppTest() {
    private lateinit var activity: MainActivity
    /**
     * This is the activity's view model. Tests set passenger seats in it before opening a screen
     * and read the screen's changes back from it.
     */
    private lateinit var checkIn: CheckInViewModel

    /** The stand-in's seat maps: journey J1, one 320 segment of 12 rows (1A..12F) priced for P1, P2 and P3. */
    private fun seatMaps(): MutableMap<String, SeatMapV2Response?> =
        Gson().fromJson(content("booking/seatmaps.json"), object : TypeToken<MutableMap<String, SeatMapV2Response?>>() {}.type)

    /** MainActivity with the booking retrieved (ABC123: adults P1, P2 and child P3) and the seat maps the seat viewers leave. */
    private fun start(recordLocator: String = "ABC123") {
        // loadCmsModels returns whether the load worked, so a missing CMS fails here rather than
        // in a later assertion.
        assertTrue(runBlocking { koin<CmsRepository>().loadCmsModels() })
        Utils.putString(ApplicationProvider.getApplicationContext(), "CurrencyCode", "INR")
        // The seat screens' flight-number header reads this value; the first seat test expects "AI
        // 101".
        Utils.selectedFlightNumber = "AI 101"
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        checkIn = activity.getViewModel()
        checkIn.withPnrCheckInDetails(recordLocator, "asha.rao@example.com")
        // The retrieval is asynchronous, so this polls its LiveData until the success state
        // arrives.
        waitUntil { checkIn.withPnrData.value?.status == Status.SUCCESS }
        // Each call parses the JSON again, so the two charts are separate objects. Editing one, as
        // the 738 test does, leaves the other unchanged.
        checkIn.seatMapChart.value = seatMaps()
        checkIn.seatMapChartChangeFlight.value = seatMaps()
    }

    /**
     * Generic erasure makes this cast unchecked; a wrong T only fails where the caller uses the
     * result as that type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> open(destination: Int, args: Bundle?): T {
        activity.findNavController(R.id.fragment_nav_host).navigate(destination, args)
        settle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!
            .childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * pasIndex selects the passenger the screen opens on.
     */
    private fun manageSeats(pasIndex: Int = 0): ManageSeatSelectionFragment =
        open(R.id.manageSeatSelectionFragment, ManageSeatSelectionFragmentArgs("J1", 0, pasIndex).toBundle())

    /**
     * Each call binds the fragment's current view, so it also works after the view has been
     * recreated, for example after a back navigation.
     */
    private fun Fragment.views() = ActivityBookingSeatSelectionBinding.bind(requireView())

    /** Unit k of the 12-row map, e.g. 18 = 4A. */
    private fun Fragment.seat(k: Int) = views().seatCreationLl.findViewById<ImageView>(k)

    /**
     * This gives null for a row that is not laid out; the !! then throws.
     */
    private fun Fragment.guest(index: Int): View =
        layOut(views().recyclerItemPassengerName).findViewHolderForAdapterPosition(index)!!.itemView

    /** The price of the seats the session holds on the stand-in. */
    private fun held(): Double = runBlocking {
        // The amount comes from the server, not the screen, so it shows what the session really
        // holds after each assign or delete.
        koin<AAIBookingNetworkService>().getFareBreakup(checkIn.withPnrData.value!!.data!!.anonymousToken!!).body()!!.totalAmount
    }

    private fun currentDestination() = activity.findNavController(R.id.fragment_nav_host).currentDestination!!.id

    @Test
    fun manageTabShowsTheManageScreen() {
        start()
        // Choosing the bottom tab must navigate to the manage destination.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.manageFragment
        settle()
        assertEquals(R.id.manageFragment, currentDestination())
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!.childFragmentManager.primaryNavigationFragment
        assertTrue(fragment is ManageFragment && fragment.requireView() is FrameLayout)
    }

    @Test
    fun changeFlightSeatsRestoreSelectReleaseAndContinue() {
        start()
        // Index 1 is P2. Giving P2 4A before opening tests that the screen restores seats chosen
        // earlier for a flight change.
        checkIn.detailedPassengers.value!![1].modifiedSelectedSeats = listOf(SelectedSeat("J1", 0, 18, 21, "4A", 300.0))
        val fragment: ChangeFlightSeatSelectionFragment =
            open(R.id.changeFlightSeatSelectionFragment, CheckInSeatSelectionFragmentArgs("J1", 0, 0).toBundle())
        with(fragment.views()) {
            assertEquals("COK -> DXB", sourceDestination.text.toString())
            assertEquals("AI 101", flightNumber.text.toString())
            assertEquals(3, recyclerItemPassengerName.adapter!!.itemCount)
            assertEquals(9, bottomSeatList.adapter!!.itemCount)
            // 12 seat rows, and an EXIT strip under rows 11 and 12.
            assertEquals(14, seatCreationLl.childCount)
            assertEquals(View.VISIBLE, bottomFixedBar.visibility)
            assertEquals(View.GONE, txtNoRecord.visibility)
            waitUntil { fragment.seat(19).drawable != null && bottomSeatList.iconsDrawn(R.id.imgHotSeat1) }
        }
        assertEquals("4A", fragment.passengerSeatMap["P2"]!!.designator)
        // 4A is P2's, so P1 cannot take it; 4B is free.
        fragment.seat(18).performClick()
        assertNull(fragment.passengerSeatMap["P1"])
        // Unit 19 is 4B: 6 × 3 + 1. P1 takes it, and selectedSeatList then holds P2's 4A and P1's
        // 4B.
        fragment.seat(19).performClick()
        assertEquals(listOf("4A", "4B"), fragment.selectedSeatList)
        assertEquals("4B", checkIn.detailedPassengers.value!![0].modifiedSelectedSeats.single().unitDesignator)
        // A second tap on the guest's own seat releases it, both on the screen and in the
        // passenger's modified seats.
        fragment.seat(19).performClick()
        assertNull(fragment.passengerSeatMap["P1"])
        assertTrue(checkIn.detailedPassengers.value!![0].modifiedSelectedSeats.isEmpty())

        // P2's seat released: gone from the passenger's flight-change seats too.
        fragment.guest(1).performClick()
        fragment.seat(18).performClick()
        assertTrue(checkIn.detailedPassengers.value!![1].modifiedSelectedSeats.isEmpty())

        fragment.views().btnSubmit.performClick()
        waitUntil { checkIn.paymentAmount.value?.status == Status.SUCCESS }
        // With every seat released, the amount asked for is zero and the screen goes home.
        assertEquals(0.0, checkIn.paymentAmount.value!!.data!!.totalAmount, 0.0)
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun manageSeatsAreAssignedAndDeletedOnTheServerAndContinueAsksThePaymentAmount() {
        start()
        val fragment = manageSeats()
        with(fragment.views()) {
            assertEquals("COK -> DXB", sourceDestination.text.toString())
            assertEquals(14, seatCreationLl.childCount)
            assertEquals(View.GONE, txtNoRecord.visibility)
            waitUntil { fragment.seat(18).drawable != null && bottomSeatList.iconsDrawn(R.id.imgHotSeat1) }
        }
        fragment.seat(18).performClick()
        // The loader shows while the server assigns the seat.
        assertTrue(fragment.views().loaderSeats.myLoadingLayout.isShown)
        waitUntil { checkIn.detailedPassengers.value!![0].selectedSeats.isNotEmpty() }
        // 300 is what 4A costs for adult P1.
        assertEquals(300.0, held(), 0.0)
        assertEquals("4A", checkIn.detailedPassengers.value!![0].selectedSeats.single().unitDesignator)
        fragment.seat(18).performClick()
        // The view model drops the seat at once, but the server hold clears later, so only the
        // held total is polled.
        assertTrue(checkIn.detailedPassengers.value!![0].selectedSeats.isEmpty())
        waitUntil { held() == 0.0 }

        // The child's fare column: 4B is 250 for P3.
        fragment.guest(2).performClick()
        fragment.seat(19).performClick()
        // held() is the whole session's total. With P1's seat deleted, only P3's 250 remains.
        waitUntil { held() == 250.0 }
        fragment.views().btnSubmit.performClick()
        waitUntil { checkIn.paymentAmount.value?.status == Status.SUCCESS }
        assertEquals(250.0, checkIn.paymentAmount.value!!.data!!.totalAmount, 0.0)
        assertEquals(R.id.homeFragment, currentDestination())
    }

    @Test
    fun fareBreakupOpensBackLeavesAndTheSessionEndsAfterFifteenMinutesOnTheSeatScreen() {
        start()
        val fragment = manageSeats()
        fragment.views().imgFareDropDown.performClick()
        // The fare-breakup button moves to its own destination; popping the back stack returns to
        // the seat screen.
        assertEquals(R.id.checkSeatFareBreakUpFragment, currentDestination())
        activity.findNavController(R.id.fragment_nav_host).popBackStack()
        settle()
        // The fragment's view was recreated by the return; views() binds the new one.
        fragment.views().npsFeedbackButton.performClick()
        assertEquals(R.id.homeFragment, currentDestination())
        // Both seat screens left before the 15 minutes are over: the app stays open.
        open<ChangeFlightSeatSelectionFragment>(R.id.changeFlightSeatSelectionFragment, CheckInSeatSelectionFragmentArgs("J1", 0, 0).toBundle())
            .views().npsFeedbackButton.performClick()
        settle()
        // idleFor moves the looper clock forward 15 minutes and runs the delayed work that falls
        // due. The activity stays open, so leaving both screens stopped their session timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertFalse(activity.isFinishing)
        manageSeats()
        // Staying on the manage seat screen for the full 15 minutes finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertTrue(activity.isFinishing)
    }

    /** Whether tapping unit k selects it for the guest: the strip then marks the guest's seat. */
    private fun ManageSeatSelectionFragment.selects(k: Int, guest: Int = 0): Boolean {
        // A selection shows as the seat image in the guest's row of the strip, so the row is read
        // right after the tap.
        seat(k).performClick()
        return guest(guest).findViewById<View>(R.id.seatImage).visibility == View.VISIBLE
    }

    @Test
    fun emergencyRowsStayClosedForAChildOnTheBookingAndForTheOpenedPassengersInfant() {
        start()
        // ABC123 has a child: row 12 is an emergency row on a 320.
        assertFalse(manageSeats().selects(66))

        // XYZ789: P1 travels with an infant, P2 without; no child on the booking.
        checkIn.withPnrCheckInDetails("XYZ789", "asha.rao@example.com")
        // The status is still SUCCESS from the ABC123 retrieval, which had three passengers.
        // Waiting for two passengers makes sure the XYZ789 data has arrived.
        waitUntil { checkIn.withPnrData.value?.status == Status.SUCCESS && checkIn.detailedPassengers.value!!.size == 2 }
        // Unit 67 is 12B. It is refused for P1, who travels with an infant, but allowed for P2.
        assertFalse(manageSeats(pasIndex = 0).selects(67))
        assertTrue(manageSeats(pasIndex = 1).selects(67, guest = 1))
        waitUntil { checkIn.detailedPassengers.value!![1].selectedSeats.isNotEmpty() }
        assertEquals("12B", checkIn.detailedPassengers.value!![1].selectedSeats.single().unitDesignator)
        // Changing flights, the passenger opened is the one the rule reads too.
        val change: ChangeFlightSeatSelectionFragment =
            open(R.id.changeFlightSeatSelectionFragment, CheckInSeatSelectionFragmentArgs("J1", 0, 1).toBundle())
        // This screen was opened on passenger index 1, so 12C (unit 68) is checked for P2.
        change.seat(68).performClick()
        assertEquals("12C", change.passengerSeatMap["P2"]?.designator)
    }

    @Test
    fun aSeatTheServerRefusesIsFreedAgainAndTheLoaderHidden() {
        start()
        // Another session already holds 8A (unit 42 = 6 × 7) before the screen opens, so the
        // server refuses this session's request.
        runBlocking { koin<AAIBookingNetworkService>().holdSeat("another-session", "P1", "J1-0-8A") }
        val fragment = manageSeats()
        // The strip marks the seat as soon as it is tapped; it is cleared only after the refusal
        // hides the loader.
        assertTrue(fragment.selects(42))
        waitUntil { fragment.views().loaderSeats.myLoadingLayout.visibility == View.GONE }
        assertEquals(View.GONE, fragment.guest(0).findViewById<View>(R.id.seatImage).visibility)
        assertTrue(checkIn.detailedPassengers.value!![0].selectedSeats.isEmpty())
    }

    @Test
    fun a738GGetsBlankPlaceholdersForTheMissingRowOneSeats() {
        start()
        val map = checkIn.seatMapChart.value!!["J1"]!![0].seatMap
        // Dropping 1D to 1F leaves row 1 with three seats, so every later unit moves three places
        // forward in the list.
        val units = map.decks!![0].compartments!![0].units!!.filterNot { it.designator in listOf("1D", "1E", "1F") }
        checkIn.seatMapChart.value!!["J1"] = SeatMapV2Response().apply {
            add(SeatMapV2ResponseItem(map.copy(equipmentType = "738", equipmentTypeSuffix = "G",
                decks = listOf(Deck(listOf(Compartment(ArrayList(units))))))))
        }
        // Index 3 is 2A's place in the shortened unit list: 1A, 1B and 1C take 0 to 2. The screen
        // draws it at padded unit 6, and P1's tap there must be refused.
        checkIn.detailedPassengers.value!![1].selectedSeats = listOf(SelectedSeat("J1", 0, 3, 4, "2A", 600.0))
        val fragment = manageSeats()
        // Twelve rows, row 1 closed at its blank 1F; the 738 G exit rows (14, 15) are not on this map.
        assertEquals(12, fragment.views().seatCreationLl.childCount)
        // Unit 5 is the padded 1F, which is drawn but kept invisible.
        assertEquals(View.INVISIBLE, fragment.seat(5).visibility)
        // P2's 2A is found at its padded place, so P1 cannot take it.
        assertFalse(fragment.selects(6))
    }
}
