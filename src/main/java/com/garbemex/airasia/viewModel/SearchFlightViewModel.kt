/*
 * Holds flight-search state for the booking screens. Origin, destination and journey type are read
 * once from SearchFlightRepository, and the dates are handed out straight from it, so the search's
 * LiveData are the repository's own instances. Alongside sit the price-alert panel's values, flags
 * for the cart and payment screens, and the terms page URL. Two server calls publish loading and
 * then a Resource. refreshCache reloads CMS content without reporting any outcome.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.CompareFareResponse
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionResponse
import com.garbemex.airasia.model.entity.smartAlerts.MonthYear
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.repository.SearchFlightRepository
import com.garbemex.airasia.model.utility.Resource
import kotlinx.coroutines.launch
import java.util.Calendar

class SearchFlightViewModel(
    private val cmsRepository: CmsRepository,
    private val searchFlightRepository: SearchFlightRepository
) : ViewModel() {

    // The search the booking is made from
    val origin = searchFlightRepository.origin
    /**
     * Read from the repository once, when the view model is built.
     */
    val destination = searchFlightRepository.destination
    val journeyType = searchFlightRepository.journeyType

    /**
     * Unlike the three properties above, the dates are read from the repository on every call.
     */
    fun getStartDate(): MutableLiveData<Calendar> = searchFlightRepository.startDate

    fun getReturnDate(): MutableLiveData<Calendar> = searchFlightRepository.returnDate

    /** The title of the screen under the price-alert panel, shown again when the panel closes. */
    var title: String = ""

    // Price-alert dates as the panel's tabs set them (request dates; month name; trip length, its unit and "About"/"Exactly")
    var onwardDateRange: String? = null
    var onwardSecondDateRanges: String? = null
    /**
     * Set by the month tab instead of a date range.
     */
    var monthYear: MonthYear? = null
    var returnDateRange: String? = null
    var returnSecondDateRanges: String? = null
    var tripDuration: String? = null
    var tripDurationLength: String? = null
    var tripDurationType: String? = null

    /** The summaries of the chosen departure and return dates. */
    var departureFinalValue: String? = null

    var returnFinalValue: String? = null

    /** The price alert that createSubscriptions creates. */
    val createSubscriptionResponse = MutableLiveData<Resource<CreateSubscriptionResponse>>()

    fun createSubscriptions(request: CreateSubscriptionRequest) {
        createSubscriptionResponse.value = Resource.loading()
        viewModelScope.launch {
            createSubscriptionResponse.value = searchFlightRepository.createSubscriptions(request)
        }
    }

    /** The cart started for the search; filled by the screens that start one. */
    val initiateCart = MutableLiveData<Resource<Any>>()

    /**
     * Set and cleared by the screens; nothing here reads it.
     */
    var initiateCartClicked = false

    /**
     * Empty when no special screen is in front; screens compare it against their own names.
     */
    var screenType: String = ""

    /** The page the terms-and-conditions destination shows. */
    val webUrl = MutableLiveData<String>()

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setWebUrl(url: String) {
        webUrl.value = url
    }

    /** The compare-fares table that getCompareFareModel fetches. */
    val compareFareResponse = MutableLiveData<Resource<CompareFareResponse>>()

    fun getCompareFareModel(currency: String) {
        compareFareResponse.value = Resource.loading()
        viewModelScope.launch {
            compareFareResponse.value = cmsRepository.getCompareFareModel(currency)
        }
    }

    /** Reloads the CMS content the screens keep. */
    fun refreshCache() {
        // Runs in viewModelScope, so clearing the view model cancels a reload in progress.
        viewModelScope.launch {
            try {
                cmsRepository.loadCmsModels()
            } catch (e: Exception) {
                // Failures are only printed; no LiveData reports them.
                e.printStackTrace()
            }
        }
    }
}
