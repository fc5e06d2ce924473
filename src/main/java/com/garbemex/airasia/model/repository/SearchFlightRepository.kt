/*
 * Holds the search criteria as LiveData that screens set and observe, and sends price-alert
 * subscriptions through apiCall. None of the fields has a value until a screen sets one.
 */
package com.garbemex.airasia.model.repository

import androidx.lifecycle.MutableLiveData
import com.garbemex.airasia.model.entity.DestinationResponse
import com.garbemex.airasia.model.entity.SourceResponse
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.remote.networking.SmartAlertsNetworkService
import com.garbemex.airasia.model.utility.JourneyType
import java.util.Calendar

/** The flight search the booking is made from (a Koin single, read by every screen of the flow), and price alerts on it. */
class SearchFlightRepository(private val smartAlertsService: SmartAlertsNetworkService) {
    /**
     * Takes nullable values so a screen can clear a chosen airport.
     */
    val origin = MutableLiveData<SourceResponse?>()
    val destination = MutableLiveData<DestinationResponse?>()
    val journeyType = MutableLiveData<JourneyType>()
    /**
     * The Calendar is kept by reference, so changing it after posting alters the stored date
     * without notifying observers.
     */
    val startDate = MutableLiveData<Calendar>()
    val returnDate = MutableLiveData<Calendar>()

    suspend fun createSubscriptions(request: CreateSubscriptionRequest) =
        apiCall { smartAlertsService.createSubscriptions(createSubscriptionRequest = request) }
}
