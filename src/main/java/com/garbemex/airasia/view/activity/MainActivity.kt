/*
 * Runs the main screen: a NavHostFragment, a bottom navigation bar, an end-side navigation drawer
 * and a custom toolbar. onCreate wires these views, registers two broadcast receivers, starts
 * customer and country-code fetches and attaches LiveData observers that write tokens, profile
 * data and loyalty points into preferences through Utils. A destination-changed listener then
 * reshapes the toolbar for each screen, while makeHomeMenu, makeMyTripMenu and makeManageMenu
 * choose which drawer groups show. Drawer taps reach onNavigationItemSelected, which either hands
 * a URL and title to HomeViewModel before opening a web screen or starts a manage-booking flow.
 * onBackPressed intercepts payment and account screens before the default back handling.
 */
package com.garbemex.airasia.view.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.garbemex.airasia.R
import com.garbemex.airasia.app.AppState
import com.garbemex.airasia.app.NavigationFlow
import com.garbemex.airasia.app.SessionTypes
import com.garbemex.airasia.app.SetSessionType
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailRequestWrapper
import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.AlertDialogUtil
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.CryptoManager
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.NavigationPath
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.receiver.ConnectivityReceiver
import com.garbemex.airasia.view.utils.openFileForViewing
import com.garbemex.airasia.view.utils.openPdfInViewer
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.garbemex.airasia.viewModel.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Random
import java.util.TimeZone

