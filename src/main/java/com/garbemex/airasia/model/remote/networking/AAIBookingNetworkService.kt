/*
 * Declares the booking API as Retrofit suspend functions. Each returns a Response, so callers read
 * the status code and error body instead of catching HTTP errors. Tokens travel two ways: most
 * calls put the customer token, anonymous token or navToken in the Authorization header. The
 * wheelchair check and seat release send theirs in the JSON body instead. The PNR retrieval needs
 * no token and is the call that returns the anonymous token.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.entity.FareBreakupResponse
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailRequestWrapper
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailResponse
import com.garbemex.airasia.model.entity.checkIn.PnrBooking
import com.garbemex.airasia.model.entity.checkIn.PnrResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The booking API: bookings retrieved by PNR, the booking in session, its services and itinerary. */
interface AAIBookingNetworkService {

    /**
     * Both query values are required; the booking is found only by the pair of record locator and
     * email address.
     */
    @GET("/api/v1/booking/retrieve")
    suspend fun getPnrCheckInDetails(
        @Query("recordLocator") recordLocator: String,
        @Query("emailAddress") emailAddress: String
    ): Response<PnrResponse>

    /** The itinerary PDF of a booking of the signed-in customer. */
    @GET("/api/v1/booking/itinerary")
    suspend fun getItinerary(
        @Header("Authorization") authorization: String,
        @Query("recordLocator") recordLocator: String,
        @Query("emailAddress") emailAddress: String
    ): Response<ResponseBody>

    /** The signed-in customer's bookings. */
    @GET("/api/v1/customer/bookings")
    suspend fun getBookingTrips(@Header("Authorization") authorization: String): Response<List<PnrBooking>>

    /** Loads the booking of the anonymous token into the session. */
    @POST("/api/v1/booking/state")
    suspend fun bookingInState(@Header("Authorization") anonymousToken: String): Response<PnrResponse>

    /**
     * Sends the navToken in the JSON body rather than a header, unlike the other calls on the
     * booking in session.
     */
    @POST("/api/v1/ssr/wheelchair/availability")
    suspend fun getWheelchairSsrAvailability(
        @Body request: WheelChairSSRSAvailRequestWrapper
    ): Response<WheelChairSSRSAvailResponse>

    /** Holds a seat for a passenger of the booking in session. */
    @POST("/api/v1/booking/seat/hold")
    suspend fun holdSeat(
        @Header("Authorization") navToken: String,
        @Query("passengerKey") passengerKey: String,
        @Query("unitKey") unitKey: String
    ): Response<Unit>

    /**
     * Takes the booking's token from the body, so one call serves both token kinds. With
     * Response<Unit>, only the status matters, and Retrofit's Unit converter discards any body.
     */
    @POST("/api/v1/booking/seat/release")
    suspend fun releaseSeat(@Body request: SeatDeselectRequest): Response<Unit>

    /** The price of the booking in session with its held seats. */
    @GET("/api/v1/booking/fare-breakup")
    suspend fun getFareBreakup(@Header("Authorization") navToken: String): Response<FareBreakupResponse>
}
