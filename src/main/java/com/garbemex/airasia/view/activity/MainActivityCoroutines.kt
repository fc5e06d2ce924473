/*
 * Helpers that MainActivity runs from coroutines. Each switches to the main thread, then uses the
 * activity's Koin view models and its stored auth token to load trips, store the profile or fetch
 * the profile again.
 */
package com.garbemex.airasia.view.activity

import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

// Work MainActivity starts from coroutines, on the activity's own view models.

/** Request code of MainActivity's location permission request. */
const val LOCATION_PERMISSIONS_REQUEST_CODE = 99

/**
 * Loads the signed-in customer's trips; with a trip open (its booking retrieved), also downloads
 * that trip's itinerary, whose result MainActivity shows.
 */
suspend fun loadBookingTrips(activity: MainActivity) = withContext(Dispatchers.Main) {
    // No stored token means no signed-in customer, so nothing is loaded.
    val authToken = Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN) ?: return@withContext
    // getViewModel returns the activity-scoped instance, the same one the activity's screens
    // observe.
    val itineraryViewModel = activity.getViewModel<ItineraryViewModel>()
    itineraryViewModel.getBookingTrips(authToken)
    // Reads only the current value; if the PNR lookup has not finished, no itinerary is
    // downloaded.
    val booking = activity.getViewModel<CheckInViewModel>().withPnrData.value?.data?.data
    val recordLocator = booking?.recordLocator
    val emailAddress = booking?.contacts?.p?.emailAddress
    if (recordLocator != null && emailAddress != null) {
        itineraryViewModel.downloadItinerary(authToken, recordLocator, emailAddress)
    }
}

/** Keeps the customer's profile (the person record) in the preferences. */
suspend fun personApiCoroutine(activity: MainActivity, response: FetchCustomerResponseV3?) =
    withContext(Dispatchers.Main) {
        // A null response stores nothing.
        if (response != null) activity.saveDataIntoPreference(response)
    }

/** Fetches the customer's profile again, so the stored one is brought up to date. */
suspend fun updateProfileCoroutine(activity: MainActivity, response: FetchCustomerResponseV3?) =
    withContext(Dispatchers.Main) {
        val authToken = Utils.getDecryptedString(activity, AAIAppHelper.AUTH_TOKEN)
        // The response is only checked for null; the profile is fetched anew with the Bearer
        // prefix, which fetchCustomerV3 expects its callers to add.
        if (response != null && authToken != null) {
            activity.getViewModel<LoginSignupViewModel>().fetchCustomerV3("Bearer $authToken")
        }
    }
