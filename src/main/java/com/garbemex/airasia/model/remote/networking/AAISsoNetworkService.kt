/*
 * Declares the POST that exchanges an SSORequest body for an SSOResponse. Its content-type, origin
 * and client credential headers default to values from AAIAppHelper, so callers normally pass only
 * the request body.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.SSORequest
import com.garbemex.airasia.model.entity.SSOResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Header

interface AAISsoNetworkService {
    /**
     * Kotlin evaluates these defaults at each call, so later changes to the AAIAppHelper values
     * apply to later requests.
     */
    @POST("/api/v1/sso/access-token/YOUR_SSO_ACCESS_TOKEN")
    suspend fun getSsoResponse(
        @Header("ContentType") contentType: String = AAIAppHelper.contentType,
        @Header("Access-Control-Allow-Origin") accessControlAllowOrigin: String = AAIAppHelper.accessControlAllowOrigin,
        @Header("Client-Id") clientId: String = AAIAppHelper.clientIdSSO,
        @Header("Client-Secret") clientSecret: String = AAIAppHelper.clientSecretSSO,
        @Body ssoRequest: SSORequest
    ): Response<SSOResponse>
}
