/*
 * Handles the calls on a booking retrieved by record locator and email. The PNR lookup and the
 * itinerary download unwrap their own responses, so a failed status takes its message from the
 * server's JSON error body through error(). The seat and fare calls go through apiCall and report
 * only the status text. Every method returns a Resource and catches exceptions.
 */
package com.garbemex.airasia.model.repository

import android.content.Context
import com.garbemex.airasia.model.entity.SeatBlockRequestWrapper
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.checkIn.PnrResponse
import com.garbemex.airasia.model.remote.networking.AAIBookingNetworkService
import com.garbemex.airasia.model.utility.ErrorResponse
import com.garbemex.airasia.model.utility.Resource
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.File

/** Bookings retrieved by PNR and their itineraries; the server's error bodies give the messages. */
class CheckInRepository(private val bookingService: AAIBookingNetworkService, private val context: Context) {

    /**
     * Same result shape as apiCall, but a failure's message comes from error() rather than the
     * bare status text.
     */
    suspend fun withPnrCheckInDetails(recordLocator: String, emailAddress: String): Resource<PnrResponse> = try {
        val response = bookingService.getPnrCheckInDetails(recordLocator, emailAddress)
        if (response.isSuccessful) Resource.success(response.body())
        else error(response)
    } catch (e: Exception) {
        Resource.error(e.message ?: e.toString())
    }

    /** Downloads the itinerary PDF into the cache folder; the result is the file's path. */
    suspend fun withPnrItenaryAsync(authToken: String, recordLocator: String, emailAddress: String): Resource<String> = try {
        val response = bookingService.getItinerary("Bearer $authToken", recordLocator, emailAddress)
        if (response.isSuccessful) {
            // One file per record locator, so a later download of the same booking overwrites it.
            val file = File(context.cacheDir, "itinerary_$recordLocator.pdf")
            // Reading and writing the bytes is blocking I/O, so it runs on the IO dispatcher; a
            // null body writes nothing.
            withContext(Dispatchers.IO) { response.body()?.bytes()?.let { file.writeBytes(it) } }
            Resource.success(if (file.exists()) file.path else "")
        } else error(response)
    } catch (e: Exception) {
        Resource.error(e.message ?: e.toString())
    }

    /**
     * Adds the Bearer prefix itself, so callers pass the bare token.
     */
    suspend fun getBookingTrips(authToken: String) = apiCall { bookingService.getBookingTrips("Bearer $authToken") }

    /** Holds the seat for the passenger on the retrieved booking's session. */
    suspend fun assignSeat(request: SeatBlockRequestWrapper) =
        apiCall { bookingService.holdSeat(request.anonymousToken, request.passengerKey, request.unitKey) }

    suspend fun deleteSeat(request: SeatDeselectRequest) = apiCall { bookingService.releaseSeat(request) }

    /** The amount due for the session's changes: the price of the seats it holds. */
    suspend fun getPaymentAmount(anonymousToken: String) = apiCall { bookingService.getFareBreakup(anonymousToken) }

    /** The first message of the error body, read as ErrorResponse, with the HTTP code. */
    private fun <T> error(response: Response<*>): Resource<T> {
        // string() consumes the error body, so it can be read only once; an IOException here
        // escapes to the caller's try, whose catch wraps it in a Resource.
        val body = response.errorBody()?.string()
        val errorResponse: ErrorResponse? = try {
            // Gson needs the TypeToken subclass to know the target type; malformed JSON throws a
            // JsonParseException subclass, caught below.
            Gson().fromJson(body, ErrorResponseType().type)
        } catch (e: JsonParseException) {
            null
        }
        // Example: an errors list whose first entry has message "Booking not found" gives that
        // text; an empty list or an unreadable body falls back to the status text.
        val message = errorResponse?.errors?.firstOrNull()?.message ?: response.message()
        return Resource.error(message, code = response.code())
    }
}
