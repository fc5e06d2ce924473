/*
 * Wraps two booking-service calls on a manage-booking session in apiCall: reading the booking in
 * its current state and asking for wheelchair SSR availability.
 */
package com.garbemex.airasia.model.repository

import com.garbemex.airasia.model.entity.WheelChairSSRSAvailRequestWrapper
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService

class ManageRepository(private val bookingService: AAIBookingNetworkService) {

    suspend fun bookingInState(anonymousToken: String) = apiCall { bookingService.bookingInState(anonymousToken) }

    suspend fun postWheelchairSsrKey(request: WheelChairSSRSAvailRequestWrapper) =
        apiCall { bookingService.getWheelchairSsrAvailability(request) }
}
