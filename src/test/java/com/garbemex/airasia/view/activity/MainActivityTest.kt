/*
 * Drives MainActivity under Robolectric against StubServer and checks its behaviour end to end. It
 * covers starts from the launcher or an intent, signed-in starts and token refresh, the toolbar,
 * bottom tabs and drawer per destination, the manage-booking menu rules, logout, itinerary
 * downloads, back handling, broadcasts and the helper methods fragments call. Tests sign in by
 * storing encrypted tokens before the activity starts, retrieve bookings through CheckInViewModel,
 * and wait for background work by idling the main looper in a loop. Static flags on AAIAppHelper
 * and BookingActivity outlive a test, so they are reset after each one.
 */
package com.garbemex.airasia.view.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import com.garbemex.airasia.AppTest
import com.garbemex.airasia.R
import com.garbemex.airasia.app.SessionTypes
import com.garbemex.airasia.app.SetSessionType
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.loginSignup.CustomerFetchResponse
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedFaresTable
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.NavigationPath
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.roomdb.TripSellDao
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import kotlinx.coroutines.runBlocking
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun resetStaticState() {
        // These flags live in static state that outlasts the test; left set, they would change how
        // the next test starts.
        AAIAppHelper.logout = false
        AAIAppHelper.setLoggedInEnabled(false)
        BookingActivity.customerFetch = null
    }

    /** Runs the main looper until [get] gives a value (background work such as server calls finishes first). */
    private fun <T> waitFor(get: () -> T?): T {
        // Allows ten seconds of wall time; past that, check throws with "timed out".
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Each pass runs all main-looper work due now before asking again.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets server calls on other threads make progress between passes.
            Thread.sleep(20)
        }
    }

    /** The next activity started from [activity] for [screen] (other starts, such as permission requests, are skipped). */
    private fun started(activity: Activity, screen: Class<*>): Intent = waitFor {
        // Drains started intents in order and throws away those for other screens, so they cannot
        // be found later.
        generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
    }

    /** Lets the drawer's slide animation run to its end (it moves when the screen is drawn). */
    private fun Activity.settleDrawer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = window.decorView
        // Drawing onto a throwaway bitmap makes the drawer step its animation. The idles before
        // and after run the frames and callbacks around the draw.
        screen.draw(Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Keeps the waitFor contract: true ends the wait, null keeps polling.
     */
    private fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

    /** Starts the app as a user does: the launcher, then the MainActivity it opens. */
    private fun startFromLauncher(): MainActivity {
        val landing = Robolectric.buildActivity(LandingPageActivity::class.java).setup().get()
        // The launcher loads content before starting the next screen, so this waits for the start.
        val next = waitFor { shadowOf(landing).nextStartedActivity }
        // Fails unless the launcher's first start is MainActivity.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /** Opens MainActivity with an intent (as other screens do), the CMS content loaded as the launcher leaves it. */
    private fun startMain(vararg extras: Pair<String, String>): MainActivity {
        // Loads synchronously, so the CMS content is in the repository before MainActivity is
        // created.
        runBlocking { koin<CmsRepository>().loadCmsModels() }
        val intent = Intent(context, MainActivity::class.java)
        // Every extra is stored as a String, the type the routing keys and values use.
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun signIn(customer: String) {
        // Stored encrypted, as the app reads them; the customer name goes into both token strings.
        Utils.putEncryptedString(context, AAIAppHelper.AUTH_TOKEN, "access-$customer")
        Utils.putEncryptedString(context, AAIAppHelper.REFRESH_TOKEN, "refresh-$customer")
    }

    private fun MainActivity.destination() = findNavController(R.id.fragment_nav_host).currentDestination!!.id
    private fun MainActivity.navigate(id: Int) = findNavController(R.id.fragment_nav_host).navigate(id)
    /**
     * Runs the item's action as a tap would, without the drawer being open.
     */
    private fun MainActivity.select(itemId: Int) = binding.navView.menu.performIdentifierAction(itemId, 0)
    private fun MainActivity.visible(itemId: Int) = binding.navView.menu.findItem(itemId).isVisible
    /**
     * Resolved by Koin for this activity, so it is the same instance the activity's screens use.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> MainActivity.vm(): T = getViewModel()

    /** Every text shown in the view tree (snackbars included). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun Activity.shownTexts() = texts(window.decorView)
    /**
     * Throws when no dialog has been shown.
     */
    private fun latestDialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /** Retrieves a booking of the stand-in into the check-in view model, as the manage screens do. */
    private fun MainActivity.retrieve(pnr: String) {
        vm<CheckInViewModel>().withPnrCheckInDetails(pnr, "asha.rao@example.com")
        // A failed retrieval never reaches SUCCESS, so the wait then ends in "timed out".
        waitUntil { vm<CheckInViewModel>().withPnrData.value?.status == Status.SUCCESS }
    }

    /** The select-passengers screen in manage mode: its layout is where the manage items navigate from. */
    private fun MainActivity.openSelectPassengers() {
        // Set before navigating, so the screen starts in manage mode.
        vm<ManageViewModel>().setNavIndicator("FromManageBooking")
        navigate(R.id.selectPassengersFragment)
        // Lets the screen's start-up work and menu update run.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // ---- M1 start

    @Test
    fun launcherLoadsTheCmsContentAndOpensTheHomeScreen() {
        // Goes through the real launcher, so the CMS content is loaded as in a user's start.
        val activity = startFromLauncher()
        assertEquals(R.id.homeFragment, activity.destination())
        val toolbar = activity.binding.appBar.calendarCustom
        assertEquals(View.VISIBLE, toolbar.imgToolbarLogo.visibility)
        // Signed out, the toolbar offers "Login" instead of a name.
        assertEquals("Login", toolbar.txtUserName.text.toString())
        assertEquals(View.VISIBLE, toolbar.txtUserName.visibility)
        assertEquals(View.VISIBLE, activity.binding.appBar.content.groupHeader.visibility)
        // The drawer opens from the end side and starts locked closed.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.binding.drawerLayout.getDrawerLockMode(Gravity.END))
        assertNotNull(activity.window.decorView.background)
        // Signed out means the anonymous session type.
        assertEquals(SessionTypes.MobileAnonUser, SetSessionType.currentType)
        assertEquals("Guest", activity.binding.userBlock.txtPassengerName.text.toString())
    }

    // ---- M2 signed-in start, M3 token refresh

    @Test
    fun signedInStartSavesTheProfileAndTheLoyaltyData() {
        signIn("asha")
        val activity = startMain()
        // The profile fetch saves the first name encrypted; waiting for it means the fetch has
        // finished.
        waitUntil { Utils.getDecryptedString(activity, AAIAppHelper.USER_FIRST_NAME) == "Asha" }
        assertEquals("Y", Utils.getString(activity, AAIAppHelper.LOYAL_CUSTOMER))
        assertEquals("NSK1001", Utils.getString(activity, AAIAppHelper.CUSTOMER_NO))
        // Country codes are fetched during a signed-in start as well.
        waitUntil { activity.vm<LoginSignupViewModel>().countryCodeResponse.value?.status == Status.SUCCESS }

        val fetch = Resource.success(CustomerFetchResponse(
            listOf(CustomerFetchResponse.GroupPointsSummary(1250.5)),
            listOf(CustomerFetchResponse.PointsSummary("Gold", "2"))))
        // Setting the value on the main thread reaches the activity's observer at once, so the
        // checks below need no wait.
        activity.vm<LoginSignupViewModel>().customerFetchResponse.value = fetch
        assertEquals("1250.5", Utils.getString(activity, AAIAppHelper.LOYALTY_POINTS))
        assertEquals("Gold", Utils.getString(activity, AAIAppHelper.LOYAL_CUSTOMER_SLAB))
        assertEquals("2", Utils.getString(activity, AAIAppHelper.LOYAL_SLAB_NUMBER))
        // 1250.5 is shown as "1,250": the fraction is cut off and thousands are grouped.
        assertEquals("1,250", activity.binding.userBlock.txtPointsCount.text.toString())
        assertEquals(View.VISIBLE, activity.binding.userBlock.neuCoinBlock.visibility)
        // The activity hands the same Resource to BookingActivity's static field.
        assertEquals(fetch, BookingActivity.customerFetch)
    }

    @Test
    fun everyStartRefreshesTheToken() {
        signIn("ravi")
        val activity = startMain()
        // The stored token changes when the refresh answers, so waiting for the change waits for
        // the refresh.
        waitUntil { Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN) != "access-ravi" }
        val token = Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN)!!
        assertTrue(token.isNotEmpty())
        // The new token is also kept on AAIAppHelper.
        assertEquals(token, AAIAppHelper.ACCESS_TOKEN)
    }

    @Test
    fun aFailedRefreshWithTheLogoutFlagClearsTheLocalData() {
        // No tokens are stored, so the start's refresh fails; with the flag set, that failure must
        // clear local data.
        AAIAppHelper.logout = true
        val fares = koin<TripSellDao>()
        // Inserts one abandoned fare row so the clearing can be seen.
        runBlocking { fares.insertTripSell(AbandonedFaresTable("J1", "F1", "INR", 4500.0)) }
        startMain()
        // Clearing runs in the background, so the test waits for the table to empty.
        waitUntil { runBlocking { fares.getTripSell() }.isEmpty() }
    }

    // ---- M4 bottom navigation and toolbar

    @Test
    fun bottomTabsSwitchDestinationsAndSetTheToolbar() {
        val activity = startMain()
        val toolbar = activity.binding.appBar.calendarCustom
        // Setting the selected item is what a tap on the tab does.
        activity.binding.appBar.content.bottomNavigationView.selectedItemId = R.id.checkInFragment
        assertEquals(R.id.checkInFragment, activity.destination())
        assertEquals(View.VISIBLE, activity.binding.appBar.content.groupHeader.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarMenu.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarCart.visibility)
        // Switching to the check-in tab sets the search view model's cart flag.
        assertTrue(activity.vm<SearchFlightViewModel>().initiateCartClicked)
        activity.binding.appBar.content.bottomNavigationView.selectedItemId = R.id.homeFragment
        assertEquals(R.id.homeFragment, activity.destination())
        assertEquals(View.VISIBLE, toolbar.imgToolbarMenu.visibility)
        assertEquals(View.VISIBLE, toolbar.txtUserName.visibility)
    }

    // ---- M5 routing from the intent

    @Test
    fun intentExtrasRouteToTheirTab() {
        // The confirmation key says which button the user came from; pnr, email and FromScreen go
        // into HomeViewModel.pnrData.
        val checkIn = startMain("FromBookingConfirmation" to "FromCheckInButton", "pnr" to "ABC123",
            "email" to "asha.rao@example.com", "FromScreen" to "BookingConfirmation")
        assertEquals(R.id.checkInFragment, checkIn.destination())
        assertEquals(HomeViewModel.PnrData("FromCheckInButton", "ABC123", "asha.rao@example.com", "BookingConfirmation"),
            checkIn.vm<HomeViewModel>().pnrData.value)
        val manage = startMain("FromBookingConfirmation" to "FromManageButton", "pnr" to "ABC123", "email" to "a@b.c")
        assertEquals(R.id.manageFragment, manage.destination())
        assertEquals("ABC123", manage.vm<HomeViewModel>().pnrData.value!!.pnr)
        // A second spelling of the manage button value also routes to manage.
        assertEquals(R.id.manageFragment, startMain("FromBookingConfirmation" to "FromManageBtn").destination())
        // Any other value leaves the home tab in front.
        assertEquals(R.id.homeFragment, startMain("FromBookingConfirmation" to "FromCheckInConfirmation").destination())
    }

    // ---- M6 login entry points

    @Test
    fun loginEntryPointsOpenLoginOrAccount() {
        val activity = startMain()
        // Signed out, tapping the name label opens login.
        activity.binding.appBar.calendarCustom.txtUserName.performClick()
        assertEquals(R.id.loginOrSignupFragment, activity.destination())
        activity.navigate(R.id.homeFragment)
        activity.binding.drawerLayout.openDrawer(Gravity.END)
        activity.settleDrawer()
        // The drawer's header is the user block: its Login now is the one shown.
        assertSame(activity.binding.navView.getHeaderView(0), activity.binding.userBlock.root)
        assertTrue(activity.binding.userBlock.btnLoginNow.isShown)
        activity.binding.userBlock.btnLoginNow.performClick()
        assertEquals(R.id.loginOrSignupFragment, activity.destination())
        activity.settleDrawer()
        // Navigating from the drawer closes it.
        assertFalse(activity.binding.drawerLayout.isDrawerVisible(Gravity.END))
        // The user icon opens the account screen.
        activity.binding.appBar.calendarCustom.imgToolbarUser.performClick()
        assertEquals(R.id.accountFragment, activity.destination())
    }

    // ---- M7 drawer and web pages, M8 PDFs, M9 other items

    @Test
    fun hamburgerTogglesTheDrawerAndItemsOpenTheirWebPage() {
        val activity = startMain()
        // The hamburger opens the drawer; its animation needs settleDrawer before visibility can
        // be checked.
        activity.binding.appBar.calendarCustom.imgToolbarMenu.performClick()
        activity.settleDrawer()
        assertTrue(activity.binding.drawerLayout.isDrawerVisible(Gravity.END))
        // Menu items show their titles in a custom action view.
        val title = activity.binding.navView.menu.findItem(R.id.aboutUs).actionView!!.findViewById<TextView>(R.id.textItemMenuHeader)
        assertEquals("Who we are", title.text.toString())

        activity.select(R.id.aboutUs)
        shadowOf(Looper.getMainLooper()).idle()
        // The page URL is the CMS base URL plus the item's path, and the title is the menu item's
        // title.
        assertEquals(AAIAppHelper.cmsBaseUrl + "/about-us", activity.vm<HomeViewModel>().webUrl)
        assertEquals("Who we are", activity.vm<HomeViewModel>().webViewTitle)
        assertEquals(R.id.multiCardUrlFragment, activity.destination())
        activity.settleDrawer()
        assertFalse(activity.binding.drawerLayout.isDrawerVisible(Gravity.END))
    }

    @Test
    fun tariffSheetAndFeesOpenTheirPdfInAViewer() {
        val activity = startMain()
        // Each item starts an external viewer intent instead of navigating.
        for ((item, file) in mapOf(R.id.tariffSheet to "ExampleAir_Tariff.pdf", R.id.feesCharges to "Example-Air-Fees-and-Charges.pdf")) {
            activity.select(item)
            val viewer = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, viewer.action)
            assertEquals("application/pdf", viewer.type)
            assertEquals(AAIAppHelper.cmsBaseUrl + "/content/dam/example-air/static-asset/tariff/" + file, viewer.dataString)
            // The CMS serves the PDF there.
            val pdf = OkHttpClient().newCall(Request.Builder().url(viewer.dataString!!).build()).execute()
            // Fetched over plain OkHttp to prove the server really serves a PDF at that URL.
            assertEquals(listOf(200, "application/pdf"), listOf(pdf.code(), pdf.header("Content-Type")))
            // Every PDF file begins with "%PDF".
            assertTrue(pdf.body()!!.string().startsWith("%PDF"))
        }
        // Opening the viewers leaves the navigation graph where it was.
        assertEquals(R.id.homeFragment, activity.destination())
    }

    @Test
    fun otherDrawerItemsOpenTheirScreens() {
        signIn("asha")
        val activity = startMain()
        // Each drawer item must land on its destination; the items are selected in the map's
        // order.
        mapOf(R.id.account to R.id.accountFragment, R.id.gstInvoice to R.id.gstInvoiceFragment,
            R.id.retroClaim to R.id.retroClaimFragment, R.id.support to R.id.guestSupportFragment,
            R.id.myOffer to R.id.exploreALLFragment, R.id.tia to R.id.chatBotFragment,
            R.id.currencyConverter to R.id.multiCurrencyCodeFragment, R.id.tripManage to R.id.manageFragment
        ).forEach { (item, destination) ->
            activity.select(item)
            assertEquals(destination, activity.destination())
        }
        // tripManage, the last item selected, leaves its name in
        // LoginSignupViewModel.navIndicator.
        assertEquals("tripManage", activity.vm<LoginSignupViewModel>().navIndicator)

        activity.navigate(R.id.multiCurrencyCodeFragment)
        // Written while the currency screen is open, as if the user had picked AED.
        Utils.putString(activity, "CurrencyCode", "AED")
        // Coming back refreshes the currency shown in the drawer item.
        activity.onBackPressed()
        val currency = activity.binding.navView.menu.findItem(R.id.currencyConverter).actionView!!.findViewById<TextView>(R.id.txtCurrency)
        assertEquals("AED", currency.text.toString())

        activity.select(R.id.bookings)
        assertEquals(R.id.bookingsFragment, activity.destination())
        // Waits past the loading state; on failure the Resource's message becomes the assertion
        // message.
        val trips = waitFor { activity.vm<ItineraryViewModel>().bookingTrips.value?.takeIf { it.status != Status.LOADING } }
        assertEquals(trips.message, listOf("ABC123", "XYZ789"), trips.data?.map { it.recordLocator })

        activity.select(R.id.travelCertificate)
        assertEquals(R.id.checkInFragment, activity.destination())
        // The travel certificate opens the check-in screen with CurrentPage "Travel" in its
        // arguments.
        assertEquals("Travel", activity.findNavController(R.id.fragment_nav_host).currentBackStackEntry!!.arguments!!.getString("CurrentPage"))
        // That screen runs without the bottom tabs or the hamburger.
        assertEquals(View.GONE, activity.binding.appBar.content.bottomNavigationView.visibility)
        assertEquals(View.GONE, activity.binding.appBar.calendarCustom.imgToolbarMenu.visibility)
    }

    // ---- M10 manage-booking items

    @Test
    fun manageItemsPassTheCheckInGateAndOpenTheirFlow() {
        signIn("asha")
        val activity = startMain()
        // ABC123 is a booking with nobody checked in, so the manage items open their flows.
        activity.retrieve("ABC123")
        activity.openSelectPassengers()
        assertTrue(activity.visible(R.id.updateGuests))

        activity.select(R.id.updateGuests)
        assertEquals(R.id.updateContactDetailsFragment, activity.destination())
        // The item records which flow it started.
        assertEquals(NavigationPath.UPDATE_GUEST, activity.vm<ManageViewModel>().flowNavIndicator)
        // Opening update guests asks for wheelchair SSR availability and the booking's in-state
        // data; both must succeed.
        waitUntil { activity.vm<ManageViewModel>().wheelchairSsrResponse.value?.status == Status.SUCCESS }
        waitUntil { activity.vm<ManageViewModel>().bookingInStateResponse.value?.status == Status.SUCCESS }

        // Each item is tried from a freshly opened select-passengers screen.
        activity.openSelectPassengers()
        activity.select(R.id.splitBooking)
        assertEquals(R.id.splitBookingFragment, activity.destination())
        activity.openSelectPassengers()
        activity.select(R.id.changeSeat)
        assertEquals(R.id.manageSeatViewerFragment, activity.destination())
        activity.openSelectPassengers()
        activity.select(R.id.addInfant)
        assertEquals(R.id.addInfantFragment, activity.destination())
        // Add infant prepares a new infant on the check-in view model before its screen opens.
        assertNotNull(activity.vm<CheckInViewModel>().newInfant)
    }

    @Test
    fun checkedInGuestsBlockTheManageItems() {
        signIn("asha")
        val activity = startMain()
        // XYZ789 has checked-in guests, so the manage items refuse.
        activity.retrieve("XYZ789")
        activity.openSelectPassengers()
        // Update guests is hidden from the menu, yet selecting it by id still runs its gate.
        assertFalse(activity.visible(R.id.updateGuests))

        for (item in listOf(R.id.updateGuests, R.id.changeFlight, R.id.cancelBooking)) {
            activity.select(item)
            // These three items show the checked-in dialog and stay on select-passengers.
            assertTrue(latestDialogTexts().contains("Checked in already?"))
            ShadowDialog.getLatestDialog().dismiss()
            assertEquals(R.id.selectPassengersFragment, activity.destination())
        }
        activity.select(R.id.splitBooking)
        // Split refuses with its own restriction message.
        assertTrue(latestDialogTexts().contains(activity.getString(R.string.restriction_split_msg)))
        activity.select(R.id.addInfant)
        shadowOf(Looper.getMainLooper()).idle()
        // Add infant reports its refusal in the view tree instead of a dialog.
        assertTrue(activity.shownTexts().contains("Cannot Add Infant"))
        assertEquals(R.id.selectPassengersFragment, activity.destination())
    }

    // ---- M11 tab header and cart

    @Test
    fun tabHeaderAndCartIcon() {
        val activity = startMain()
        val content = activity.binding.appBar.content
        // With the check-in marker, the add-ons header leads to the check-in add-ons.
        activity.vm<ManageViewModel>().setNavIndicator("FromCheckIn")
        content.headerAddons.performClick()
        assertEquals(R.id.checkInAddOnFragment, activity.destination())
        assertEquals(View.VISIBLE, content.headerCheckIn.visibility)
        content.headerCheckIn.performClick()
        assertEquals(R.id.checkInSeatViewerFragment, activity.destination())
        // The seat tab's label is white once its screen is open.
        assertEquals(activity.getColor(R.color.white), content.textViewSeat.currentTextColor)
        activity.vm<ManageViewModel>().setNavIndicator("FromManageBooking")
        content.headerAddons.performClick()
        // With the manage marker, the same header leads to the flight-change add-ons.
        assertEquals(R.id.changeFlightAddonFragment, activity.destination())

        val cart = activity.binding.appBar.calendarCustom.imgToolbarCart
        activity.vm<SearchFlightViewModel>().initiateCart.value = Resource.success("cart")
        // A successful initiateCart shows the cart background.
        assertEquals(R.drawable.ic_cart, shadowOf(cart.background).createdFromResId)
        activity.updateCartIcon()
        // After updateCartIcon the background is the empty-cart drawable.
        assertEquals(R.drawable.empty_cart, shadowOf(cart.background).createdFromResId)
        cart.performClick()
        // The cart icon opens the cart home screen.
        assertEquals(R.id.shoppingCartHomeFragment, activity.destination())
    }

    // ---- M12 footer links

    @Test
    fun footerLinksComeFromTheCmsText() {
        val activity = startMain()
        val footer = activity.binding.navView.menu.findItem(R.id.navFooter).actionView!!.findViewById<TextView>(R.id.txtPolicyAndTerms)
        assertTrue(footer.text.toString().startsWith("© 2026 Example Air. Conditions of Carriage"))
        val text = footer.text as Spanned
        // The links come out in text order.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("Conditions of Carriage", "Terms and Conditions", "Privacy Policy"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        // The last link, the privacy policy, sets its URL and opens the terms screen.
        links.last().onClick(footer)
        assertEquals(AAIAppHelper.cmsBaseUrl + "/privacy-policy", activity.vm<SearchFlightViewModel>().webUrl.value)
        assertEquals(R.id.mainActivityTermsAndConditionFragment, activity.destination())
    }

    // ---- M13 logout

    @Test
    fun logoutClearsTheCartAndPreferencesAndOpensTheLandingPage() {
        signIn("asha")
        val fares = koin<TripSellDao>()
        runBlocking { fares.insertTripSell(AbandonedFaresTable("J1", "F1", "INR", 4500.0)) }
        val activity = startMain()
        activity.select(R.id.logOut)
        // The stored auth token is gone after logout.
        assertNull(Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN))
        assertFalse(AAIAppHelper.isLoggedInEnabled())
        assertEquals("Login", activity.binding.appBar.calendarCustom.txtUserName.text.toString())
        // The landing page starts with option "logout", and MainActivity finishes.
        val landing = started(activity, LandingPageActivity::class.java)
        assertEquals("logout", landing.getStringExtra("option"))
        assertTrue(activity.isFinishing)
        // The cart table is cleared in the background.
        waitUntil { runBlocking { fares.getTripSell() }.isEmpty() }
    }

    // ---- M14 itinerary download (and D5: the error body read through the check-in repository's type token)

    @Test
    fun tripItineraryDownloadsAndOpensThePdf() {
        signIn("asha")
        val activity = startMain()
        activity.retrieve("ABC123")
        activity.navigate(R.id.pnrTripDetailsFragment)
        activity.select(R.id.tripItinerary)
        // Waits for the download; the viewer is the first ACTION_VIEW intent started.
        val viewer = waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("application/pdf", viewer.type)
        // The file is handed out through a content URI, not a file path.
        assertEquals("content", viewer.data!!.scheme)
        // A confirmation text appears in the view tree.
        assertTrue(activity.shownTexts().contains("AAI PNR Itinerary Downloaded"))
    }

    @Test
    fun itineraryErrorsShowTheSessionDialogOrTheServerMessage() {
        signIn("asha")
        val activity = startMain()
        val itinerary = activity.vm<ItineraryViewModel>()
        // With the wrong email for ABC123, the server's message is shown on screen.
        itinerary.downloadItinerary("access-asha", "ABC123", "someone@example.com")
        waitUntil { activity.shownTexts().contains("No booking matches ABC123 and this email") }
        val checkIn = activity.vm<CheckInViewModel>()
        checkIn.withPnrCheckInDetails("ABC123", "someone@example.com")
        // A check-in retrieval with the same wrong email carries the same message in its Resource.
        waitUntil { checkIn.withPnrData.value?.message == "No booking matches ABC123 and this email" }
        // An "expired" token makes the download show the session-expired dialog instead.
        itinerary.downloadItinerary("expired", "ABC123", "asha.rao@example.com")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && latestDialogTexts().contains("Session expired") }
    }

    // ---- M15 back button

    @Test
    fun backButtonRules() {
        signIn("asha")
        val activity = startMain()
        // With a customer signed in, back from the guest list goes to account, and back again goes
        // to home.
        activity.navigate(R.id.addGuestListFragment)
        activity.onBackPressed()
        assertEquals(R.id.accountFragment, activity.destination())
        activity.onBackPressed()
        assertEquals(R.id.homeFragment, activity.destination())

        activity.navigate(R.id.managePaymentWebFragment)
        // With screenType "payment", back stays put, resets screenType and asks before data is
        // lost.
        activity.vm<SearchFlightViewModel>().screenType = "payment"
        activity.onBackPressed()
        assertEquals(R.id.managePaymentWebFragment, activity.destination())
        assertEquals("", activity.vm<SearchFlightViewModel>().screenType)
        assertTrue(latestDialogTexts().contains(activity.getString(R.string.data_lost_message)))
        ShadowDialog.getLatestDialog().dismiss()

        activity.navigate(R.id.shoppingCartHomeFragment)
        // Back from a web page opened over the cart pops the cart too, clears the cart flag and
        // lands on the screen below the cart.
        activity.navigate(R.id.multiCardUrlFragment)
        activity.onBackPressed()
        assertFalse(activity.vm<SearchFlightViewModel>().initiateCartClicked)
        assertEquals(R.id.managePaymentWebFragment, activity.destination())

        activity.navigate(R.id.multiCardUrlFragment)
        // With the drawer open, back only closes the drawer.
        activity.binding.drawerLayout.openDrawer(Gravity.END)
        activity.settleDrawer()
        activity.onBackPressed()
        assertEquals(R.id.multiCardUrlFragment, activity.destination())
        activity.settleDrawer()
        assertFalse(activity.binding.drawerLayout.isDrawerVisible(Gravity.END))
        activity.navigate(R.id.homeFragment)
        assertFalse(activity.isFinishing)
        // Back on the home screen finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    // ---- M16 permission, connectivity, close broadcast

    @Test
    fun locationPermissionConnectivityAndCloseBroadcast() {
        val activity = startMain()
        // MainActivity asks for location permission when it starts.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(LOCATION_PERMISSIONS_REQUEST_CODE, request.requestCode)
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        val denied = PackageManager.PERMISSION_DENIED
        // All permissions denied gives false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(denied, denied, denied))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, activity.vm<HomeViewModel>().isLocationPermissionGranted().value)
        // Any one permission granted gives true.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(denied, PackageManager.PERMISSION_GRANTED, denied))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, activity.vm<HomeViewModel>().isLocationPermissionGranted().value)

        // A connectivity broadcast reporting no connection shows exactly one toast.
        activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())

        // The close broadcast finishes the activity.
        activity.sendBroadcast(Intent("com.package.ACTION_CLOSE"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    // ---- M17 helpers for fragments

    @Test
    fun toolbarAndDialogHelpersForFragments() {
        val activity = startMain()
        val toolbar = activity.binding.appBar.calendarCustom
        // Flag 2 shows a back arrow, hides the logo and stores the title.
        activity.getToolBar("Compare fares", flag = 2)
        assertEquals("Compare fares", toolbar.txtHeaderName.text.toString())
        assertEquals(View.VISIBLE, toolbar.imgToolbarLeft.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarLogo.visibility)
        assertEquals("Compare fares", activity.vm<HomeViewModel>().screenTitle)
        // The back arrow asks first; confirming restarts MainActivity in a cleared task.
        toolbar.imgToolbarLeft.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        val restart = started(activity, MainActivity::class.java)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        // This header variant hides the toolbar's layout, yet the title is still stored.
        activity.getToolBar("Home", backIcon = false, airasiaHeadeer = true, isTia = true)
        assertEquals(View.GONE, toolbar.relativeLayoutToolbar.visibility)
        assertEquals("Home", activity.vm<HomeViewModel>().screenTitle)

        activity.checkinUserStatusDailog("Guests are checked in")
        assertTrue(latestDialogTexts().contains("Guests are checked in"))
        // The OK button of the login dialog opens login.
        activity.loginAlertDialog(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        assertEquals(R.id.loginOrSignupFragment, activity.destination())

        // setTitleNav writes the name into the drawer header.
        activity.setTitleNav("Asha")
        assertEquals("Asha", activity.binding.userBlock.txtPassengerName.text.toString())
        // The account badge is a background on the account item's action view.
        activity.setAccountBadge()
        assertEquals(R.drawable.ic_baseline_fiber_manual_record_24,
            shadowOf(activity.binding.navView.menu.findItem(R.id.account).actionView!!.background).createdFromResId)
        // hideTabBar hides the check-in tab header.
        activity.hideTabBar()
        assertEquals(View.GONE, activity.binding.appBar.content.headerCheckIn.visibility)
        // Locking for the complete journey hides the hamburger.
        activity.lockDrawerForCompleteJourney()
        assertEquals(View.GONE, toolbar.imgToolbarMenu.visibility)
        // toggleDrawerUnlock unlocks the end drawer, and getDrawer then opens it.
        activity.toggleDrawerUnlock()
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, activity.binding.drawerLayout.getDrawerLockMode(Gravity.END))
        activity.getDrawer()
        activity.settleDrawer()
        assertTrue(activity.binding.drawerLayout.isDrawerVisible(Gravity.END))
        // The toolbar's layout takes a plain color background.
        activity.setTransparentToolBarColor(R.color.white)
        assertEquals(activity.getColor(R.color.white), (toolbar.relativeLayoutToolbar.background as android.graphics.drawable.ColorDrawable).color)
        // backToHomeScreen starts MainActivity again.
        activity.backToHomeScreen()
        assertNotNull(started(activity, MainActivity::class.java))
    }

    // ---- M18 feedback survey

    @Test
    fun feedbackSurveyOpensAsDialogOrScreen() {
        val activity = startMain()
        // With these flags the survey is added as a dialog fragment under the library's tag.
        activity.fnOpenLitmusFeedback(activity, "app-1", "r-1", true, false, false, true)
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(LitmusRatingDialogFragment.TAG))
        // With the first two flags swapped, the survey starts as an activity instead, passing the
        // second id as its random-id extra.
        activity.fnOpenLitmusFeedback(activity, "app-1", "r-2", false, true, false, true)
        val survey = started(activity, LitmusRatingActivity::class.java)
        assertEquals("r-2", survey.getStringExtra(LitmusRatingActivity.EXTRA_RANDOM_ID))
    }

    // ---- rules the jobs rest on

    @Test
    fun loyaltyPointsShowAtStartForALoyalCustomerOnly() {
        Utils.putString(context, AAIAppHelper.LOYAL_CUSTOMER, "Y")
        Utils.putString(context, AAIAppHelper.LOYALTY_POINTS, "12500.75")
        val loyal = startMain()
        // 12500.75 is shown as "12,500": thousands are grouped and the fraction is cut off.
        assertEquals("12,500", loyal.binding.userBlock.txtPointsCount.text.toString())
        assertEquals(View.VISIBLE, loyal.binding.userBlock.neuCoinBlock.visibility)
        // A stored loyal flag is enough to make the session type loyal.
        assertEquals(SessionTypes.MobileLoyalUser, SetSessionType.currentType)
        // Passes trivially when nobody is signed in; when someone is, retro claim must show.
        assertTrue(loyal.visible(R.id.retroClaim) || !Utils.isUserLoggedIn(loyal))

        // A signed-in customer who is not loyal.
        Utils.putString(context, AAIAppHelper.LOYAL_CUSTOMER, "N")
        // The customer is now signed in, but the loyal flag is "N".
        signIn("ravi")
        val notLoyal = startMain()
        assertEquals(View.GONE, notLoyal.binding.userBlock.neuCoinBlock.visibility)
        assertEquals(SessionTypes.MobileNonLoyalUser, SetSessionType.currentType)
    }

    @Test
    fun drawerMenuModesFollowTheDestination() {
        val activity = startMain()
        // home, logged out: general groups, no account items
        assertTrue(activity.visible(R.id.aboutUs))
        // Logged out on home, the drawer shows the general groups and none of the account or trip
        // items.
        assertFalse(activity.visible(R.id.account))
        assertFalse(activity.visible(R.id.tripItinerary))
        // trip details: only the trip groups, also after the manage menu
        signIn("asha")
        // Signing in and retrieving a booking lets the manage menu appear.
        activity.retrieve("ABC123")
        activity.openSelectPassengers()
        assertTrue(activity.visible(R.id.changeFlight))
        activity.navigate(R.id.pnrTripDetailsFragment)
        // On trip details the drawer header is hidden and only the trip groups show; the manage
        // menu's items are gone.
        assertEquals(View.GONE, activity.binding.navView.getHeaderView(0).visibility)
        assertTrue(activity.visible(R.id.tripItinerary) && activity.visible(R.id.tripManage))
        assertFalse(activity.visible(R.id.aboutUs) || activity.visible(R.id.stations) || activity.visible(R.id.changeFlight))
        // back home, logged in: the general groups and the account items again
        activity.navigate(R.id.homeFragment)
        // Home with a customer signed in brings back the general groups and the account items.
        assertTrue(activity.visible(R.id.stations) && activity.visible(R.id.tariffSheet) && activity.visible(R.id.account))
        assertFalse(activity.visible(R.id.tripItinerary))
    }

    @Test
    fun manageMenuRules() {
        signIn("asha")
        val activity = startMain()
        val checkIn = activity.vm<CheckInViewModel>()
        activity.retrieve("ABC123")
        activity.openSelectPassengers()
        // two adults: split shown; nobody checked in and departure ahead: update guests shown
        assertTrue(activity.visible(R.id.splitBooking) && activity.visible(R.id.updateGuests) && activity.visible(R.id.changeFlight))
        assertFalse(activity.visible(R.id.aboutUs))
        // one qualifying passenger: no split
        checkIn.detailedPassengers.value = listOf(PassengerDetails("P1", PassengerType.ADULT), PassengerDetails("P3", PassengerType.CHILD))
        // The passengers were just replaced by one adult and one child; reopening the screen
        // rebuilds the menu from them.
        activity.openSelectPassengers()
        assertFalse(activity.visible(R.id.splitBooking))
        // Selecting the hidden split item still answers with a message.
        activity.select(R.id.splitBooking)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownTexts().contains("Cannot split requested PNR"))
        // fare class FS hides change flight
        val booking = checkIn.withPnrData.value!!.data!!
        val segment = booking.data!!.journeys!![0].segments[0]
        // Copies the nested data classes so that only the first segment's first fare changes, with
        // its product class set to FS.
        checkIn.withPnrData.value = Resource.success(booking.copy(data = booking.data!!.copy(journeys = listOf(
            booking.data!!.journeys!![0].copy(segments = listOf(segment.copy(fares = listOf(segment.fares!![0].copy(productClass = "FS")))))))))
        // Reopening rebuilds the menu from the changed booking.
        activity.openSelectPassengers()
        assertFalse(activity.visible(R.id.changeFlight))
    }

    @Test
    fun toolbarStatePerDestination() {
        val activity = startMain()
        val toolbar = activity.binding.appBar.calendarCustom
        val content = activity.binding.appBar.content
        // Explore shows a back arrow and hides the tab group.
        activity.navigate(R.id.exploreALLFragment)
        assertEquals(View.VISIBLE, toolbar.imgToolbarLeft.visibility)
        assertEquals(View.GONE, content.groupHeader.visibility)
        // Safety info shows a back arrow and no hamburger.
        activity.navigate(R.id.safetyInfoFragment)
        assertEquals(View.VISIBLE, toolbar.imgToolbarLeft.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarMenu.visibility)
        // Flight-change seats show the check-in tab header; bookings hides it along with the tab
        // group.
        activity.navigate(R.id.changeFlightSeatViewerFragment)
        assertEquals(View.VISIBLE, content.headerCheckIn.visibility)
        activity.navigate(R.id.bookingsFragment)
        assertEquals(View.GONE, content.headerCheckIn.visibility)
        assertEquals(View.GONE, content.groupHeader.visibility)
        // Flight status shows the tab group and no back arrow.
        activity.navigate(R.id.fragmentFlightStatus)
        assertEquals(View.VISIBLE, content.groupHeader.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarLeft.visibility)
        activity.select(R.id.tia)
        assertEquals(R.id.chatBotFragment, activity.destination())
        // The chatbot screen hides the login block and the user icon.
        assertEquals(View.GONE, activity.binding.userBlock.loginBlock.visibility)
        assertEquals(View.GONE, toolbar.imgToolbarUser.visibility)
        // Once signed in, home shows the user icon instead of the name label.
        signIn("ravi")
        activity.navigate(R.id.homeFragment)
        assertEquals(View.VISIBLE, toolbar.imgToolbarUser.visibility)
        assertEquals(View.GONE, toolbar.txtUserName.visibility)
    }
}
