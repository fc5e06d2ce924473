package com.garbemex.airasia.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.utility.CryptoManager
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.utils.openFileForViewing
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Decides whether a successful token refresh signs the user out or stores the new token.
     */
    private var performLogout = false
    private val id: String = ""

    private fun setupViewModel() {

        searchFlightViewModel.initiateCart.observe(this, { resource ->
            when(resource.status){
                Status.SUCCESS -> {
                    binding.appBar.calendarCustom.imgToolbarCart.background = ContextCompat.getDrawable(this, R.drawable.ic_cart)
                }
                Status.ERROR -> {

                }
                Status.LOADING -> {

                }
            }
        })

        loginSignupViewModel.fetchCustomerResponseV3().observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                saveDataIntoPreference(it.data)
            }
        })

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
                    BookingActivity.customerFetch = response
                    var loyaltyPoints: Double? = response.data?.group_points_summaries?.get(0)?.loyalty_points
                    // A null points value prints as "null", which is stripped to empty here, so a
                    // missing value ends up as 0.0 while a value such as 1250.5 is kept.
                    var loyaltyPointsStr = loyaltyPoints.toString().replace("null","")
                    loyaltyPoints = if(loyaltyPointsStr.isNotEmpty()) loyaltyPoints.toString().toDouble() else "0".toDouble()

                    Utils.putString(
                            this, AAIAppHelper.LOYALTY_POINTS,
                            loyaltyPoints.toString()
                    )

                    // Points appear in both the navigation header and the user block, only for
                    // customers flagged "Y".
                    if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                        binding.navView.getHeaderView(0).findViewById<ConstraintLayout>(R.id.neuCoinBlock).visibility = View.VISIBLE
                        binding.userBlock.neuCoinBlock.visibility = View.VISIBLE
                        // The value was just stored above, so it is read back here. The
                        // Double-to-Int conversion truncates: a stored "1250.5" is shown as 1250.
                        var getPoints: String? = Utils.getString(this, AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.toInt().toString()
                        binding.navView.getHeaderView(0).findViewById<TextView>(R.id.txtPointsCount).text = Utils.formatPrice(getPoints?.toInt()!!)
                        binding.userBlock.txtPointsCount.text = Utils.formatPrice(getPoints?.toInt()!!)
                    }

                    // Slab data is written only when a current slab exists. The slab number is
                    // then set to empty when absent, so no previously stored number remains.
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
            if (it == null) return@Observer

            when (it.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(this)
                    // The refresh result is used in two ways. When logging out, the new token
                    // signs the user out and the refresh token is then cleared. Otherwise the
                    // token is kept in three places: encrypted AUTH_TOKEN, plain ACCESS_TOKEN, and
                    // the in-memory AAIAppHelper.ACCESS_TOKEN.
                    if (performLogout) {
                        loginSignupViewModel.signOutUser(it.data?.accessToken ?: "")
                        loginSignupViewModel.clearRefreshToken()
                        makeHomeMenu()
                    } else {
                        val token = it.data?.accessToken ?: ""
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
                    // A failed refresh wipes local data only when AAIAppHelper.logout is set.
                    if (AAIAppHelper.logout) {
                        clearLocalData()

                    }
                }
            }
        })

        loginSignupViewModel.signOutResponse.observe(this, Observer {
            when (it.status) {
                Status.SUCCESS -> {

                    loginSignupViewModel.clearCustomerData()
                    binding.appBar.calendarCustom.txtUserName.text = "Login"
                    loginSignupViewModel.recordLocatorList.clear()

                }
                Status.ERROR -> {
                    Utils.hideLoader(this@MainActivity)
                }
            }
        })

        // Only content not yet handled is acted on, so each itinerary result opens the file once.
        itineraryViewModel.itineraryUrl.observe(this, Observer { event ->

            event.contentIfNotHandled?.let { resource ->
                when (resource.status) {

                    Status.SUCCESS -> {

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


                        // A 401 shows the session timeout dialog instead of a snackbar.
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
     * userDetails and its primaryEmailId must be non-null. The !! throws after the first three
     * fields have already been written.
     */
    fun saveDataIntoPreference(userDetails: FetchCustomerResponseV3?) {

        Utils.putString(this, AAIAppHelper.USER_ID, userDetails?.id)
        Utils.putEncryptedString(this, AAIAppHelper.USER_SALUTAION, userDetails?.nameDetails?.salutation)
        Utils.putString(this, AAIAppHelper.LOYAL_CUSTOMER, userDetails?.loyalCustomer)
        // Email and date of birth pass through CryptoManager.encryption before the encrypted put;
        // the other encrypted fields do not.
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

        // Points start at "0.0" here; the customer fetch success handler overwrites them with the
        // real balance.
        Utils.putString(this, AAIAppHelper.LOYALTY_POINTS, "0.0")

        val refreshToken = loginSignupViewModel.accessToken.value?.data?.refreshToken ?: ""
        // An empty refresh token is never stored, so an existing stored one is not overwritten
        // with blank.
        if(refreshToken!="")
            Utils.putEncryptedString(this, AAIAppHelper.REFRESH_TOKEN, refreshToken)
    }

    private fun getBookingTrip() {
        try {
            showDialog()

            val accessToken = Utils.getDecryptedString(this, AAIAppHelper.AUTH_TOKEN)
            // The fetch runs only with a stored auth token. It runs in GlobalScope, so it is not
            // cancelled when this activity is destroyed.
            if (accessToken != null && accessToken.isNotEmpty()) {
                GlobalScope.launch { getBookingTrip1(this@MainActivity) }
            }
        } catch (ex: java.lang.Exception) {
            hideDialog()
            ex.printStackTrace()
        }
    }

}
