/*
 * Calls the Retrofit services resolved from Koin against StubServer and checks their responses.
 * Every CMS model endpoint must succeed with a body. The SSO endpoint must grant a token only with
 * the right client secret. A failed response must be logged by the error interceptor while its
 * body stays readable.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.AppTest
import com.garbemex.airasia.model.entity.SSORequest
import com.garbemex.airasia.model.utility.ErrorResponse
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class NetworkServicesTest : AppTest() {

    @Test
    fun cmsServiceReturnsEachModelFromTheContent() = runBlocking {
        val cms = koin<AAICmsNetworkService>()
        val home = cms.getHomeModel()
        assertTrue(home.body()!!.items.root.items.footer.copyRightText!!.contains("Privacy Policy"))
        val seatList = cms.getPassengerInfoModel().body()!!.items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList
        assertEquals("Hot Seat", seatList.first().seatID)
        // Each call runs while the list is built, in this order.
        val others = listOf(
            cms.getFlightSearchAvailabilityModel(), cms.getCheckInHomeModel(), cms.getCheckInModel(),
            cms.getBookingConfModel(), cms.getCheckInConfModel(), cms.getMyAccountModel(), cms.getLoyaltyBenefits(),
            cms.getCountryCodes(), cms.getRetroClaimModel(), cms.getOfferIds("OFF10,BAG5"), cms.getValidateOfferId("OFF20")
        )
        // Uses the request URL as the failure message, so it names the endpoint that failed.
        others.forEach { assertTrue(it.raw().request().url().toString(), it.isSuccessful && it.body() != null) }
    }

    @Test
    fun ssoServiceIssuesAnAccessTokenToAKnownClientOnly() = runBlocking {
        val sso = koin<AAISsoNetworkService>()
        // Uses the default client secret, which is accepted.
        val granted = sso.getSsoResponse(ssoRequest = SSORequest("guest@example.com", "secret"))
        assertTrue(granted.isSuccessful)
        assertTrue(granted.body()!!.accessToken!!.isNotEmpty())
        // Only the client secret differs from the granted call, so the 401 comes from it.
        val refused = sso.getSsoResponse(clientSecret = "wrong", ssoRequest = SSORequest("guest@example.com", "secret"))
        assertEquals(401, refused.code())
    }

    @Test
    fun errorResponsesAreLoggedAndLeftReadable() = runBlocking {
        // Cleared first so single() sees only this call's log line.
        ShadowLog.clear()
        val missing = koin<AAICmsNetworkService>().getCompareFareModel("XYZ")
        assertEquals(404, missing.code())
        assertTrue(ShadowLog.getLogsForTag("ErrorResponseInterceptor").single().msg.startsWith("intercept code: 404"))
        // The interceptor must leave the error body unconsumed for this read to succeed.
        val error = Gson().fromJson(missing.errorBody()!!.string(), ErrorResponse::class.java)
        assertNotNull(error.errors!!.single().message)
    }
}
