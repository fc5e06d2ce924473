/*
 * Shares state across the main activity's screens: the web page to show and its title, the booking
 * a screen was opened with, the title in front and the location-permission result.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeViewModel : ViewModel() {

    /** The page the web destination shows, and its title. */
    var webUrl: String = ""

    var webViewTitle: String = ""

    /** The booking a screen was opened with (navState, PNR, email, the screen it came from). */
    val pnrData = MutableLiveData<PnrData>()

    /** The title of the screen in front. */
    var screenTitle: String = ""

    /**
     * Kept private so callers reach it only through isLocationPermissionGranted, which returns
     * this same instance.
     */
    private val locationPermissionGranted = MutableLiveData<Boolean>()

    fun setPnrData(navState: String, pnr: String, email: String, fromScreen: String) {
        pnrData.value = PnrData(navState, pnr, email, fromScreen)
    }

    fun isLocationPermissionGranted(): MutableLiveData<Boolean> = locationPermissionGranted

    /**
     * Value equality makes two PnrData with the same four strings compare equal.
     */
    data class PnrData(val navState: String, val pnr: String, val email: String, val fromScreen: String)
}
