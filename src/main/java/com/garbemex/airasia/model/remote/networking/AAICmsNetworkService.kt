/*
 * Declares the Retrofit endpoints that fetch page content models as JSON. Each is a suspend
 * function returning a Retrofit Response, so callers check the HTTP status and body themselves
 * instead of catching exceptions for non-2xx replies. Paths start with a slash, so Retrofit
 * resolves them against the host of the configured base URL and ignores any path that base URL
 * carries. Every method sends the same fixed User-Agent header. Most take no arguments; the
 * compare-fares, offer-list and offer-validation calls fill a path segment or query parameter from
 * a caller string.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.entity.AEMCountryCodeResponse
import com.garbemex.airasia.model.entity.AemFlightSearchAvailability
import com.garbemex.airasia.model.entity.AemHomeModel
import com.garbemex.airasia.model.entity.CompareFareResponse
import com.garbemex.airasia.model.entity.addons.AemPassengerInfoModel
import com.garbemex.airasia.model.entity.checkIn.CheckInConfModel
import com.garbemex.airasia.model.entity.checkIn.CheckInHomeModel
import com.garbemex.airasia.model.entity.checkIn.CheckInModel
import com.garbemex.airasia.model.entity.cms.BookingConfModel
import com.garbemex.airasia.model.entity.loginSignup.AemLoyaltyBenefits
import com.garbemex.airasia.model.entity.loginSignup.MyAccountModel
import com.garbemex.airasia.model.entity.offers.AemOffers
import com.garbemex.airasia.model.entity.offers.AemValidateOffers
import com.garbemex.airasia.model.entity.retroClaim.RetroClaimModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AAICmsNetworkService {

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/home.model.json")
    suspend fun getHomeModel(): Response<AemHomeModel>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/flight-availability.model.json")
    suspend fun getFlightSearchAvailabilityModel(): Response<AemFlightSearchAvailability>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/checkin-home.model.json")
    suspend fun getCheckInHomeModel(): Response<CheckInHomeModel>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/checkin.model.json")
    suspend fun getCheckInModel(): Response<CheckInModel>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/booking-confirmation.model.json")
    suspend fun getBookingConfModel(): Response<BookingConfModel>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/check-in-confirmation.model.json")
    suspend fun getCheckInConfModel(): Response<CheckInConfModel>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/my-account.model.json")
    suspend fun getMyAccountModel(): Response<MyAccountModel>

    /**
     * The currency string replaces {curr} and Retrofit URL-encodes it as one path segment, so
     * passing INR requests
     * /comparefares/INR/jcr:content/root/responsivegrid/compare_fares.model.json.
     */
    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/comparefares/{curr}/jcr:content/root/responsivegrid/compare_fares.model.json")
    suspend fun getCompareFareModel(@Path("curr") currency: String): Response<CompareFareResponse>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/guest-information.model.json")
    suspend fun getPassengerInfoModel(): Response<AemPassengerInfoModel>

    /**
     * offerIds is sent as one query value, so any set of ids has to be combined into this single
     * string by the caller; Retrofit encodes it into /bin/fetchoffers?offerIds=<value>.
     */
    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/bin/fetchoffers")
    suspend fun getOfferIds(
        @Query("offerIds") offerIds: String
    ): Response<AemOffers>

    /**
     * Unlike the other calls, this one declares a Content-Type header alongside the User-Agent,
     * even though the GET carries no body; the id goes in the offerId query parameter.
     */
    @Headers("Content-Type: application/json", "User-Agent: Air India Express com.garbemex.airasia")
    @GET("/bin/offerservlet")
    suspend fun getValidateOfferId(
        @Query("offerId") offerId: String
    ): Response<AemValidateOffers>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/loyalty-benefits-mb.model.json")
    suspend fun getLoyaltyBenefits(): Response<AemLoyaltyBenefits>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/countrycodes/jcr:content/root/responsivegrid/international_countr.model.json")
    suspend fun getCountryCodes(): Response<AEMCountryCodeResponse>

    @Headers("User-Agent: Air India Express com.garbemex.airasia")
    @GET("/retro-claim.model.json")
    suspend fun getRetroClaimModel(): Response<RetroClaimModel>
}
