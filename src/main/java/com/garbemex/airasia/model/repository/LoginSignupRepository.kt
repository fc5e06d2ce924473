/*
 * Passes token refresh, customer fetch, sign-out and country-code lookups through apiCall, so each
 * returns a Resource.
 */
package com.garbemex.airasia.model.repository

import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.remote.networking.AAICmsNetworkService
import com.garbemex.airasia.model.remote.networking.AAILoginNetworkService

class LoginSignupRepository(
    private val loginService: AAILoginNetworkService,
    private val cmsService: AAICmsNetworkService
) {
    suspend fun refreshToken(refreshTokenRequest: RefreshTokenRequest) =
        apiCall { loginService.refreshToken(refreshTokenRequest) }

    /**
     * The caller supplies the whole header, prefix included, whereas signOutUser adds "Bearer "
     * itself.
     */
    suspend fun fetchCustomerV3(authorization: String) = apiCall { loginService.fetchCustomerV3(authorization) }

    suspend fun signOutUser(accessToken: String) = apiCall { loginService.signOutUser("Bearer $accessToken") }

    suspend fun getCountryCodes() = apiCall { cmsService.getCountryCodes() }
}
