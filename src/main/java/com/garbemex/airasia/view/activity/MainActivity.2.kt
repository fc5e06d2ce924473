package com.garbemex.airasia.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.customview.widget.Openable
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.utility.Utils

class MainActivity : AppCompatActivity(),
    NavigationView.OnNavigationItemSelectedListener {


    lateinit var binding: ActivityMainBinding

    private var bottomNavigationView: BottomNavigationView? = null

    private val id: String

    private var performLogout = false


    /*********NAVIGATION BOTTOM ********/


    //NavController class is responsible for navigating to Destination or Nav Graphs. Navigate from the current
    //Desination to another Destination by calling the navigate método
    private lateinit var navController: NavController




    override fun onStart() {
        super.onStart()
        /*************Component: NavView*************/
        // Set the width of the NavigationView to 85% of the screen width
        val navViewWidth = (resources.displayMetrics.widthPixels * 0.85).toInt()
        // Calculate the height of the NavigationView as a percentage of the screen height
        val navViewHeight = (resources.displayMetrics.heightPixels * 0).toInt()

        // Set the width and height of the NavigationView
        binding.navView.layoutParams  = ConstraintLayout.LayoutParams(navViewWidth, navViewHeight)

        // Each start clears the logout and activate-now flags, so neither carries over from an
        // earlier visit.
        performLogout = false
        loginSignupViewModel.setActivateNowNavigationFlag(getActivateNowStatus = false)


            // The token is refreshed on every start; if nothing decrypts, an empty string is sent.
            val decryptedRefreshToken = Utils.getDecryptedString(this@MainActivity, AAIAppHelper.REFRESH_TOKEN)
            loginSignupViewModel.refreshToken(
                refreshTokenRequest = RefreshTokenRequest(refreshToken = decryptedRefreshToken ?: "")
            )

    }


    private fun setNavigation() {
        Utils.getDecryptedString(this, AAIAppHelper.USER_FIRST_NAME)

        val fragment = supportFragmentManager.findFragmentByTag("fragment_login_signup")
        val navHost = fragment as? NavHostFragment
        val inflater = navHost?.navController?.navInflater
        val graph = inflater?.inflate(R.navigation.nav_graph)
        val navController = navHost?.navController

        val startDestinationId = R.id.homeFragment
        // homeFragment becomes the start destination whatever the graph file declares.
        graph?.setStartDestination(startDestinationId)

        // The graph is applied only when both the host fragment and its controller were found;
        // otherwise navigation stays as it was.
        if (graph != null && navController != null) {
            navController.setGraph(graph)
        }
    }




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
                // This code returns before super, so only the other request codes reach the
                // superclass handler.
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
            LOCATION_PERMISSIONS_REQUEST_CODE -> {
                homeViewModel.isLocationPermissionGranted().postValue(true)
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }




    //used to handle up navigation at the ActionBar's back
    override fun onSupportNavigateUp(): Boolean {
        // The cast picks the Openable overload; with null, up navigation never opens or closes a
        // drawer.
        return NavigationUI.navigateUp(
            navController,
            null as Openable?
        )
    }

    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when returning from the stopped state, never on first launch.
        searchFlightViewModel.refreshCache()
    }






    fun getDrawer(){
        // The drawer sits at the END edge, so it opens and closes only on that side.
        if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else {
            binding.drawerLayout.openDrawer(Gravity.END);
        }

    }

    fun lockDrawerForCompleteJourney(){
        // Locking and unlocking also hide or show the toolbar menu icon, so the two methods must
        // stay paired.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
    }
    fun toggleDrawerUnlock(){
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
    }

    /************POST BOOKING FRAGMENT*****************/

    // This function sets up a navigation menu for a booking application, handling different navigation
    // scenarios based on the user's previous actions.

    private fun setupNav() {
        // Get the user's previous actions from the intent
        val navState = intent.getStringExtra("FromBookingConfirmation")
        val pnrData = intent.getStringExtra("pnr")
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


    private fun setupListeners(){

        binding.appBar.calendarCustom.imgToolbarCart.setOnClickListener {
            findNavController(R.id.fragment_nav_host).navigate(R.id.shoppingCartHomeFragment)
        }

        /***************Header for Add ons*********/
        binding.appBar.content.headerAddons.setOnClickListener {
            // A null indicator makes both equals checks false, so the click does nothing.
            if(manageViewModel.navIndicator.value.equals("FromManageBooking")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightAddonFragment)
            } else if(manageViewModel.navIndicator.value.equals("FromCheckIn")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInAddOnFragment)
            }
        }

        /***************Header for All Flights*********/
        binding.appBar.content.headerCheckIn.setOnClickListener {
            if(manageViewModel.navIndicator.value.equals("FromManageBooking")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.changeFlightSeatViewerFragment)
            } else if(manageViewModel.navIndicator.value.equals("FromCheckIn")){
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInSeatViewerFragment)
            }
        }

        val navFooterView = binding.navView.menu.findItem(R.id.navFooter)?.actionView
        val txtPolicyTermsTextView = navFooterView?.findViewById<TextView>(R.id.txtPolicyAndTerms)

        // Throws if the footer menu item or its text view is missing. Clicking the text rebuilds
        // all spans from the current CMS text.
        footerTextClick(txtPolicyTermsTextView!!)
        txtPolicyTermsTextView?.setOnClickListener {
            footerTextClick(txtPolicyTermsTextView!!)
        }

    }

    // This function handles clicks on various elements within a text view, allowing users to interact with specific parts of the text.
    private fun footerTextClick(txtPolicyTermsTextView: TextView) {

        // The CMS home model must already be loaded here; a null model throws.
        val copyRightText = cmsRepository.aemHomeModel!!.items.root.items.footer.copyRightText

        val spanned: Spanned
        spanned = HtmlCompat.fromHtml(copyRightText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // FROM_HTML_MODE_LEGACY ends paragraph blocks with blank lines; dropping one trailing
        // "\n\n" stops the footer from showing empty lines below the text. Only an exact "\n\n"
        // suffix is removed.
        val strippedText = spanned.removeSuffix("\n\n")
        val txtPolicyAndTerms = SpannableString(strippedText.toString())
        var condStartIndex = 0
        var condEndIndex = 0
        condStartIndex = strippedText.indexOf(getString(R.string.condition_of_carriage))
        // The end index is the start plus the phrase length, e.g. a phrase of 20 chars found at 10
        // spans 10..30.
        condEndIndex = condStartIndex + getString(R.string.condition_of_carriage).length
        // indexOf gives -1 when the phrase is absent; setSpan throws on a negative start, so a
        // missing phrase becomes an empty 0..0 range, which leaves that link unstyled and
        // unclickable.
        if (condStartIndex == -1) {
            condStartIndex = 0
            condEndIndex = 0
        }


        var tCStartIndex = 0
        var tCEndIndex = 0
        tCStartIndex = strippedText.indexOf(getString(R.string.new_terms_and_condition))
        tCEndIndex = tCStartIndex + getString(R.string.new_terms_and_condition).length
        if (tCStartIndex == -1) {
            tCStartIndex = 0
            tCEndIndex = 0
        }
        var privacyStartIndex = 0
        var privacyEndIndex = 0
        privacyStartIndex = strippedText.indexOf(getString(R.string.privacy_policy))
        privacyEndIndex = privacyStartIndex + getString(R.string.privacy_policy).length
        if (privacyStartIndex == -1) {
            privacyStartIndex = 0
            privacyEndIndex = 0
        }
        val clickableSpanCondOfCarriage = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = AAIAppHelper.cmsBaseUrl + "/tnc"
                searchFlightViewModel.setWebUrl(url)
                findNavController(
                    R.id.fragment_nav_host).navigate(R.id.mainActivityTermsAndConditionFragment)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }

            // Overriding without calling super also drops the default link colour, so the
            // ForegroundColorSpan below is what colours the link.
            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false)
            }

        }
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


        //creating the spam for conditions of carriage
        txtPolicyAndTerms.setSpan(
            clickableSpanCondOfCarriage,
            condStartIndex,
            condEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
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

        //creating the spam for terms and conditions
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

        //creating the spam for privacy policy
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



        // LinkMovementMethod is what routes touches to the ClickableSpans; without it the links
        // never fire.
        txtPolicyTermsTextView?.setMovementMethod(LinkMovementMethod.getInstance())
        txtPolicyTermsTextView?.setText(txtPolicyAndTerms)
    }



    fun backToHomeScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK discards the whole task, so this fresh MainActivity is
        // the only screen left.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

}
