/*
 * Keeps the app's sign-in state: token results, the fetched customer profile, country codes and
 * loyalty data. Each is a LiveData that a launch in viewModelScope fills from
 * LoginSignupRepository. Most fetches publish a loading Resource before the call so observers can
 * show progress. The clear methods undo a session on two levels at once: they write null under the
 * stored preference keys through Utils and null the matching LiveData, so observers must cope with
 * a null value.
 */
package com.garbemex.airasia.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.AEMCountryCodeResponse
import com.garbemex.airasia.model.entity.loginSignup.CustomerFetchResponse
import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.entity.loginSignup.TokenResponse
import com.garbemex.airasia.model.repository.LoginSignupRepository
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Utils
import kotlinx.coroutines.launch

/** Sign-in state: tokens, the customer's profile and loyalty data. */
class LoginSignupViewModel(
    private val loginSignupRepository: LoginSignupRepository,
    private val context: Context
) : ViewModel() {

    /**
     * Kept private; fetchCustomerResponseV3 returns this same instance for observing.
     */
    private val customerResponseV3 = MutableLiveData<Resource<FetchCustomerResponseV3>>()

    /** The tokens of the last login. */
    val accessToken = MutableLiveData<Resource<TokenResponse>>()

    /**
     * Nullable so a handled or cleared result can be reset to nothing.
     */
    val refreshTokenResp = MutableLiveData<Resource<TokenResponse>?>()

    val signOutResponse = MutableLiveData<Resource<Any>>()

    val countryCodeResponse = MutableLiveData<Resource<AEMCountryCodeResponse>>()

    /** Filled by the account screens. */
    val customerDetailsResponse = MutableLiveData<Resource<Any>>()

    /** The loyalty customer's points and slab; filled by the account screens. */
    val customerFetchResponse = MutableLiveData<Resource<CustomerFetchResponse>?>()

    /**
     * Mutable and shared by whoever holds this view model; nothing here fills or empties it.
     */
    val recordLocatorList = mutableListOf<String>()

    /**
     * A marker the screens set; it stays empty until one does.
     */
    var navIndicator: String = ""

    var activateNowStatus = false

    fun fetchCustomerResponseV3(): MutableLiveData<Resource<FetchCustomerResponseV3>> = customerResponseV3

    fun fetchCustomerV3(authorization: String) {
        customerResponseV3.value = Resource.loading()
        viewModelScope.launch { customerResponseV3.value = loginSignupRepository.fetchCustomerV3(authorization) }
    }

    /**
     * Sets no loading state, unlike the other calls, so observers see only the final Resource.
     */
    fun getCountryCodes() {
        viewModelScope.launch { countryCodeResponse.value = loginSignupRepository.getCountryCodes() }
    }

    /**
     * Passes the request through unchanged; the result lands in refreshTokenResp.
     */
    fun refreshToken(refreshTokenRequest: RefreshTokenRequest) {
        refreshTokenResp.value = Resource.loading()
        viewModelScope.launch { refreshTokenResp.value = loginSignupRepository.refreshToken(refreshTokenRequest) }
    }

    fun signOutUser(accessToken: String) {
        signOutResponse.value = Resource.loading()
        viewModelScope.launch { signOutResponse.value = loginSignupRepository.signOutUser(accessToken) }
    }

    /**
     * Only stores the flag; acting on it is left to the screens.
     */
    fun setActivateNowNavigationFlag(getActivateNowStatus: Boolean) {
        activateNowStatus = getActivateNowStatus
    }

    /** Forgets the stored refresh token and the login's tokens. */
    fun clearRefreshToken() {
        // Writes null under the refresh-token key through Utils.putString.
        Utils.putString(context, AAIAppHelper.REFRESH_TOKEN, null)
        // Observers of accessToken receive null here and must handle it.
        accessToken.value = null
    }

    /** Forgets the customer's stored details and loyalty data. */
    fun clearCustomerData() {
        // Writes null under each profile and loyalty key. The writes are independent, so their
        // order does not matter.
        listOf(
            AAIAppHelper.USER_ID, AAIAppHelper.USER_SALUTAION, AAIAppHelper.USER_FIRST_NAME, AAIAppHelper.USER_LAST_NAME,
            AAIAppHelper.USER_EMAIL, AAIAppHelper.USER_GENDER, AAIAppHelper.USER_DOB, AAIAppHelper.USER_PHONE,
            AAIAppHelper.PRIMARY_CONTACT, AAIAppHelper.PROGRAM_ID, AAIAppHelper.CUSTOMER_NO, AAIAppHelper.CUSTOMER_HASH,
            AAIAppHelper.LOYAL_CUSTOMER, AAIAppHelper.LOYALTY_POINTS, AAIAppHelper.LOYAL_CUSTOMER_SLAB,
            AAIAppHelper.LOYAL_SLAB_NUMBER
        ).forEach { Utils.putString(context, it, null) }
        // Both observable results go to null, so no screen keeps showing the previous customer.
        customerResponseV3.value = null
        customerFetchResponse.value = null
    }
}
