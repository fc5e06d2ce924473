/*
 * Sends Firebase Analytics events and builds the screen-view parameters they carry. Callers build
 * the bundle with fetchAnalyticsBundle, then pass it with the event name to
 * prepareAnalyticsParams. The object also keeps static references to the app's view models, each
 * null until some screen assigns it.
 */
package com.garbemex.airasia.model.utility

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel

/** Analytics reporting; holds the view models whose state the reports read. */
object AnalyticsUtils {
    var bookingViewModel: BookingViewModel? = null
    var searchFlightViewModel: SearchFlightViewModel? = null
    var checkInViewModel: CheckInViewModel? = null
    var manageViewModel: ManageViewModel? = null
    var loginSignupViewModel: LoginSignupViewModel? = null
    var homeViewModel: HomeViewModel? = null

    /** Logs the event (e.g. AAIAppHelper.screenView) with the screen's parameters. */
    fun prepareAnalyticsParams(activity: Activity, event: String, bundle: Bundle?) {
        // getInstance returns the shared analytics instance; a null bundle logs the event with no
        // parameters.
        FirebaseAnalytics.getInstance(activity).logEvent(event, bundle)
    }

    /** The screen's parameters: its name and the class that shows it (flag 1: the screen is the activity). */
    fun fetchAnalyticsBundle(activity: Activity, screen: Class<*>, flag: Int): Bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.simpleName)
        // Example: a fragment class FooFragment shown in MainActivity gives name and class
        // FooFragment with flag 1, and class MainActivity with flag 0.
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, if (flag == 1) screen.simpleName else activity.javaClass.simpleName)
    }
}
