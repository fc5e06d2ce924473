package com.garbemex.airasia.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.garbemex.airasia.R
import com.garbemex.airasia.app.AppState
import com.garbemex.airasia.app.NavigationFlow
import com.garbemex.airasia.app.SessionTypes
import com.garbemex.airasia.app.SetSessionType
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.receiver.ConnectivityReceiver
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.garbemex.airasia.viewModel.SearchViewModel
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityMainBinding

    private lateinit var bottomNavigationView: BottomNavigationView

    private lateinit var dialog: Dialog

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    private lateinit var navController: NavController

    private var performLogout = false

    private val searchViewModel by viewModel<SearchViewModel>()
    private val bookingViewModel by viewModel<BookingViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    private val searchFlightViewModel by viewModel<SearchFlightViewModel>()
    private val checkInViewModel by viewModel<CheckInViewModel>()

    private val manageViewModel by viewModel<ManageViewModel>()
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    private val itineraryViewModel by viewModel<ItineraryViewModel>()
    private val abandonedCartViewModel by viewModel<AbandonedCartViewModel>()

    private val cmsRepository: CmsRepository by inject()

    private var mNetworkReceiver: BroadcastReceiver? = null

    val id: String = ""
    val name: String = ""
    var firstName: String = ""

    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"

    private fun registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(
                mNetworkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }

        // Closes this activity when the close broadcast is received
        val filter = IntentFilter()
        filter.addAction("com.package.ACTION_CLOSE")
        // Any broadcast carrying this action finishes the activity, whichever screen is showing.
        this.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                finish()
            }
        }, filter)
    }

    fun setStatusBarGradiant(activity: Activity) {
        // statusBarColor and navigationBarColor exist only from API 21, so older devices keep the
        // default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = activity.window
            val background: Drawable? = ContextCompat.getDrawable(
                activity,
                R.drawable.bg_orange_red
            )
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the status and navigation bar colours are
            // ignored. Making both bars transparent lets the gradient window background show
            // behind them.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(activity, android.R.color.transparent)
            window.navigationBarColor =
                ContextCompat.getColor(activity, android.R.color.transparent)
            window.setBackgroundDrawable(background)
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Catching it lets this be called before registration or more than once without crashing.
     */
    protected fun unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarGradiant(this)

        AppState.setNavFlow(NavigationFlow.HOME)

        setNavigation()

        analyticsSetup()
        // Network Changes SetUp
        mNetworkReceiver = ConnectivityReceiver()
        // mNetworkReceiver must be assigned first, because registration passes this field to
        // registerReceiver.
        registerNetworkBroadcastForNougat()

        val navView: NavigationView = binding.navView
        // Clearing first means the inflated manage-booking menu replaces any items declared in the
        // layout instead of adding to them.
        navView.menu.clear()
        navView.inflateMenu(R.menu.menu_manage_booking)
        navView.setNavigationItemSelectedListener(this)
        setCurrencyTitle();

        try {
            // onCreate already runs on the UI thread, so this block runs at once rather than being
            // queued. A RuntimeException from the listener setup is logged and does not stop
            // onCreate.
            runOnUiThread {
                setupNavigationListener()
            }
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        // This needs setContentView to have run already. The cast throws if fragment_nav_host is
        // not a NavHostFragment.
        val host = supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        navController = host.navController
        bottomNavigationView.setupWithNavController(navController)
        // A null tint list keeps each bottom-bar icon's own colours instead of one tint.
        bottomNavigationView.itemIconTintList = null

        binding.appBar.calendarCustom.txtUserName.setOnClickListener {
            if (!Utils.isUserLoggedIn(this@MainActivity)) {
                findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }

        }

        // Login signup integration
        binding.userBlock.btnLoginNow.setOnClickListener { view ->
            if (!Utils.isUserLoggedIn(this@MainActivity)) {
                // Close the drawer before navigating so it does not stay over the login screen.
                binding.drawerLayout.closeDrawer(GravityCompat.END)
                findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            }
        }

        binding.appBar.calendarCustom.imgToolbarUser.setOnClickListener {
            // The toolbar user icon reuses the drawer's account-item handling, so both paths
            // behave the same.
            onNavigationItemSelected(binding.navView.menu.findItem(R.id.account))
        }

        // Locked closed, the drawer cannot be swiped open. openDrawer below still opens it from
        // code, so the toolbar menu button is the only way in.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.setOnClickListener {
            val drawerLayout: DrawerLayout = binding.drawerLayout
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END)
            } else {
                drawerLayout.openDrawer(GravityCompat.END)
            }
            resetAllMenuItemsTextColor(binding.navView)

        }

        // Remove background for View Profile
        val view_account_item = binding.navView.menu.findItem(R.id.account)
        val actionView = view_account_item.getActionView()
        if (actionView != null) {
            // Resource 0 clears the background of the account item's action view.
            actionView.setBackgroundResource(0)
        }
        binding.navView.setElevation(0f)

        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, id)
            param(FirebaseAnalytics.Param.ITEM_NAME, name)
            param(FirebaseAnalytics.Param.CONTENT_TYPE, "image")
        }

        //get Customer Details
        val authToken = Utils.getDecryptedString(this@MainActivity,AAIAppHelper.AUTH_TOKEN)
        // Customer details are fetched only when a stored token exists, sent as a Bearer
        // authorization value.
        authToken?.let { loginSignupViewModel.fetchCustomerV3("Bearer $authToken") }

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
            // Loyal users get the loyal session type even when no points value is stored.
            SetSessionType.setSessionType(SessionTypes.MobileLoyalUser)
        }else{
            // Non-loyal users split by login state: logged in gives MobileNonLoyalUser, otherwise
            // MobileAnonUser.
            if(AAIAppHelper.isLoggedInEnabled()){
                SetSessionType.setSessionType(SessionTypes.MobileNonLoyalUser)
            }else{
                SetSessionType.setSessionType(SessionTypes.MobileAnonUser)
            }
        }
        checkAndRequestLocationPermission()
    }
    var isTravel: Boolean = false


}
