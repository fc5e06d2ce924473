/*
 * Fetches the signed-in customer's trips and downloads an itinerary. Each call goes through
 * CheckInRepository in viewModelScope, publishing a loading state first and then the repository's
 * Resource.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbemex.airasia.model.entity.checkIn.PnrBooking
import com.garbemex.airasia.model.repository.CheckInRepository
import com.garbemex.airasia.model.utility.Event
import com.garbemex.airasia.model.utility.Resource
import kotlinx.coroutines.launch

/** The signed-in customer's trips and their itinerary downloads. */
class ItineraryViewModel(private val checkInRepository: CheckInRepository) : ViewModel() {

    /**
     * Holds the last trips result. A new call resets it to loading before the request goes out.
     */
    val bookingTrips = MutableLiveData<Resource<List<PnrBooking>>>()

    /** The downloaded itinerary's local path, each result handled once. */
    val itineraryUrl = MutableLiveData<Event<Resource<String>>>()

    fun getBookingTrips(authToken: String) {
        bookingTrips.value = Resource.loading()
        viewModelScope.launch { bookingTrips.value = checkInRepository.getBookingTrips(authToken) }
    }

    /**
     * The loading state and the result are each wrapped in a fresh Event, so an observer that
     * consumes events sees each one once.
     */
    fun downloadItinerary(authToken: String, recordLocator: String, emailAddress: String) {
        itineraryUrl.value = Event(Resource.loading())
        viewModelScope.launch {
            itineraryUrl.value = Event(checkInRepository.withPnrItenaryAsync(authToken, recordLocator, emailAddress))
        }
    }
}
