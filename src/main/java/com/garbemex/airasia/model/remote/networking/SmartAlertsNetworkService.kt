/*
 * Declares the POST that creates smart-alert subscriptions, sending a CreateSubscriptionRequest as
 * the body and returning the raw Retrofit Response for the caller to inspect.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SmartAlertsNetworkService {

    /**
     * The Content-Type header defaults to AAIAppHelper.contentType, but a caller may pass another
     * value.
     */
    @POST("/v3/api/subscriptions/create")
    suspend fun createSubscriptions(
        @Header("Content-Type") contentType: String = AAIAppHelper.contentType,
        @Body createSubscriptionRequest : CreateSubscriptionRequest
    ): Response<CreateSubscriptionResponse>

}
