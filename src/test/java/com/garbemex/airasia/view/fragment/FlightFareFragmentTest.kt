/*
 * Robolectric tests of the compare-fares screen, opened through MainActivity's navigation graph.
 * Each test calls open first: it loads the CMS models and builds the activity, then writes the
 * currency, loyalty and flight-type preferences and navigates with the isSmeFare argument. It
 * waits until the progress bar stops showing, then reads the rendered rows through the layOut and
 * texts helpers. The activity and screen fields are set only by open, so view, rows and
 * navController must not be used before it.
 */
package com.garbemex.airasia.view.fragment

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.iconsDrawn
import com.garbemex.airasia.waitUntil
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.activity.MainActivity
import com.garbemex.airasia.view.adapters.layOut
import com.garbemex.airasia.view.adapters.texts
import com.garbemex.airasia.viewModel.HomeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FlightFareFragmentTest : AppTest() {

    private lateinit var activity: MainActivity
    private lateinit var screen: View

    /**
     * The controller is looked up again on every read, so it always belongs to the activity the
     * latest open built.
     */
    private val navController: NavController get() = activity.findNavController(R.id.fragment_nav_host)

    /** Opens the compare-fares destination in MainActivity (CMS content loaded as the launcher leaves it) with these
     *  preferences, and waits for the content. */
    private fun open(currency: String, isSmeFare: Boolean = false, loyal: String? = "Y", flightType: String? = null) {
        // runBlocking makes the CMS load finish before the activity is set up, so the screen finds
        // its content already in place.
        runBlocking { koin<CmsRepository>().loadCmsModels() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The preferences are written after setup but before navigating, so the fragment already
        // sees them when it is created.
        Utils.putString(activity, "CurrencyCode", currency)
        Utils.putString(activity, AAIAppHelper.LOYAL_CUSTOMER, loyal)
        Utils.putString(activity, "FlightType", flightType)
        navController.navigate(R.id.flightFareFragment, bundleOf("isSmeFare" to isSmeFare))
        // Idling runs the pending main-looper work, so the navigation's fragment transaction is
        // committed before the nav host's children are searched.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_nav_host)!!
        // The nav host's primary navigation fragment is its current destination; the cast fails if
        // none is set.
        screen = (host.childFragmentManager.primaryNavigationFragment as Fragment).requireView()
        // This polls until the content or error state replaces the loader; the second idle then
        // runs the UI work posted with it.
        waitUntil { view<View>(R.id.progressBar).visibility != View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The search covers only the fragment's own view; the header title at the first test is read
     * from the activity instead.
     */
    private fun <T : View> view(id: Int): T = screen.findViewById(id)

    private fun rows(): RecyclerView = layOut(view(R.id.fareItem))

    @Test
    fun compareFaresShowsTheTableForTheStoredCurrencyWithNotesAndTheLoyaltyLink() {
        open("INR")
        assertEquals(activity.getString(R.string.compareFares), activity.findViewById<TextView>(R.id.txtHeaderName).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.fareItem).visibility)
        assertEquals(View.GONE, view<View>(R.id.noData).visibility)
        val list = rows()
        // Only the first four rows are checked: the header, the Baggage heading, its first
        // sub-heading and the first passenger row. That is why Eco Lite is blank on the two
        // heading rows.
        assertEquals(listOf("Fare types", "Baggage", "Cabin baggage", "Adult"), list.texts(R.id.fareTitle).take(4))
        assertEquals(listOf("Eco Lite", "", "", "7 kg"), list.texts(R.id.fareEcoLite).take(4))
        // The sections' CMS icons are drawn.
        waitUntil { list.iconsDrawn(R.id.fareIcon) }
        assertEquals("All fees are in INR per guest, per flight.", view<TextView>(R.id.noteView).text.toString())

        val loyaltyNote = view<TextView>(R.id.loyaltyNoteView)
        assertEquals(View.VISIBLE, loyaltyNote.visibility)
        val text = loyaltyNote.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Know More.", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(loyaltyNote)
        // The link's click records the URL in the activity's HomeViewModel and navigates. Both the
        // stored URL and the new destination are checked.
        assertEquals(AAIAppHelper.cmsBaseUrl + "/loyalty", activity.getViewModel<HomeViewModel>().webUrl)
        assertEquals(R.id.multiCardUrlFragment, navController.currentDestination?.id)
    }

    @Test
    fun rowsFollowTheSectionsWithOneColumnPerProductInOrder() {
        open("AED", isSmeFare = true)
        val adapter = view<RecyclerView>(R.id.fareItem).adapter!!
        // header, then Baggage (heading, 2 sub-headings, 2 passenger rows each), Meal, Seat, Change, Cancel (heading + 1 row each)
        assertEquals(1 + 1 + 2 + 4 + 4 * 2, adapter.itemCount)
        val list = rows()
        // Row 0 is the header, whose columns hold the product names in display order.
        assertEquals(listOf("Eco Lite", "Economy", "SME", "Eco Flex", "Premium"),
            listOf(R.id.fareEcoLite, R.id.fareEconomy, R.id.fareSme, R.id.fareEcoFlex, R.id.farePremium).map { list.texts(it)[0] })
        // Index 6 is the first passenger row under the second baggage sub-heading: 0 is the
        // header, 1 the heading, 2 to 4 the first sub-heading and its rows, and 5 the second
        // sub-heading.
        assertEquals(listOf("0 kg", "15 kg", "20 kg", "20 kg", "25 kg"),
            listOf(R.id.fareEcoLite, R.id.fareEconomy, R.id.fareSme, R.id.fareEcoFlex, R.id.farePremium).map { list.texts(it)[6] })
        // With isSmeFare true, the header row shows the SME column.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.fareSme).visibility)
    }

    @Test
    fun ixFlightsGetTheIxNoteOtherCustomersNoLoyaltyNoteAndOtherFaresNoSmeColumn() {
        // One setup covers three rules at once: flight type IX changes the note, loyal "N" hides
        // the loyalty link, and isSmeFare false hides the SME column.
        open("INR", isSmeFare = false, loyal = "N", flightType = "IX")
        assertEquals("Fees for this airline's flights are in INR per guest, per flight.", view<TextView>(R.id.noteView).text.toString())
        assertEquals(View.GONE, view<View>(R.id.loyaltyNoteView).visibility)
        assertEquals(View.GONE, rows().getChildAt(0).findViewById<View>(R.id.fareSme).visibility)
    }

    @Test
    fun missingContentShowsTheErrorView() {
        // No content exists for this currency. The progress bar must still end hidden, or the wait
        // in open would never finish.
        open("XYZ")
        assertEquals(View.VISIBLE, view<View>(R.id.noData).visibility)
        assertEquals(View.GONE, view<View>(R.id.fareItem).visibility)
        assertEquals(View.GONE, view<View>(R.id.progressBar).visibility)
    }
}
