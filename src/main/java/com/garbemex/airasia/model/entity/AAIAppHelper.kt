/*
 * Holds app-wide settings in one Kotlin object. These are the server root, request header values
 * and client credentials for sign-in, the fixed values of a price-alert subscription, preference
 * keys for the stored tokens and profile, and the fare product ids. Two pieces of mutable state
 * live here too: the logout flag and an in-memory sign-in flag. isLoggedInEnabled combines that
 * flag with the stored sign-in read through Utils. Being an object, this state is shared by the
 * whole process and is not kept across restarts.
 */
package com.garbemex.airasia.model.entity

import com.garbemex.airasia.model.utility.Utils
import org.koin.core.context.GlobalContext

object AAIAppHelper {
    /** The one setting that points the app at its servers (CMS, booking API, price alerts, SSO, sign-in):
     *  system property aai.server, by default the stand-in in stubs/ on this machine. */
    var serverUrl: String = System.getProperty("aai.server") ?: "http://127.0.0.1:8089"
    /**
     * A read-only alias of serverUrl, computed on each access, so assigning serverUrl at run time
     * also moves the CMS calls.
     */
    val cmsBaseUrl: String get() = serverUrl

    /** The analytics event of a screen being shown. */
    const val screenView = "screen_view"
    const val contentType = "application/json"
    const val accessControlAllowOrigin = "*"
    const val clientIdSSO = "aai-mobile"
    const val clientSecretSSO = "aai-mobile-secret"

    // Price alerts: how a subscription is addressed and what it watches
    const val medium = "email"
    const val cabin = "economy"
    const val cultureCode = "en-GB"
    const val partnerId = "aai-mobile"
    const val triggerLabel = "price_drop"
    const val smartAlertsApiKey = "price_alert"

    // Preference keys
    const val AUTH_TOKEN = "AUTH_TOKEN"
    const val REFRESH_TOKEN = "REFRESH_TOKEN"
    const val USER_ID = "USER_ID"
    const val USER_SALUTAION = "USER_SALUTAION"
    const val USER_FIRST_NAME = "USER_FIRST_NAME"
    const val USER_LAST_NAME = "USER_LAST_NAME"
    const val USER_EMAIL = "USER_EMAIL"
    const val USER_GENDER = "USER_GENDER"
    const val USER_DOB = "USER_DOB"
    const val USER_PHONE = "USER_PHONE"
    const val PRIMARY_CONTACT = "PRIMARY_CONTACT"
    const val PROGRAM_ID = "PROGRAM_ID"
    const val CUSTOMER_NO = "CUSTOMER_NO"
    const val CUSTOMER_HASH = "CUSTOMER_HASH"
    const val LOYAL_CUSTOMER = "LOYAL_CUSTOMER"
    const val LOYALTY_POINTS = "LOYALTY_POINTS"
    const val LOYAL_CUSTOMER_SLAB = "LOYAL_CUSTOMER_SLAB"
    const val LOYAL_SLAB_NUMBER = "LOYAL_SLAB_NUMBER"
    const val OFFER_ID = "OFFER_ID"

    // Fare product ids of the compare-fares content
    const val ECOLITE = "ECOLITE"
    const val ECONOMY = "ECONOMY"
    const val SME = "SME"
    const val ECOFLEX = "ECOFLEX"
    const val PREMIUM = "PREMIUM"

    /** Preference key of the access token; MainActivity also keeps the latest token here. */
    var ACCESS_TOKEN = "ACCESS_TOKEN"

    /** Set when a failed token refresh is to clear the local data. */
    var logout = false

    /**
     * Only the in-memory half of the sign-in state, lost when the process ends; that is why
     * isLoggedInEnabled also asks Utils for a stored sign-in. That check resolves its argument
     * from the Koin global context, so Koin must be started before the first call.
     */
    private var loggedInEnabled = false

    /** Whether the customer is signed in: set so by the sign-in, or a sign-in is stored (logOut clears both). */
    fun isLoggedInEnabled(): Boolean = loggedInEnabled || Utils.isUserLoggedIn(GlobalContext.get().get())

    /**
     * Setting false does not sign the customer out by itself: isLoggedInEnabled stays true while
     * Utils reports a stored sign-in.
     */
    fun setLoggedInEnabled(enabled: Boolean) {
        loggedInEnabled = enabled
    }
}