/**
 * Implementing OnNavigationItemSelectedListener gives drawer taps a single dispatcher. The toolbar
 * user icon also calls onNavigationItemSelected directly with the account item, so both paths
 * share the same closing and cart-flag side effects.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned as the first step after super.onCreate. Any access before that assignment throws
     * UninitializedPropertyAccessException, and every view lookup in this class goes through it.
     */
    lateinit var binding: ActivityMainBinding

    private lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Progress dialog shared by showDialog and hideDialog. hideDialog checks isInitialized, so
     * calling it before any dialog has been assigned does nothing.
     */
    private lateinit var dialog: Dialog

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Taken from the NavHostFragment with id fragment_nav_host in onCreate and used by
     * onSupportNavigateUp. Most other methods look up the same controller again through
     * findNavController(R.id.fragment_nav_host).
     */
    private lateinit var navController: NavController

    /**
     * Koin's viewModel delegate resolves each of these lazily on first access and ties it to this
     * activity's ViewModelStore. analyticsSetup touches six of them early in onCreate, which
     * creates those instances at that point.
     */
    private val searchViewModel by viewModel<SearchViewModel>()
    private val bookingViewModel by viewModel<BookingViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    private val searchFlightViewModel by viewModel<SearchFlightViewModel>()
    private val checkInViewModel by viewModel<CheckInViewModel>()

    private val manageViewModel by viewModel<ManageViewModel>()
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    private val itineraryViewModel by viewModel<ItineraryViewModel>()
    private val abandonedCartViewModel by viewModel<AbandonedCartViewModel>()

    /**
     * Injected lazily. footerTextClick reads aemHomeModel from it with !!, so the CMS home model
     * must already be loaded when onCreate reaches setupListeners.
     */
    private val cmsRepository: CmsRepository by inject()

    /**
     * Created in onCreate as a ConnectivityReceiver just before registration, and unregistered in
     * onDestroy through unregisterNetworkChanges.
     */
    private var mNetworkReceiver: BroadcastReceiver? = null
    /**
     * Finishes this activity when its action arrives. It is registered on every API level in
     * registerNetworkBroadcastForNougat and unregistered directly in onDestroy.
     */
    private var closeReceiver: BroadcastReceiver? = null

    /**
     * Sent as the item id and item name of the SELECT_ITEM analytics event that onCreate logs.
     */
    val id: String = ""
    val name: String = ""
    var firstName: String = ""

    /**
     * Both version branches register the same CONNECTIVITY_ACTION filter, so the connectivity
     * receiver is registered on API 23 and above and left unregistered below that.
     * unregisterNetworkChanges copes with the unregistered case by catching
     * IllegalArgumentException. onCreate assigns mNetworkReceiver on the line before this call,
     * and that order matters because the field is read here.
     */
    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }

        // Closes this activity when the close broadcast is received
        val filter = IntentFilter()
        // Any component that sends a broadcast with this action closes this activity through the
        // receiver below.
        filter.addAction("com.package.ACTION_CLOSE")
        closeReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }
        // onDestroy unregisters closeReceiver without a guard, so it relies on this registration
        // having run during onCreate.
        this.registerReceiver(closeReceiver, filter)
    }

    /**
     * Makes the status and navigation bars transparent and sets bg_orange_red as the window
     * background, so that drawable shows behind both bars. It accepts any Activity, although
     * onCreate passes this one.
     */
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val background: Drawable? = ContextCompat.getDrawable(
                activity,
                R.drawable.bg_orange_red
            )
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the statusBarColor and
            // navigationBarColor assignments below to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(activity, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * which is the case below API 23 where registration is skipped. Catching it lets onDestroy
     * continue on to unregister closeReceiver.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters here. The binding is inflated before any view is touched, and the drawer menu
     * is inflated before setCurrencyTitle reads it. The controller is taken before the bottom bar
     * is bound to it. Observers in setupViewModel attach after fetchCustomerV3 and getCountryCodes
     * start, which works because LiveData replays its latest value to an observer that attaches
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarGradiant(this)

        // Marks the app-wide navigation flow as HOME each time this activity is created, including
        // when backToHomeScreen or a payment-back dialog restarts it.
        AppState.setNavFlow(NavigationFlow.HOME)

        setNavigation()

        analyticsSetup()
        // Network Changes SetUp
        mNetworkReceiver = ConnectivityReceiver()
        registerNetworkBroadcastForNougat()

        // The drawer menu is cleared and re-inflated from menu_manage_booking so it starts from a
        // known item set. The make*Menu methods and resetMenuItemTitles later only change
        // visibility and titles within this menu.
        val navView: NavigationView = binding.navView
        navView.menu.clear()
        navView.inflateMenu(R.menu.menu_manage_booking)
        navView.setNavigationItemSelectedListener(this)
        // Needs the menu inflated just above, because it looks up the currencyConverter item's
        // action view.
        setCurrencyTitle();

        // onCreate already runs on the main thread, so runOnUiThread executes
        // setupNavigationListener immediately. The catch therefore sees only RuntimeExceptions
        // thrown while the listener is registered.
        try {
            runOnUiThread {
                setupNavigationListener()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        // The hard cast throws if fragment_nav_host is not a NavHostFragment or does not exist
        // yet.
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navController = host.navController
        // setupWithNavController makes each bottom item navigate to the destination with the same
        // id and keeps the selected item in step with the current destination. setupNav and the
        // tripManage drawer item rely on this when they assign selectedItemId.
        bottomNavigationView.setupWithNavController(navController)
        // A null tint list lets the bottom bar icons draw in their own drawable colors instead of
        // a selector tint.
        bottomNavigationView.itemIconTintList = null

        // Only a logged-out user is sent to the login screen; for a logged-in user the tap does
        // nothing.
        binding.appBar.calendarCustom.txtUserName.setOnClickListener {
            if (!Utils.isUserLoggedIn(this@MainActivity)) {
                findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }

        }

        // Login signup integration
        binding.userBlock.btnLoginNow.setOnClickListener { view ->
            if (!Utils.isUserLoggedIn(this@MainActivity)) {
                // The drawer is closed before navigating so it does not stay open over the login
                // screen.
                binding.drawerLayout.closeDrawer(GravityCompat.END)
                findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }
        }

        // Routes through the drawer dispatcher with the account item. The toolbar user icon
        // therefore behaves like tapping that drawer item, including setting initiateCartClicked
        // and closing the drawer.
        binding.appBar.calendarCustom.imgToolbarUser.setOnClickListener {
            onNavigationItemSelected(binding.navView.menu.findItem(R.id.account))
        }

        // The drawer starts locked closed, so it cannot be swiped open. openDrawer still works
        // while locked, which is how imgToolbarMenu opens it. toggleDrawerUnlock and
        // lockDrawerForCompleteJourney change this lock later.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.setOnClickListener {
            val drawerLayout: DrawerLayout = binding.drawerLayout
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                drawerLayout.openDrawer(GravityCompat.END)
            }
            // Titles are rewritten from getMenuTitles() on every tap, whether the tap opened or
            // closed the drawer.
            resetMenuItemTitles(binding.navView)

        }

        // Remove background for View Profile
        val view_account_item = binding.navView.menu.findItem(R.id.account)
        // The account item's action view background is cleared here, while setAccountBadge later
        // puts a badge drawable on the same view.
        val actionView = view_account_item.getActionView()
        if (actionView != null) {
            actionView.setBackgroundResource(0)
        }
        // Zero elevation removes the drawer's shadow.
        binding.navView.setElevation(0f)

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
        // Logged on every creation of this activity, with a fixed content type of image.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, id)
            param(FirebaseAnalytics.Param.ITEM_NAME, name)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        }

        //get Customer Details
        val authToken = Utils.getDecryptedString(this@MainActivity,AAIAppHelper.AUTH_TOKEN)
        authToken?.let { loginSignupViewModel.fetchCustomerV3("Bearer $authToken") }

        // setupViewModel attaches observers only after these fetches start. setupNav then reads
        // the launching intent's extras, and setupListeners needs the CMS footer data.
        loginSignupViewModel.getCountryCodes()
        setupViewModel()
        setupNav()
        setupListeners()


        /**   Show Hide Loyalty Points    **/
        if(Utils.getString(this@MainActivity,AAIAppHelper.LOYAL_CUSTOMER) == "Y"){
            val userPoints :Int?
            if(!Utils.getString(this@MainActivity,AAIAppHelper.LOYALTY_POINTS).equals("")){
              userPoints = Utils.getString(this@MainActivity,AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt()
                binding.navView.getHeaderView(0).findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtPointsCount).text= Utils.formatPrice(userPoints!!)
                binding.userBlock.txtPointsCount.text= Utils.formatPrice(userPoints)
            }
            // Session type is chosen in three tiers. LOYAL_CUSTOMER equal to "Y" gives
            // MobileLoyalUser. Otherwise the logged-in flag on AAIAppHelper gives
            // MobileNonLoyalUser when set and MobileAnonUser when not.
            SetSessionType.setSessionType(SessionTypes.MobileLoyalUser)
        }else{
            if(AAIAppHelper.isLoggedInEnabled()){
                SetSessionType.setSessionType(SessionTypes.MobileNonLoyalUser)
            }else{
                SetSessionType.setSessionType(SessionTypes.MobileAnonUser)
            }
        }
        // Runs last, after observers exist, because the permission result is posted into
        // homeViewModel's location LiveData.
        checkAndRequestLocationPermission()
    }


    /*********NAVIGATION BOTTOM ********/


    override fun onStart() {
        // Runs on every start, not only on creation. The drawer width is 85 percent of the screen,
        // so a 1080-pixel-wide screen gives 918 pixels. The height works out to 0, which equals
        // ConstraintLayout.LayoutParams.MATCH_CONSTRAINT.
        super.onStart()
        /*************Component: NavView*************/
        // Set the width of the NavigationView to 85% of the screen width
        val navViewWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // Calculate the height of the NavigationView as a percentage of the screen height
        val navViewHeight = (resources.displayMetrics.heightPixels * 0).toInt()

        // Set the width and height of the NavigationView
        binding.navView.layoutParams  = ConstraintLayout.LayoutParams(navViewWidth, navViewHeight)

        // Reset on each start so the refresh response requested below is stored as a normal token
        // refresh rather than used for sign-out. logOut sets this flag to true before its own
        // refresh call.
        performLogout = false
        loginSignupViewModel.setActivateNowNavigationFlag(getActivateNowStatus = false)


            // A null stored refresh token is sent as an empty string rather than skipping the
            // call. The response arrives in the refreshTokenResp observer, which stores the new
            // access token in encrypted and plain preferences and on AAIAppHelper.ACCESS_TOKEN.
            val decryptedRefreshToken = Utils.getDecryptedString(this@MainActivity, AAIAppHelper.REFRESH_TOKEN)
            loginSignupViewModel.refreshToken(
                refreshTokenRequest = RefreshTokenRequest(refreshToken = decryptedRefreshToken ?: "")
            )

    }


    /**
     * Looks up a NavHostFragment by the tag fragment_login_signup. When one is found, it inflates
     * nav_graph with homeFragment forced as the start destination and installs that graph. Every
     * step uses safe calls, so a missing tag or a fragment of another type leaves navigation
     * untouched. onBackPressed later reads the same tagged host with a hard cast.
     */
    private fun setNavigation() {
        Utils.getDecryptedString(this, AAIAppHelper.USER_FIRST_NAME)

        val fragment = supportFragmentManager.findFragmentByTag("fragment_login_signup")
        val navHost = fragment as? NavHostFragment
        val inflater = navHost?.navController?.navInflater
        val graph = inflater?.inflate(R.navigation.nav_graph)
        val navController = navHost?.navController

        val startDestinationId = R.id.homeFragment
        graph?.setStartDestination(startDestinationId)

        if (graph != null && navController != null) {
            // Setting a graph on the controller navigates to its start destination, so this host
            // starts at homeFragment whatever the graph file declares.
            navController.setGraph(graph)
        }
    }


    /**
     * Request code 1 returns early, so super.onRequestPermissionsResult is skipped for it. Every
     * other code, matched or not, reaches super at the end.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val hasWriteStoragePermission = ContextCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )

                }
                return
            }
            123 -> {
                if (grantResults.isNotEmpty()) {
                    val writeAccepted = grantResults[0]
                }
            }
            2 -> {
                if (grantResults.isNotEmpty()) {
                    val readAccepted = grantResults[0]
                }
            }
            // postValue delivers the result to observers on a later main-thread pass. For results
            // [DENIED, GRANTED, DENIED], take(2) sees a grant in the first two entries and posts
            // true; the third entry, write storage, is ignored. An empty result array posts false.
            LOCATION_PERMISSIONS_REQUEST_CODE -> {
                // Fine and coarse location come first in the request; either one granted is enough.
                homeViewModel.isLocationPermissionGranted().postValue(grantResults.take(2).contains(PackageManager.PERMISSION_GRANTED))
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    //used to handle up navigation at the ActionBar's back
    override fun onSupportNavigateUp(): Boolean {
        // A null Openable means navigateUp only pops this controller's back stack and never opens
        // the drawer. The cast selects the overload that takes an Openable.
        return NavigationUI.navigateUp(
            navController,
            null as Openable?
        )
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the activity returns from being stopped, not on first creation,
        // so the search cache is refreshed only when the user comes back to this screen.
        searchFlightViewModel.refreshCache()
    }


    /**
     * Toggles the end drawer open or closed. Unlike the toolbar menu button, it does not rewrite
     * the menu titles.
     */
    fun getDrawer(){
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else {
            binding.drawerLayout.openDrawer(Gravity.END);
        }

    }

    fun lockDrawerForCompleteJourney(){
        // Locking alone would still leave the menu button able to open the drawer, so the button
        // is hidden as well. getDrawer can still open the drawer programmatically.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
    }
    fun toggleDrawerUnlock(){
        // Reverses lockDrawerForCompleteJourney: swiping opens the drawer again and the menu
        // button shows.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
    }

    /************POST BOOKING FRAGMENT*****************/

    // This function sets up a navigation menu for a booking application, handling different navigation
    // scenarios based on the user's previous actions.

    private fun setupNav() {
        // Get the user's previous actions from the intent
        val navState = intent.getStringExtra("FromBookingConfirmation")
        // The FromBookingConfirmation extra is compared with four exact values. Any other value,
        // or no extra, leaves the bottom bar on its current item. Setting selectedItemId makes the
        // bottom bar navigate as if that item had been tapped. The two values that carry PNR data
        // store it in homeViewModel first, so the target screen can read it.
        val pnrData = intent.getStringExtra("pnr")
        // Missing pnr, email and FromScreen extras come back null and are passed on as empty
        // strings. FromScreen is read only in the check-in case.
        val emailData = intent.getStringExtra("email")

        // Handle the scenario where the user has navigated from the manage button with PNR data
        if (navState == "FromManageButton") {
            // Set the PNR data in the view model
            homeViewModel.setPnrData(navState, pnrData ?: "", emailData ?: "","")
            // Navigate to the manage fragment
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }

        // Handle the scenario where the user has navigated from the manage button
        if (navState == "FromManageBtn") {
            // Navigate to the manage fragment
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
        }

        // Handle the scenario where the user has navigated from the check-in button
        if (navState == "FromCheckInButton") {
            // Get the screen data from the intent
            val screenData = intent.getStringExtra("FromScreen")
            // Set the PNR data in the view model
            homeViewModel.setPnrData(navState, pnrData ?: "",
                emailData ?: "", screenData ?: ""
            )
            // Navigate to the check-in fragment
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.checkInFragment
        }

        // Handle the scenario where the user has navigated from the check-in confirmation
        if (navState == "FromCheckInConfirmation") {
            // Navigate to the home fragment
            binding.appBar.content.bottomNavigationView.selectedItemId = R.id.homeFragment
        }
    }


    /**
     * Wires the toolbar cart, the two header tabs and the drawer footer. The header tabs route by
     * manageViewModel.navIndicator: FromManageBooking opens the change-flight screens and
     * FromCheckIn opens the check-in screens. Any other value, including null, makes the tap do
     * nothing, because the nullable String equals returns false for null.
     */
    private fun setupListeners(){

        binding.appBar.calendarCustom.imgToolbarCart.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.shoppingCartHomeFragment)
        }

        /***************Header for Add ons*********/
        binding.appBar.content.headerAddons.setOnClickListener {
            // The add-ons tab leads to the add-on screen of whichever flow navIndicator names.
            if(manageViewModel.navIndicator.value.equals("FromManageBooking")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightAddonFragment)
            } else if(manageViewModel.navIndicator.value.equals("FromCheckIn")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInAddOnFragment)
            }
        }

        /***************Header for All Flights*********/
        binding.appBar.content.headerCheckIn.setOnClickListener {
            // The seat tab mirrors the add-ons tab: it opens the seat viewer of the active flow.
            if(manageViewModel.navIndicator.value.equals("FromManageBooking")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightSeatViewerFragment)
            } else if(manageViewModel.navIndicator.value.equals("FromCheckIn")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInSeatViewerFragment)
            }
        }

        // The footer item's action view must contain txtPolicyAndTerms. The !! below throws if the
        // item, its action view or the TextView is missing.
        val navFooterView = binding.navView.menu.findItem(R.id.navFooter)?.actionView
        val txtPolicyTermsTextView = navFooterView?.findViewById<TextView>(R.id.txtPolicyAndTerms)

        // The spans are built once now and rebuilt each time the text view itself is tapped.
        footerTextClick(txtPolicyTermsTextView!!)
        txtPolicyTermsTextView.setOnClickListener {
            footerTextClick(txtPolicyTermsTextView)
        }

    }

    // This function handles clicks on various elements within a text view, allowing users to interact with specific parts of the text.
    private fun footerTextClick(txtPolicyTermsTextView: TextView) {

        val copyRightText = cmsRepository.aemHomeModel!!.items.root.items.footer.copyRightText

        val spanned = HtmlCompat.fromHtml(copyRightText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // removeSuffix removes exactly one trailing pair of newlines and leaves the text unchanged
        // when it does not end that way.
        val strippedText = spanned.removeSuffix("\n\n")
        val txtPolicyAndTerms = SpannableString(strippedText.toString())
        // Each phrase is located at its first occurrence of the localized string. If the phrase is
        // 8 characters long and starts at index 12, the span covers indices 12 up to, but not
        // including, 20. A phrase that is not found gives -1, and both indices are reset to 0 so
        // no negative index reaches setSpan and the span covers no characters.
        var condStartIndex = strippedText.indexOf(getString(R.string.condition_of_carriage))
        var condEndIndex = condStartIndex + getString(R.string.condition_of_carriage).length
        if (condStartIndex == -1) {
            condStartIndex = 0
            condEndIndex = 0
        }


        // Same lookup as for the carriage phrase, using the terms-and-conditions string.
        var tCStartIndex = strippedText.indexOf(getString(R.string.new_terms_and_condition))
        var tCEndIndex = tCStartIndex + getString(R.string.new_terms_and_condition).length
        if (tCStartIndex == -1) {
            tCStartIndex = 0
            tCEndIndex = 0
        }
        // Same lookup again for the privacy-policy string.
        var privacyStartIndex = strippedText.indexOf(getString(R.string.privacy_policy))
        var privacyEndIndex = privacyStartIndex + getString(R.string.privacy_policy).length
        if (privacyStartIndex == -1) {
            privacyStartIndex = 0
            privacyEndIndex = 0
        }
        // Each of the three spans stores a CMS page URL on searchFlightViewModel, opens the shared
        // terms screen and closes the drawer. Overriding updateDrawState without calling super
        // skips ClickableSpan's default link color and underline, so the ForegroundColorSpan added
        // below supplies the color.
        val clickableSpanCondOfCarriage = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/tnc"
                searchFlightViewModel.setWebUrl(url)
                findNavController(
                    R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }

        }
        // Same as the carriage span, with the terms-and-conditions page path.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.setWebUrl(url)
                findNavController(
                    R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }

        }

        // Same again, with the privacy-policy page path.
        val clickableSpanPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/privacy-policy"
                searchFlightViewModel.setWebUrl(url)
                findNavController(
                    R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)

            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }

        }


        //creating the span for conditions of carriage
        txtPolicyAndTerms.setSpan(
            clickableSpanCondOfCarriage,
            condStartIndex,
            condEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each clickable range also gets this parsed color and, on the next span, bold style. All
        // three ranges get identical styling.
        txtPolicyAndTerms.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            condStartIndex,
            condEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtPolicyAndTerms.setSpan(
            StyleSpan(Typeface.BOLD),
            condStartIndex,
            condEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //creating the span for terms and conditions
        txtPolicyAndTerms.setSpan(
            clickableSpan,
            tCStartIndex,
            tCEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtPolicyAndTerms.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            tCStartIndex,
            tCEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtPolicyAndTerms.setSpan(
            StyleSpan(Typeface.BOLD),
            tCStartIndex,
            tCEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //creating the span for privacy policy
        txtPolicyAndTerms.setSpan(
            clickableSpanPolicy,
            privacyStartIndex,
            privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtPolicyAndTerms.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            privacyStartIndex,
            privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtPolicyAndTerms.setSpan(
            StyleSpan(Typeface.BOLD),
            privacyStartIndex,
            privacyEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod the ClickableSpans would not receive touch events, so their
        // onClick handlers would never run.
        txtPolicyTermsTextView.setMovementMethod(LinkMovementMethod.getInstance())
        txtPolicyTermsTextView.setText(txtPolicyAndTerms)
    }


    /**
     * NEW_TASK together with CLEAR_TASK ends every activity in the task and starts a fresh
     * MainActivity as its only one. onCreate, with its fetches and observers, therefore runs
     * again.
     */
    fun backToHomeScreen() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Decides what the next successful refreshTokenResp does. When true, the returned token is
     * used to sign out; when false, it is stored. logOut sets it to true, and onStart resets it to
     * false.
     */
    private var performLogout = false

    /**
     * Every observer here is bound to this activity's lifecycle, so it receives values only while
     * the activity is at least started and is removed on destroy.
     */
    private fun setupViewModel() {

        searchFlightViewModel.initiateCart.observe(this, { resource ->
            when(resource.status){
                Status.SUCCESS -> {
                    // Only SUCCESS changes anything, setting the cart icon to ic_cart; ERROR and
                    // LOADING leave it as it is. updateCartIcon sets the empty-cart drawable, so
                    // the two together reflect cart state.
                    binding.appBar.calendarCustom.imgToolbarCart.background = ContextCompat.getDrawable(this, R.drawable.ic_cart)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        })

        loginSignupViewModel.fetchCustomerResponseV3().observe(this, Observer {
            // On success the profile is copied into preferences. Loading and error values are
            // ignored here.
            if (it.status == Status.SUCCESS) {
                saveDataIntoPreference(it.data)
            }
        })

        // Only drives the loader for this request: it is shown while loading and hidden on either
        // outcome.
        loginSignupViewModel.customerDetailsResponse.observe(this, Observer {
            when(it.status){
                Status.LOADING -> {
                    Utils.showLoader(this@MainActivity)
                }
                Status.SUCCESS -> {
                    Utils.hideLoader(this@MainActivity)

                }
                Status.ERROR -> {
                    Utils.hideLoader(this@MainActivity)
                }
            }
        })
        loginSignupViewModel.customerFetchResponse.observe(this, Observer { response ->
            if (response == null) return@Observer

            when (response.status){
                Status.SUCCESS -> {
                    // The whole response is also stored on BookingActivity.customerFetch.
                    BookingActivity.customerFetch = response
                    // Points come from the first group_points_summaries entry. A null anywhere in
                    // the chain makes toString() give "null", which replace empties, so the value
                    // falls back to 0.0. A real value such as 250.5 round-trips through its string
                    // form unchanged. An empty summaries list makes get(0) throw
                    // IndexOutOfBoundsException.
                    var loyaltyPoints: Double? = response.data?.group_points_summaries?.get(0)?.loyalty_points
                    var loyaltyPointsStr = loyaltyPoints.toString().replace("null","")
                    loyaltyPoints = if(loyaltyPointsStr.isNotEmpty()) loyaltyPoints.toString().toDouble() else "0".toDouble()

                    Utils.putString(
                            this, AAIAppHelper.LOYALTY_POINTS,
                            loyaltyPoints.toString()
                    )

                    // Reads back the value stored just above. "250.5" becomes the Int 250, then
                    // the string "250", then 250 again for formatPrice, so fractional points are
                    // truncated, not rounded.
                    if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                        binding.navView.getHeaderView(0).findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                        binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                        val points = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt().toString()
                        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtPointsCount).text = Utils.formatPrice(points.toInt())
                        binding.userBlock.txtPointsCount.text = Utils.formatPrice(points.toInt())
                    }

                    // Slab data is written only when the first points_summaries entry has a
                    // currentSlab. In that case a null or empty slabSNo stores an empty slab
                    // number, so an earlier stored number is overwritten.
                    if (response.data?.points_summaries?.get(0)?.currentSlab != null) {
                        Utils.putString(this, AAIAppHelper.LOYAL_CUSTOMER_SLAB, response.data?.points_summaries?.get(0)?.currentSlab)
                        if (response.data?.points_summaries?.get(0)?.slabSNo != null &&
                                response.data?.points_summaries?.get(0)?.slabSNo?.isNotEmpty() == true) {

                            Utils.putString(this, AAIAppHelper.LOYAL_SLAB_NUMBER, response.data?.points_summaries?.get(0)?.slabSNo)
                        } else {
                            Utils.putString(this, AAIAppHelper.LOYAL_SLAB_NUMBER,"")
                        }
                    }

                }
                Status.ERROR -> {
                    Utils.hideLoader(this@MainActivity)
                }

            }

        })

        loginSignupViewModel.refreshTokenResp.observe(this, Observer {
            // A null value is skipped. LOADING shows the loader and both outcomes hide it.
            if (it == null) return@Observer

            when (it.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    // The logout path uses the returned access token once to sign the user out,
                    // clears the refresh token and rebuilds the drawer for a logged-out state with
                    // makeHomeMenu.
                    if (performLogout) {
                        loginSignupViewModel.signOutUser(it.data?.accessToken ?: "")
                        loginSignupViewModel.clearRefreshToken()
                        makeHomeMenu()
                    } else {
                        val token = it.data?.accessToken ?: ""
                        // The same token is written three ways: encrypted under AUTH_TOKEN, which
                        // onCreate and getBookingTrip read, in plain form under ACCESS_TOKEN, and
                        // on the AAIAppHelper.ACCESS_TOKEN field.
                        Utils.putEncryptedString(this,  AAIAppHelper.AUTH_TOKEN, token)
                        Utils.putString(this,  AAIAppHelper.ACCESS_TOKEN, it.data?.accessToken ?: "")

                        AAIAppHelper.ACCESS_TOKEN = it.data?.accessToken.toString()
                    }
                }
                Status.LOADING -> {
                    Utils.showLoader(this)
                }
                Status.ERROR -> {
                    Utils.hideLoader(this)
                    // A failed refresh clears the local cart data only while AAIAppHelper.logout
                    // is set; otherwise only the loader is hidden.
                    if (AAIAppHelper.logout) {
                        clearLocalData()

                    }
                }
            }
        })

        loginSignupViewModel.signOutResponse.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {

                    // After sign-out the customer data is cleared, the toolbar label becomes the
                    // literal Login, and the cached record locators are emptied. LOADING has no
                    // branch here.
                    loginSignupViewModel.clearCustomerData()
                    binding.appBar.calendarCustom.txtUserName.text = "Login"
                    loginSignupViewModel.recordLocatorList.clear()

                }
                Status.ERROR -> {
                    Utils.hideLoader(this@MainActivity)
                }
            }
        })

        // The content is read through contentIfNotHandled and skipped when that is null.
        itineraryViewModel.itineraryUrl.observe(this, Observer { event ->

            event.contentIfNotHandled?.let { resource ->
                when (resource.status) {

                    Status.SUCCESS -> {

                        // SUCCESS needs a non-null, non-empty path. The file at that path is
                        // opened as application/pdf with openFileForViewing; an empty or null path
                        // only shows the service-error snackbar.
                        if (resource.data != null && resource.data?.isNotEmpty()!!) {

                            Utils.showSnackbar(this, "AAI PNR Itinerary Downloaded")

                            val path: String? = resource.data
                            val fileType = "application/pdf"

                            openFileForViewing(this, path, fileType)

                        } else {

                            Utils.showSnackbar(this, "Service Error")
                        }

                    }
                    Status.LOADING -> {

                        Utils.showSnackbar(this, "Please wait!")

                    }
                    Status.ERROR -> {


                        // A 401 code opens the session-timeout dialog. Every other error shows the
                        // resource's message, or a fixed fallback text when the message is null.
                        if (resource.code == 401) {

                            Utils.sessionTimeOutDialog(this)

                        } else {

                            Utils.showSnackbar(this, resource.message ?: "Error occured",
                                Snackbar.LENGTH_SHORT)
                        }
                    }
                }
            }

        })
    }

    /**
     * userDetails must be non-null with a primaryEmailId: the !! throws otherwise, and after it
     * the compiler treats userDetails as non-null for the remaining lines. Email and date of birth
     * pass through CryptoManager.encryption before putEncryptedString, other personal fields go
     * straight to putEncryptedString, and ids go to plain preferences.
     */
    fun saveDataIntoPreference(userDetails: FetchCustomerResponseV3?) {

        Utils.putString(this, AAIAppHelper.USER_ID, userDetails?.id)
        Utils.putEncryptedString(this, AAIAppHelper.USER_SALUTAION, userDetails?.nameDetails?.salutation)
        Utils.putString(this, AAIAppHelper.LOYAL_CUSTOMER, userDetails?.loyalCustomer)
        Utils.putEncryptedString(this, AAIAppHelper.USER_EMAIL, CryptoManager.encryption(userDetails?.primaryEmailId!!))
        Utils.putEncryptedString(this, AAIAppHelper.USER_GENDER, userDetails.gender)
        Utils.putEncryptedString(this, AAIAppHelper.USER_DOB, CryptoManager.encryption(userDetails.dob))
        Utils.putEncryptedString(this, AAIAppHelper.USER_PHONE, userDetails.primaryMobile.phoneNumber)
        Utils.putEncryptedString(this, AAIAppHelper.USER_FIRST_NAME, userDetails.nameDetails.firstName)
        Utils.putEncryptedString(this, AAIAppHelper.PRIMARY_CONTACT, userDetails.primaryMobile.phoneNumber)
        Utils.putEncryptedString(this, AAIAppHelper.USER_LAST_NAME, userDetails.nameDetails.lastName)
        Utils.putString(this, AAIAppHelper.PROGRAM_ID, userDetails.programId)
        Utils.putString(this, AAIAppHelper.CUSTOMER_NO, userDetails.brandData.aaiNSKCustomerNumber)

        Utils.putEncryptedString(this, AAIAppHelper.CUSTOMER_HASH, userDetails.customerHash)

        // Points are reset to 0.0 here; the customerFetchResponse observer later writes the real
        // balance.
        Utils.putString(this, AAIAppHelper.LOYALTY_POINTS, "0.0")

        // The refresh token comes from the last accessToken value in loginSignupViewModel. It is
        // written only when non-empty, so an already stored token is kept when none is present.
        val refreshToken = loginSignupViewModel.accessToken.value?.data?.refreshToken ?: ""
        if(refreshToken!="")
            Utils.putEncryptedString(this, AAIAppHelper.REFRESH_TOKEN, refreshToken)
    }

    /**
     * Shows the progress dialog and then, only when a non-empty auth token is stored, starts
     * loadBookingTrips in a GlobalScope coroutine that is not tied to this activity's lifecycle.
     * The catch covers exceptions raised while starting, not those thrown inside the coroutine.
     */
    private fun getBookingTrip() {
        try {
            showDialog()

            val accessToken = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)
            if (accessToken != null && accessToken.isNotEmpty()) {
                GlobalScope.launch { loadBookingTrips(this@MainActivity) }
            }
        } catch (ex: java.lang.Exception) {
            hideDialog()
            ex.printStackTrace()
        }
    }


    private fun showDialog() {
        if (!::dialog.isInitialized) return
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The dialog fills the window, its background is transparent, and clearing FLAG_DIM_BEHIND
        // keeps the screen behind it from darkening.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    private fun hideDialog() {
        // Checks isInitialized, so calling this before any dialog exists does nothing.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    private fun personApi() {
        var fetchCustomerResponseV3: FetchCustomerResponseV3? = null
        // Any non-null value is a Resource, so the when only filters out null. The customer stays
        // null when no fetch result exists yet and is passed to personApiCoroutine as it is.
        when(val apiResponse = loginSignupViewModel.fetchCustomerResponseV3().value){
            is Resource -> {
                fetchCustomerResponseV3 = apiResponse.data
            }
        }

        var df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")


        df.timeZone = TimeZone.getDefault()
        df.format(Date())

        // Same moment one year ahead
        val nextYear = Calendar.getInstance()
        nextYear.set(Calendar.YEAR, nextYear[Calendar.YEAR] + 1)
        df=SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        df.format(nextYear.time)
        // Runs in GlobalScope, so the call continues even if this activity is destroyed meanwhile.
        GlobalScope.launch {
            personApiCoroutine(this@MainActivity,fetchCustomerResponseV3)
        }
    }

    private fun updateProfile() {
        var fetchCustomerResponseV3: FetchCustomerResponseV3? = null
        // Same extraction as in personApi: the last fetched customer, or null, is handed to
        // updateProfileCoroutine in a GlobalScope coroutine.
        when(val apiResponse = loginSignupViewModel.fetchCustomerResponseV3().value){
            is Resource -> {
                fetchCustomerResponseV3 = apiResponse.data
            }
        }


        GlobalScope.launch {
            updateProfileCoroutine(this@MainActivity,fetchCustomerResponseV3)
        }


    }

    /**
     * Set to true by the travel-certificate drawer item before it navigates; the checkInFragment
     * case of the destination listener reads it to pick the reduced toolbar.
     */
    var isTravel: Boolean = false

    // Sets the toolbar, header and login block visibility for each navigation destination.
    private fun setupNavigationListener() {
        try {
            // The listener fires after every navigation on this controller, and once right away
            // for the current destination. Each case writes only the views it names, so views it
            // does not list keep what the previous destination set. The try covers only
            // registering the listener, not exceptions thrown later inside it.
            findNavController(R.id.fragment_nav_host).addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    // Full-screen form: the header, every toolbar control and both login blocks
                    // are hidden.
                    R.id.addInfantFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // The header stays visible, but the toolbar controls and login blocks are
                    // hidden.
                    R.id.chatBotFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // Shows the check-in tabs with add-ons active: selector background, active
                    // icon and white text, while the seat tab gets the plain background, inactive
                    // icon and light-blue text. checkInSeatViewerFragment applies the reverse.
                    R.id.checkInAddOnFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_active)
                        binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_inactive)
                        binding.appBar.content.textViewAddon.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.white
                            )
                        )
                        binding.appBar.content.textViewSeat.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.light_blue_00C1D4
                            )
                        )
                    }
                    // Only the backgrounds switch here. The tab icons and text colors keep
                    // whatever a check-in screen last set.
                    R.id.changeFlightAddonFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.fare_rectangle)
                    }
                    // Reverse of the add-on case for the change-flight seat screen; here, too,
                    // only the backgrounds change.
                    R.id.changeFlightSeatViewerFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.add_ons_selector)
                    }
                    // Matched explicitly so the else branch's hide-all does not run; the toolbar
                    // stays as the previous destination left it.
                    R.id.checkInConfirmationFragment -> {
                    }
                    R.id.checkInFragment -> {
                        // The travel-certificate path hides the toolbar controls and login blocks
                        // but leaves groupHeader unchanged. The normal path also shows groupHeader
                        // and hides the back arrow. Both paths set initiateCartClicked.
                        if (isTravel) {
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        } else {
                            binding.appBar.content.groupHeader.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        }
                        searchFlightViewModel.initiateCartClicked = true
                    }
                    R.id.checkInSeatViewerFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_inactive)
                        binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_active)
                        binding.appBar.content.textViewAddon.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.light_blue_00C1D4
                            )
                        )
                        binding.appBar.content.textViewSeat.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white))
                    }
                    // The logo and back arrow show, and the header, title, toolbar controls and
                    // login blocks are hidden.
                    R.id.exploreALLFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.flightStatusListFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                    }
                    R.id.fragmentFlightStatus -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.gstInvoiceFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // The logo, header, menu and cart show first. A logged-in user then gets the
                    // user icon with the login prompts hidden. A logged-out user gets the login
                    // prompts and the hamburger menu background, and the cart is hidden again.
                    // makeHomeMenu then rebuilds the drawer for the current login state.
                    R.id.homeFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.VISIBLE
                        if (Utils.isUserLoggedIn(this)) {
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.VISIBLE
                        } else {
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.VISIBLE
                            binding.userBlock.loginBlock.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.imgToolbarMenu.background =
                                getDrawable(R.drawable.hamburger)
                            // The user icon shows only when logged in.
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        }
                        makeHomeMenu()
                    }
                    // Only the header, menu button and cart are touched here; the other toolbar
                    // views keep their previous state.
                    R.id.infantDetailsFormFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                    }
                    R.id.manageFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.multiCardUrlFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // The menu button stays visible so the trip drawer built by makeMyTripMenu can
                    // be opened; the back arrow shows in place of the logo.
                    R.id.pnrTripDetailsFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        makeMyTripMenu()
                    }
                    R.id.safetyInfoFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.selectCancelJourneyFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    // The manage drawer is built and the menu button shown only for a logged-in
                    // user whose navIndicator is FromManageBooking. With FromCheckIn, or when
                    // logged out, the menu is hidden; any other indicator leaves the button
                    // unchanged.
                    R.id.selectPassengersFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        if (Utils.isUserLoggedIn(this)) {
                            if (manageViewModel.navIndicator.value == "FromManageBooking") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                                makeManageMenu()
                            } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            }
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        } else {
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        }
                    }
                    R.id.splitBookingConfirmationFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.splitBookingFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    else -> {
                        // Any destination without its own case hides the header, the check-in
                        // tabs, the toolbar controls and both login blocks.
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.content.headerCheckIn.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Routes a selected drawer item to its screen, web page or manage-booking flow.
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Every tap sets initiateCartClicked. After the when, the drawer closes and true is
        // returned, which marks the item as selected. checkedInPassengerCount starts at 0 on each
        // call and is used by the three manage branches.
        searchFlightViewModel.initiateCartClicked = true
        var checkedInPassengerCount = 0
        when (menuItem.itemId) {
            R.id.currencyConverter -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCurrencyCodeFragment)
            }

            R.id.aboutUs -> {
                // Each web-page item follows one pattern: set webUrl to cmsBaseUrl plus a page
                // path, set the title, navigate to multiCardUrlFragment and close the drawer. The
                // values travel through homeViewModel rather than navigation arguments, so they
                // are assigned before navigate.
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/about-us"
                homeViewModel.webViewTitle = getString(R.string.who_we_are)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.sustainability -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/sustainability"
                homeViewModel.webViewTitle = getString(R.string.sustainability)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.advertiseWithUs -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/advertise-with-us-mb"
                homeViewModel.webViewTitle = getString(R.string.advertise)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.corporateGovernance -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/leadership-governance"
                homeViewModel.webViewTitle = getString(R.string.corporateGov)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.career -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/careers"
                homeViewModel.webViewTitle = getString(R.string.career_)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.cargoServices -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/cargo-services"
                homeViewModel.webViewTitle = getString(R.string.cargo_flights)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.charterFlights -> {
                homeViewModel.webUrl =
                    AAIAppHelper.cmsBaseUrl + "/book-and-manage/charter-services"
                homeViewModel.webViewTitle = getString(R.string.charter)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.smeBooking -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/book-and-manage/sme-booking"
                homeViewModel.webViewTitle = getString(R.string.sme_booking)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.airportTerminal -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/where-we-fly/airports"
                homeViewModel.webViewTitle = getString(R.string.airportTerminals)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.stations -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/stations-mb"
                homeViewModel.webViewTitle = getString(R.string.station)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.productService -> {
                val loyalCustomer: String? = Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER)
                val loyaltyCustomerStatus: String = loyalCustomer?.uppercase() ?: ""
                homeViewModel.webUrl = if (loyaltyCustomerStatus == "Y") {
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                } else {
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                }
                homeViewModel.webViewTitle = getString(R.string.productServices)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.rewards -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/loyalty"
                homeViewModel.webViewTitle = getString(R.string.loyalty_program)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tariffSheet -> {
                // The PDF items open the file through openPdfInViewer instead of navigating;
                // webUrl and the title are still stored on homeViewModel.
                val pdfUrl =
                    AAIAppHelper.cmsBaseUrl + "/content/dam/example-air/static-asset/tariff/ExampleAir_Tariff.pdf"
                homeViewModel.webUrl = pdfUrl

                openPdfInViewer(this, pdfUrl)
                homeViewModel.webViewTitle = getString(R.string.tariffsheet)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.feesCharges -> {
                val pdfUrl =
                    AAIAppHelper.cmsBaseUrl + "/content/dam/example-air/static-asset/tariff/Example-Air-Fees-and-Charges.pdf"
                homeViewModel.webUrl = pdfUrl
                openPdfInViewer(this, pdfUrl)
                homeViewModel.webViewTitle = getString(R.string.feesAndCharges)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.travelCertificate -> {
                // isTravel is set before navigating so the destination listener picks the reduced
                // toolbar for checkInFragment. The bottom bar is hidden, and CurrentPage=Travel is
                // passed as a navigation argument.
                isTravel = true
                binding.appBar.content.bottomNavigationView.visibility = View.GONE
                val bundle = bundleOf("CurrentPage" to "Travel")
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInFragment, bundle)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tripCovid -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webViewTitle = getString(R.string.covid)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.faqs -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webViewTitle = getString(R.string.faq)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.covidInformation -> {
                homeViewModel.webUrl =
                    AAIAppHelper.cmsBaseUrl + "/covid-information-mb/flying-safe-with-example-air-mb"
                homeViewModel.webViewTitle = getString(R.string.covid_information)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tripItinerary -> {
                // getBookingTrip is started from a GlobalScope coroutine here, while the bookings
                // item calls it directly.
                GlobalScope.launch {
                    getBookingTrip()
                }
            }

            R.id.tripManage -> {
                // Records the origin in loginSignupViewModel.navIndicator before switching the
                // bottom bar, which navigates to the manage screen.
                loginSignupViewModel.navIndicator = "tripManage"
                binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
            }

            R.id.updateGuests -> {
                // bookingInState hands the PNR's anonymous token to manageViewModel, and the
                // wheelchair SSR request is posted with checkInViewModel.navToken before the
                // checked-in check.
                bookingInState()
                manageViewModel.postWheelchairSsrKey(
                    WheelChairSSRSAvailRequestWrapper(checkInViewModel.navToken)
                )
                manageViewModel.flowNavIndicator = NavigationPath.UPDATE_GUEST
                if (checkInViewModel.withPnrData.value != null) {
                    // Counts passengers whose lift status on the first segment of the first
                    // journey is not 0. A passenger key absent from passengerSegment gives null,
                    // and null is not 0, so it counts too. Three passengers at 0, 1 and 0 give a
                    // count of 1, which blocks navigation.
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (passenger in it) {
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    passenger.passengerKey
                                )?.liftStatus != 0
                            ) {
                                checkedInPassengerCount++
                            }
                        }
                    }
                }
                if (checkedInPassengerCount != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    // Uses the controller that owns the selectPassengersLayout view, so this works
                    // only while the select-passengers screen is showing; otherwise
                    // findNavController throws IllegalStateException.
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_updateContactDetailsFragment)
                }
            }

            R.id.changeFlight -> {
                // Same checked-in rule as updateGuests, without the wheelchair SSR request.
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CHANGE_FLIGHT
                if (checkInViewModel.withPnrData.value != null) {
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (passenger in it) {
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    passenger.passengerKey
                                )?.liftStatus != 0
                            ) {
                                checkedInPassengerCount++
                            }
                        }
                    }
                }
                if (checkedInPassengerCount != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
                }
            }

            R.id.cancelBooking -> {
                // Same check and the same journey-selection screen as changeFlight; only
                // flowNavIndicator differs, which is how the next screen tells cancellation apart.
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CANCEL_BOOKING
                if (checkInViewModel.withPnrData.value != null) {
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (passenger in it) {
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    passenger.passengerKey
                                )?.liftStatus != 0
                            ) {
                                checkedInPassengerCount++
                            }
                        }
                    }
                }
                if (checkedInPassengerCount != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
                }
            }

            R.id.changeSeat -> {
                // No checked-in check here: seat changes go straight to the seat viewer.
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CHANGE_SEAT
                findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_manageSeatViewerFragment)
            }

            R.id.bookings -> {
                // The bookings screen opens even if starting the trip load throws.
                try {
                    getBookingTrip()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findNavController(R.id.fragment_nav_host).navigate(R.id.bookingsFragment)
            }

            R.id.splitBooking -> {
                // Adults here means the ADULT, DOCTORNURSES, SENIORCITIZEN and STUDENT types, the
                // same rule makeManageMenu uses. Fewer than two of them, or no passenger list,
                // shows the cannot-split snackbar. Product class FM shows the restriction dialog
                // instead of navigating.
                var resultPassenger: List<PassengerDetails>? = null
                var productClass = ""
                if (checkInViewModel.detailedPassengers.value != null) {
                    resultPassenger = checkInViewModel.detailedPassengers.value!!.filter {
                        it.passengerType == PassengerType.ADULT ||
                                it.passengerType == PassengerType.DOCTORNURSES ||
                                it.passengerType == PassengerType.SENIORCITIZEN ||
                                it.passengerType == PassengerType.STUDENT
                    }
                }
                if (checkInViewModel.withPnrData.value != null) {
                    productClass =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.fares?.get(0)?.productClass.toString()
                }
                if ((resultPassenger?.size ?: 0) >= 2) {
                    bookingInState()
                    manageViewModel.flowNavIndicator = NavigationPath.SPLIT_BOOKING
                    if (productClass == "FM") {
                        val message =
                            getString(R.string.restriction_split_msg)
                        checkinUserStatusDailog(message)
                    } else {
                        findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_splitBookingFragment)
                    }
                } else {
                    Utils.showSnackbar(this, "Cannot split requested PNR")
                }
            }

            R.id.account -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            }

            R.id.addInfant -> {
                // Needs at least one associated adult. createNewInfant runs before navigating so
                // the form starts with a new entry.
                if (checkInViewModel.associatedAdultList.size != 0) {
                    manageViewModel.flowNavIndicator = NavigationPath.ADD_INFANT
                    checkInViewModel.createNewInfant()
                    findNavController(R.id.fragment_nav_host).navigate(R.id.addInfantFragment)
                } else {
                    Utils.showSnackbar(this, "Cannot Add Infant")
                }
            }

            R.id.gstInvoice -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.gstInvoiceFragment)
            }

            R.id.retroClaim -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.retroClaimFragment)
            }

            R.id.support -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.guestSupportFragment)
            }

            R.id.tia -> {
                // Applies the chat screen's toolbar state before navigating; the listener's
                // chatBotFragment case applies the same state again on arrival.
                binding.appBar.content.groupHeader.visibility = View.VISIBLE
                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                searchFlightViewModel.initiateCartClicked = true
                binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility =
                    View.GONE
                binding.userBlock.loginBlock.visibility = View.GONE
                findNavController(R.id.fragment_nav_host).navigate(R.id.chatBotFragment)
            }

            R.id.myOffer -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.exploreALLFragment)
            }

            R.id.logOut -> {
                // Local cart data is deleted before logOut flushes preferences and leaves for the
                // landing screen.
                clearLocalData()
                logOut()
            }
        }
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        return true
    }


    fun paymentBackDailog(msg: String) {
        // The negative label is empty, so only OK shows. OK restarts MainActivity in a cleared
        // task, which drops the open payment screen. onBackPressed on payment screens and
        // getToolBar flag 2 call this.
        AlertDialogUtil.alert(getString(R.string.app_full_name),
                msg, getString(R.string.ok_text), "",
                this@MainActivity,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                dialog.dismiss()
                                val shopIntent = Intent(this@MainActivity,
                                        MainActivity::class.java)
                                shopIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(shopIntent)
                            }
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        }
                    }
                }, false, 0)
    }


    fun checkinUserStatusDailog(msg: String) {
        // Both buttons only dismiss the dialog. The split-booking restriction message is shown
        // through it.
        AlertDialogUtil.alert(getString(R.string.app_full_name),
                msg, getString(R.string.ok_text), "",
                this@MainActivity, DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }, false, 0)
    }

    fun logOut() {
        // performLogout is set before refreshToken is called so that the refreshTokenResp observer
        // takes its sign-out branch. The activity then opens LandingPageActivity with
        // option=logout and finishes.
        AAIAppHelper.setLoggedInEnabled(false)
        Utils.flushPreference()
        // The cast throws if no TextView with id txtUserName is in this activity's layout.
        val txtLogin = findViewById<View>(R.id.txtUserName) as TextView
        txtLogin.text = resources.getString(R.string.login)
        performLogout = true
        loginSignupViewModel.refreshToken(RefreshTokenRequest(""))
        val intent = Intent(this@MainActivity, LandingPageActivity::class.java)
        intent.putExtra("option", "logout")
        startActivity(intent)
        finish()
    }

    private fun clearLocalData() {
        // Deletes the abandoned-cart records one kind at a time: fares, passengers and their
        // contacts, addresses, company details, SSRs, upgrades, bundles and seats. Called on
        // logout and when a token refresh fails during logout.
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()

        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()

        // The passenger list is cleared in place. Mutating the list does not set a new LiveData
        // value, so observers are not notified.
        val pax = bookingViewModel.detailedPassengers.value

        pax?.clear()

    }

    private fun bookingInState() {

        // updateGuests, changeFlight, cancelBooking, changeSeat and splitBooking call this before
        // their navigation.
        val anonymousToken: String = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        manageViewModel.bookingInState(anonymousToken)

    }

    /**
     * Writes the same title to the drawer header's passenger name and to the userBlock copy; a
     * null title shows as blank in both.
     */
    fun setTitleNav(title: String?) {
        val navView: NavigationView = binding.navView

        val headerView = navView.getHeaderView(0)
        val txtPassengerName = headerView.findViewById<View>(R.id.txtPassengerName) as TextView
        binding.userBlock.txtPassengerName.text = title
        txtPassengerName.text = title
    }

    /**
     * isTia hides the whole toolbar row, backIcon toggles the back arrow, the last flag toggles
     * the logo, and the title is always shown. The back arrow's listener is replaced on every
     * call, so the most recent caller's flag decides what a tap does.
     */
    fun getToolBar(title: String, flag: Int = 0, backIcon: Boolean = true, isTia: Boolean = false, airasiaHeadeer: Boolean = false) {

        if (isTia) {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.GONE
        } else {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.VISIBLE
        }


        if (backIcon) {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
        }

        if (airasiaHeadeer) {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
        }

        binding.appBar.calendarCustom.txtHeaderName.visibility = View.VISIBLE
        binding.appBar.calendarCustom.txtHeaderName.text = title
        // flag picks the back icon's action: 0 back, 1 restart home, 2 confirm data loss, 3 manage booking
        binding.appBar.calendarCustom.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // A flag outside 0 to 3 leaves the back arrow doing nothing. Flag 1 adds CLEAR_TOP
                // to NEW_TASK with CLEAR_TASK, so the restart ends with a single MainActivity.
                if (flag == 0) {
                    Utils.hideSoftKeyboard(this@MainActivity)
                    onBackPressed()
                } else if (flag == 1) {
                    val shopIntent = Intent(this@MainActivity,
                            MainActivity::class.java)
                    shopIntent.flags = (
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(shopIntent)
                } else if (flag == 2) {
                    paymentBackDailog(getString(R.string.data_lost_message))
                } else if (flag == 3) {
                    deepLinkInManage()
                }

            }
        })

        // screenTitle becomes Home whenever the logo is visible, otherwise the given title. The
        // check reads the logo state this call just set.
        if (binding.appBar.calendarCustom.imgToolbarLogo.visibility == View.VISIBLE) {
            homeViewModel.screenTitle = "Home"
        } else {
            homeViewModel.screenTitle = title
        }

    }

    private fun deepLinkInManage() {

        // Marks manage changes as unsaved, then opens the manage redirection dialog with the PNR's
        // record locator and contact email. Both !! throw when no PNR data is loaded.
        manageViewModel.setManageChangesSaved(false)

        Utils.mmbRedirectionDialog(this@MainActivity,
                recordLocator = checkInViewModel.withPnrData.value?.data?.data?.recordLocator!!,
                emailAddress = checkInViewModel.withPnrData.value?.data?.data?.contacts?.p?.emailAddress!!)
    }

    fun setTransparentToolBarColor(color: Int) {
            // Takes a color resource id, not a packed color value; a value that is not a resource
            // id makes getColor throw Resources.NotFoundException.
            binding.appBar.calendarCustom.relativeLayoutToolbar.setBackgroundColor(resources.getColor(color))
    }


    // Navigation drawer setup: hides or shows menu groups and the header's passenger name
    // depending on login and loyalty state.
    fun makeHomeMenu() {
        // Every group is set explicitly each time, because makeMyTripMenu and makeManageMenu
        // change the same menu. Trip and manage groups and the login group are hidden here first.
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false);
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false);
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false);
        binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false);
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, false);
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, false);
        binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false);
        binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false);
        binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false);
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false);

        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.careersGroup, true);
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.supportGroup, true);
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false);

        // Retro claim shows only for LOYAL_CUSTOMER equal to "Y"; rewards shows in both branches.
        if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, true);
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true);
        } else {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false);
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true);
        }
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, true);
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, true);
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, true);
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, true);
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, true);
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.footerGroup, true);
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, true);
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, true);
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, true);
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, true);
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, true);

        val headerView = binding.navView.getHeaderView(0);
        // Logged in: the account, offers, bookings and logout groups show, and the header shows
        // the decrypted first name, which appears blank when decryption returns null.
        if (Utils.isUserLoggedIn(this)) {
            binding.navView.menu.setGroupVisible(R.id.accountGroup, true);
            binding.navView.menu.setGroupVisible(R.id.offerGroup, true);
            binding.navView.menu.setGroupVisible(R.id.bookingsGroup, true);
            binding.navView.menu.setGroupVisible(R.id.logOutGroup, true);
            for (item in listOf(R.id.travelCertificate, R.id.gstInvoice, R.id.retroClaim, R.id.account, R.id.bookings, R.id.logOut)) {
                binding.navView.menu.findItem(item).setVisible(true);
            }


            headerView.setVisibility(View.VISIBLE);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setVisibility(View.VISIBLE);

            binding.userBlock.txtPassengerName.setVisibility(View.VISIBLE);

            val userFirstName = Utils.getDecryptedString(this, AAIAppHelper.USER_FIRST_NAME);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setText(userFirstName);
            binding.userBlock.txtPassengerName.setText(userFirstName);
        } else {
            // Logged out: both name views show the guest name from resources.
            headerView.findViewById<TextView>(R.id.txtPassengerName).setVisibility(View.VISIBLE);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setText(getString(R.string.guest_name));
            binding.userBlock.txtPassengerName.setText(getString(R.string.guest_name));
            // Logged-out users get individual items hidden rather than whole groups, so the other
            // entries in those groups still show. The logged-in branch shows these items again.
            binding.navView.menu.findItem(R.id.travelCertificate).setVisible(false);
            binding.navView.menu.findItem(R.id.gstInvoice).setVisible(false);
            binding.navView.menu.findItem(R.id.retroClaim).setVisible(false);
            binding.navView.menu.findItem(R.id.account).setVisible(false);
            binding.navView.menu.findItem(R.id.bookings).setVisible(false);
            binding.navView.menu.findItem(R.id.logOut).setVisible(false);
            binding.navView.getHeaderView(0).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Drawer for the trip-details screen. The header is hidden, and of the groups named here only
     * tripItineraryGroup and tripManageGroup stay visible.
     */
    private fun makeMyTripMenu() {
        binding.navView.getHeaderView(0).visibility = View.GONE

        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, true)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)

        //hide footer and sustainability groups, show trip manage group
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, true)
        binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, false)
        binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
    }


    /**
     * Drawer for a manage booking, with the header hidden. Change flight shows unless the first
     * fare's product class is FS. Cancel and seat change always show. Split booking needs two or
     * more adult-type passengers: two ADULT plus one STUDENT gives three and shows it, while one
     * SENIORCITIZEN alone hides it.
     */
    private fun makeManageMenu() {

        val headerView = binding.navView.getHeaderView(0)
        headerView.visibility = View.GONE

        val withPnrDataResource = checkInViewModel.withPnrData.value
        val fareClass = withPnrDataResource?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
        if(fareClass == "FS") {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, true)
        }
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, true)
        val detailedPassengers = checkInViewModel.detailedPassengers.value ?: emptyList()
        val adultsPassengerDetails = detailedPassengers
            .filter { details ->
                details.passengerType == PassengerType.ADULT ||
                        details.passengerType == PassengerType.DOCTORNURSES ||
                        details.passengerType == PassengerType.SENIORCITIZEN ||
                        details.passengerType == PassengerType.STUDENT
            }
        val showSplitBooking = adultsPassengerDetails
            .size >= 2
        if(showSplitBooking) {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        }
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)

        // The || short-circuits, so the return journey is checked only when no one is checked in
        // on the first journey.
        val checkedInErrorFwd = validateForwardCheckedInStatus()
        val checkedInError = checkedInErrorFwd.isNotEmpty() || validateReturnCheckedInStatus().isNotEmpty()

        var updateGuests = false

        // Guests can only be updated when nobody is checked in and the first journey has not departed yet
        if(!checkedInError) {
            // The comparison uses the full timestamp: a departure later today still allows guest
            // updates, while one an hour ago does not. Guest update and add infant share this one
            // decision.
            val departure = withPnrDataResource?.data?.data?.journeys?.get(0)?.designator?.departure ?: ""
            val departureDate = Utils.parseISODate(departure)
            val currentDate = Calendar.getInstance().time
            updateGuests = departureDate >= currentDate
        }

        if(updateGuests) {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        }
    }


    /**
     * Collects, over every segment of the first journey, the keys of passengers with lift status
     * 1. A passenger checked in on two segments appears twice. makeManageMenu uses only whether
     * the list is empty.
     */
    private fun validateForwardCheckedInStatus(): List<String> {
        val checkedInKeys = ArrayList<String>()
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach {segment ->
            segment.passengerSegment.values.forEach {passengerSegment ->
                val passengerKey = passengerSegment.passengerKey
                // Lift status 1 marks a checked-in passenger
                if (passengerSegment.liftStatus == 1) {
                    checkedInKeys.add(passengerKey)
                }
            }
        }
        return checkedInKeys
    }

    private fun validateReturnCheckedInStatus(): List<String> {
        val checkedInKeys = ArrayList<String>()
        // Only round trips are checked; any other journey type returns an empty list.
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            val pnrResponse = checkInViewModel.withPnrData.value?.data
            // The elvis operator binds tighter than the comparison, so this reads (size ?: 0) > 1.
            // Two journeys give 2 > 1, which is true, and null journeys give 0. The second journey
            // is index 1.
            if (pnrResponse?.data?.journeys?.size ?: 0 > 1) {
                pnrResponse?.data?.journeys?.get(1)?.segments?.forEach { segment ->
                    segment.passengerSegment.values.forEach { passengerSegment ->
                        val passengerKey = passengerSegment.passengerKey
                        // Lift status 1 marks a checked-in passenger
                        if (passengerSegment.liftStatus == 1) {
                            checkedInKeys.add(passengerKey)
                        }
                    }
                }
            }

        }
        return checkedInKeys
    }


    /**
     * Shows the stored CurrencyCode preference in the currency item's action view. The hard cast
     * throws if the item has no action view. Called at creation and when backing out of the
     * currency screen.
     */
    private fun setCurrencyTitle() {
        val view = binding.navView.menu.findItem(R.id.currencyConverter).actionView as View
        val currencyCode = view.findViewById<TextView>(R.id.txtCurrency)
        currencyCode.text = Utils.getString(this, "CurrencyCode")
    }

    /**
     * Checks run in order against the current destination of fragment_nav_host. Payment screens
     * show the data-loss dialog and stop. Add-guest goes to account, account goes home, and
     * cancel-journey reopens the manage dialog, each stopping there. On home, a logged-in user
     * finishes the activity and execution continues below.
     */
    override fun onBackPressed() {
        // set currency code on back press currency converter screen
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.multiCurrencyCodeFragment)
            setCurrencyTitle()
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentWebFragment) {
            // Only the two web payment screens also reset screenType before showing the dialog.
            searchFlightViewModel.screenType = ""
            val alert_msg = getString(R.string.data_lost_message)
            paymentBackDailog(alert_msg)
            return
        }
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentOptionFragment) {
            val alert_msg = getString(R.string.data_lost_message)
            paymentBackDailog(alert_msg)
            return
        }
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.checkInPaymentOptionFragment) {
            val alert_msg = getString(R.string.data_lost_message)
            paymentBackDailog(alert_msg)
            return
        }
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.checkInPaymentWebFragment) {
            searchFlightViewModel.screenType = ""
            val alert_msg = getString(R.string.data_lost_message)
            paymentBackDailog(alert_msg)
            return
        }

        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.addGuestListFragment) {
            findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            return
        } else if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.accountFragment) {
            findNavController(R.id.fragment_nav_host).navigate(R.id.homeFragment)
            return
        }
        // Coming back to manage booking order in deep linking
        else if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.selectCancelJourneyFragment) {
            deepLinkInManage()
            return
        }else if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.homeFragment) {
            if(Utils.isUserLoggedIn(this)) {
                finish()
            }
        }


        /**
         * Custom back navigation based on the previous destination in the login/signup
         * nav host, for the NeuPass loyalty signup and the shopping cart screens.
         */
        val iNavHostFragment = supportFragmentManager.findFragmentByTag(
            "fragment_login_signup"
        ) as NavHostFragment
        // The tagged host is found with a hard cast, so this throws when no NavHostFragment
        // carries fragment_login_signup. When the previous entry's label names the loyalty signup
        // or shopping-cart screen, super.onBackPressed runs here in addition to the drawer step
        // below.
        val iNavController = iNavHostFragment.navController
        val prevNavDest = iNavController.previousBackStackEntry?.destination

        if (prevNavDest?.label?.equals("fragment_signup_neupass_loyalty") == true) {
            super.onBackPressed()
        }

        if (prevNavDest?.label?.equals("fragment_shopping_cart_home") == true) {
            // Leaving toward the cart screen clears initiateCartClicked before popping.
            searchFlightViewModel.initiateCartClicked = false
            super.onBackPressed()
        }

        // An itinerary origin is turned back into a manage-booking origin, so the header tabs and
        // drawer treat the next screen as manage booking.
        if(manageViewModel.navIndicator.value == "FromItinerary") {
            manageViewModel.setNavIndicator("FromManageBooking")
        }

        // An open drawer is closed instead of navigating. Otherwise the default back runs, and the
        // back arrow and title are hidden afterwards.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
            if (this is MainActivity) {
                binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
            }
        }
        // A visible main loader is hidden on every back press that reaches this point.
        if (binding.appBar.mainAppLoader.root.visibility == View.VISIBLE) {
            binding.appBar.mainAppLoader.root.visibility = View.GONE
        }
    }

    fun fnOpenLitmusFeedback(
        context: Context,
        strAppId: String?,
        strRandomId: String,
        showInDialog: Boolean,
        isCopyAllowed: Boolean,
        isShareAllowed: Boolean,
        isMoreImageBlackElseWhite: Boolean
    ) {

        // With showInDialog, the rating opens as a LitmusRatingDialogFragment, but only when
        // context is a FragmentActivity; for any other context nothing opens. Otherwise
        // LitmusRatingActivity is started from context. Both receive the random id, the app id and
        // the three sharing and display flags in the order the library takes them.
        if (showInDialog) {
            //true shows the rating in a dialog
            if (context is FragmentActivity) {
                LitmusRatingDialogFragment.newInstanceAndShow(
                    null,
                    strRandomId,
                    strAppId,
                    null,
                    -1,
                    null,
                    true,
                    null,
                    context.getSupportFragmentManager(),
                    isCopyAllowed, isShareAllowed, isMoreImageBlackElseWhite
                )
            }
        } else {
            LitmusRatingActivity.fnStartActivity(
                strRandomId,
                strAppId,
                null,
                -1,
                null,
                true,
                null,
                null,
                context,
                isCopyAllowed,
                isShareAllowed,
                isMoreImageBlackElseWhite
            )
        }
    }

    // Letters and digits that getRandomString picks from
    private val ALLOWED_CHARACTERS: String

    /**
     * Property initializers and init blocks run in declaration order during construction, so
     * ALLOWED_CHARACTERS is assigned before onCreate is called.
     */
    init {
        var characters = ""
        for (i in 'a'..'z') {
            characters += i
        }
        for (i in 'A'..'Z') {
            characters += i
        }

        for (i in '0'..'9') {
            characters += i
        }
        // 62 characters: 26 lowercase, then 26 uppercase, then 10 digits.
        ALLOWED_CHARACTERS = characters
    }

    /**
     * Each character is drawn independently and uniformly from the 62 allowed, so nextInt
     * returning 27 picks B. A size of 0 gives an empty string, and a negative size makes
     * StringBuilder throw NegativeArraySizeException.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    fun hideTabBar(){
        // Hides the check-in tabs header; the destination listener shows it again on the add-on
        // and seat screens.
        binding.appBar.content.headerCheckIn.visibility = View.GONE
    }

    private fun analyticsSetup() {
        // Hands this activity's view model instances to static fields on AnalyticsUtils, so
        // analytics code reads the same state. Reading the delegates here creates the view models.
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }


    override fun onDestroy() {
        super.onDestroy()
        // OFFER_ID is cleared on every destroy, including configuration changes. The network
        // receiver is unregistered through the guarded helper, while closeReceiver is unregistered
        // directly.
        Utils.putString(this, AAIAppHelper.OFFER_ID, "")
        unregisterNetworkChanges()
        unregisterReceiver(closeReceiver)
    }

    private fun checkAndRequestLocationPermission() {
        // Check if the location permission has not been granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // Provide an additional rationale to the user. This happens if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                AlertDialog.Builder(this)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs the Location permission, please accept to use location functionality")
                    .setPositiveButton(
                        "Ok"
                    ) { _, _ ->
                        //Prompt the user once explanation has been shown
                        requestLocationPermission()
                    }
                    .create()
                    .apply {
                        // show() must come before getButton, because the dialog's buttons exist
                        // only once it has been shown.
                        show()
                        // Change the button color
                        getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(Color.BLACK)
                        getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(Color.BLACK)
                    }
            } else {
                // Otherwise request the location permission directly
                requestLocationPermission()
            }
        }
    }

    fun setAccountBadge() {
        val view = binding.navView.menu.findItem(R.id.account).actionView
        // Puts a dot drawable on the account item's action view; onCreate clears the same
        // background at start.
        if (view != null) {
            view.setBackgroundResource(R.drawable.ic_baseline_fiber_manual_record_24)
        }
    }

    fun updateCartIcon() {
        // Resets the cart icon to empty_cart; the initiateCart observer switches it to ic_cart
        // after a successful cart start.
        binding.appBar.calendarCustom.imgToolbarCart.background =
            ContextCompat.getDrawable(this, R.drawable.empty_cart)
    }

    private fun requestLocationPermission() {
        // Runtime permission requests exist from API 23; below that, nothing is requested here.
        // Write storage is bundled into the same request, but onRequestPermissionsResult reads
        // only the first two results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    fun loginAlertDialog(activity: Activity) {
        // Non-cancelable dialog that fills the screen width. The activity parameter only hosts the
        // dialog; navigation always uses this activity's fragment_nav_host controller.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_login_alert)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Both casts throw if dialog_login_alert lacks btnOk or btnCancel.
        val btnLogin = dialog.findViewById(R.id.btnOk) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button

        // Navigation to login happens before the dialog is dismissed.
        btnLogin.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            dialog.dismiss()
        }

        btnCancel.setOnClickListener(){
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun getMenuTitles():HashMap<Int,String>{
        // Builds a new map on every call from the current locale's strings. aboutus and aboutUs
        // are separate ids: resetMenuItemTitles treats aboutus as a section header and aboutUs as
        // a regular item. currencyConverter, logOut and navFooter are not keys.
        return hashMapOf(R.id.changeFlight to getString(R.string.change_flight),
            R.id.cancelBooking to getString(R.string.cancel_booking),
            R.id.changeSeat to getString(R.string.change_seat),
            R.id.updateGuests to getString(R.string.update_guest),
            R.id.addInfant to getString(R.string.add_infant),
            R.id.splitBooking to getString(R.string.split_booking),
            R.id.travelServices to getString(R.string.travel_services),
            R.id.account to getString(R.string.my_account),
            R.id.myOffer to getString(R.string.my_offers),
            R.id.bookings to getString(R.string.my_trip),
            R.id.feesCharges to getString(R.string.feesAndCharges),
            R.id.productService to getString(R.string.productAndServices),
            R.id.airportTerminal to getString(R.string.airportAndTerminals),
            R.id.cargoServices to getString(R.string.cargo_flights),
            R.id.charterFlights to getString(R.string.charter),
            R.id.quickLinks to getString(R.string.quick_links),
            R.id.travelCertificate to getString(R.string.travel_certificates),
            R.id.gstInvoice to getString(R.string.gst_invoice),
            R.id.customerService to getString(R.string.customer_service),
            R.id.faqs to getString(R.string.faq),
            R.id.tia to getString(R.string.chat_with_tia),
            R.id.support to getString(R.string.support),
            R.id.aboutus to getString(R.string.about_us),
            R.id.aboutUs to getString(R.string.who_we_are),
            R.id.sustainability to getString(R.string.sustainability),
            R.id.retroClaim to getString(R.string.retro_claim),
            R.id.advertiseWithUs to getString(R.string.advertise),
            R.id.rewards to getString(R.string.loyalty_program),
            R.id.covidInformation to getString(R.string.covid_information),
            R.id.stations to getString(R.string.stations),
            R.id.corporateGovernance to getString(R.string.corporateGov),
            R.id.career to getString(R.string.career_),
            R.id.tariffSheet to getString(R.string.tariff_sheet),
            R.id.tripCovid to getString(R.string.covid_guidelines),
            R.id.tripManage to getString(R.string.manage),
            R.id.tripItinerary to getString(R.string.itinerary),
            R.id.specialBookings to getString(R.string.special_bookings),
            R.id.smeBooking to getString(R.string.sme_booking))

    }

    /**
     * Rewrites the visible title of each top-level menu item from getMenuTitles(). Items without an
     * action view, or without the expected TextView, are skipped. An id missing from the map sets
     * the text to null.
     */
    private fun resetMenuItemTitles(navigationView: NavigationView){
        // Only top-level items are visited: size() and getItem(i) do not descend into submenus.
        // The five ids in the first case are section headers whose action view uses
        // textMenuHeader; every other item uses textItemMenuHeader.
        for(i in 0 until navigationView.menu.size()){
            val item = navigationView.menu.getItem(i)
            when(item.itemId){
                R.id.travelServices,R.id.specialBookings,R.id.quickLinks,R.id.customerService,R.id.aboutus->{
                    // getMenuTitles() runs once per item here, so a full pass builds the 38-entry
                    // map once for every menu item.
                    item.actionView?.findViewById<TextView>(R.id.textMenuHeader)?.text = getMenuTitles()[item.itemId]

                }
                else->{
                    item.actionView?.findViewById<TextView>(R.id.textItemMenuHeader)?.text = getMenuTitles()[item.itemId]
                }
            }
        }

    }

}
