/*
 * Declares the sign-in endpoints as Retrofit suspend calls returning Response, so a failed status
 * is read rather than thrown.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.entity.loginSignup.TokenResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/** Sign-in: token refresh, the customer's profile, sign-out. */
interface AAILoginNetworkService {

    /**
     * Sends the refresh token in the body with no Authorization header, so the call does not
     * depend on the current access token.
     */
    @POST("/api/v1/auth/refresh-token")
    suspend fun refreshToken(@Body refreshTokenRequest: RefreshTokenRequest): Response<TokenResponse>

    /**
     * Takes the full Authorization header value, so the caller adds any scheme prefix before
     * passing the token.
     */
    @GET("/api/v3/customer")
    suspend fun fetchCustomerV3(@Header("Authorization") authorization: String): Response<FetchCustomerResponseV3>

    /**
     * Returns the raw ResponseBody, which Retrofit leaves unparsed; the reply's content is not
     * interpreted here.
     */
    @POST("/api/v1/auth/sign-out")
    suspend fun signOutUser(@Header("Authorization") authorization: String): Response<ResponseBody>
}
