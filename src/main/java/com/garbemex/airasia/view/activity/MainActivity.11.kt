package com.garbemex.airasia.view.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationView
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.Utils
import java.util.ArrayList
import java.util.Random

// This file holds one section of the MainActivity class: the helpers that collect
// checked-in passenger keys, the back-press handling, the location permission flow,
// and the login alert dialog. Members used here but declared in other sections:
//   val checkInViewModel: CheckInViewModel
//   val searchFlightViewModel: SearchFlightViewModel
//   val manageViewModel: ManageViewModel
//   val bookingViewModel: BookingViewModel
//   val loginSignupViewModel: LoginSignupViewModel
//   val homeViewModel: HomeViewModel
//   private fun deepLinkInManage()
//   fun paymentBackDailog(msg: String)
//   protected fun unregisterNetworkChanges()
class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener
{

    lateinit var binding: ActivityMainBinding

    var dialog: Dialog? = null

    private fun validateForwardCheckedInStatus(): List<String> {
        val arrayList = ArrayList<String>()
        // Only the first journey is read. Any null along the chain gives an empty list.
        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.forEach {segment ->
            segment.passengerSegment.values.forEach {passengerList ->
                val passengerKey = passengerList.passengerKey
                // Lift status 1 marks a checked-in passenger
                if (passengerList.liftStatus == 1) {
                    arrayList.add(passengerKey)
                }
            }
        }
        return arrayList
    }

    private fun validateReturnCheckedInStatus(): List<String> {
        val arrayList = ArrayList<String>()
        if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            val pnrResponse = checkInViewModel.withPnrData.value?.data
            // The elvis binds tighter than the comparison, so this reads as (size ?: 0) > 1. A
            // missing journeys list counts as zero and yields no return keys.
            if (pnrResponse?.data?.journeys?.size ?: 0 > 1) {
                // Only the second journey is read. This is reached only for round trips with at
                // least two journeys.
                pnrResponse?.data?.journeys?.get(1)?.segments?.forEach { segment ->
                    segment.passengerSegment.values.forEach { passengerList ->
                        val passengerKey = passengerList.passengerKey
                        // Lift status 1 marks a checked-in passenger
                        if (passengerList.liftStatus == 1) {
                            arrayList.add(passengerKey)
                        }
                    }
                }
            }

        }
        return arrayList
    }


    private fun setCurrencyTitle() {
        // The non-null cast throws if the currency menu item has no action view.
        val view = binding.navView.menu.findItem(R.id.currencyConverter).actionView as View
        val currencyCode = view.findViewById<TextView>(R.id.txtCurrency)
        currencyCode.text = Utils.getString(this, "CurrencyCode")
    }

    // Order matters. Payment screens return early behind a data-loss dialog, and the fixed
    // redirects return before any default back handling. The currency screen and home screen fall
    // through to the steps below.
    override fun onBackPressed() {
        // set currency code on back press currency converter screen
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.multiCurrencyCodeFragment)
            setCurrencyTitle()
        if (findNavController(R.id.fragment_nav_host).currentDestination?.id == R.id.managePaymentWebFragment) {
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
            // Finishes only for a logged-in user, without returning, so the steps below still run
            // in the same press.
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
        val iNavController = iNavHostFragment.navController
        val prevNavDest = iNavController.previousBackStackEntry?.destination

        // Each match here calls super.onBackPressed in addition to the call in the drawer branch
        // below, so one press can pop more than one entry.
        if (prevNavDest?.label?.equals("fragment_signup_neupass_loyalty") == true) {
            super.onBackPressed()
        }

        if (prevNavDest?.label?.equals("fragment_shopping_cart_home") == true) {
            searchFlightViewModel.initiateCartClicked = false
            super.onBackPressed()
        }

        if(manageViewModel.navIndicator.value == "FromItinerary") {
            manageViewModel.setNavIndicator("FromManageBooking")
        }

        // An open end drawer consumes the press; nothing is popped.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
        } else {
            super.onBackPressed()
            if (this is MainActivity) {
                binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
            }
        }
        // The loader is hidden after any back press that reaches this point, so a spinner never
        // outlives the screen it covered.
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

    // This runs at construction, after the declaration above, so the property is set before any
    // call to getRandomString. The result holds 26 + 26 + 10 = 62 characters.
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
        ALLOWED_CHARACTERS = characters
    }

    // Each position picks one of 62 characters uniformly; for example, a size of 8 gives 62^8
    // possible strings. A size of 0 returns "". A negative size throws from the StringBuilder
    // constructor.
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString) sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }

    fun hideTabBar(){
        binding.appBar.content.headerCheckIn.visibility = View.GONE
    }

    private fun analyticsSetup() {
        // The view models are assigned to AnalyticsUtils here so it can read them outside this
        // activity.
        AnalyticsUtils.bookingViewModel = bookingViewModel
        AnalyticsUtils.searchFlightViewModel = searchFlightViewModel
        AnalyticsUtils.checkInViewModel = checkInViewModel
        AnalyticsUtils.manageViewModel = manageViewModel
        AnalyticsUtils.loginSignupViewModel = loginSignupViewModel
        AnalyticsUtils.homeViewModel = homeViewModel
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored offer id so it does not carry into the next launch.
        Utils.putString(this, AAIAppHelper.OFFER_ID, "")
        unregisterNetworkChanges()
    }

    private fun checkAndRequestLocationPermission() {
        // Check if the location permission has not been granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made only when neither fine nor coarse location is granted. Holding
            // coarse alone skips it.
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
                        // The AlertDialog buttons exist only after show(), so the colour changes
                        // must follow it.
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
        // A menu item without an action view gets no badge.
        if (view != null) {
            view.setBackgroundResource(R.drawable.ic_baseline_fiber_manual_record_24)
        }
    }

    fun updateCartIcon() {
        binding.appBar.calendarCustom.imgToolbarCart.background =
            ContextCompat.getDrawable(this, R.drawable.empty_cart)
    }

    private fun requestLocationPermission() {
        // Below API 23 permissions are granted at install, so nothing is requested. The storage
        // permission is asked for in the same prompt as location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    fun loginAlertDialog(activity: Activity) {
        // This local dialog shadows the dialog property, which stays unchanged.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps cannot close it; only the two buttons dismiss it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_login_alert)
        val window = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val btnLogin = dialog.findViewById(R.id.btnOk) as Button
        val btnCancel = dialog.findViewById(R.id.btnCancel) as Button

        btnLogin.setOnClickListener {
            // This navigates with this activity's nav host, whichever activity was passed in.
            findNavController(R.id.fragment_nav_host).navigate(R.id.loginOrSignupFragment)
            dialog.dismiss()
        }

        btnCancel.setOnClickListener(){
            dialog.dismiss()
        }
        dialog.show()
    }


}
