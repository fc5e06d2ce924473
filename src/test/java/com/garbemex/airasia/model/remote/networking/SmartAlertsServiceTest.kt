package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.AppTest
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.smartAlerts.Address
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.InboundDates
import com.garbemex.airasia.model.entity.smartAlerts.OutboundDates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class SmartAlertsServiceTest : AppTest() {

    private val request = CreateSubscriptionRequest(
        Address(AAIAppHelper.medium, "asha.rao@example.com"), AAIAppHelper.cabin, AAIAppHelper.cultureCode, "DXB",
        InboundDates("one_way"), "COK", OutboundDates("2030-05-31", "2030-05-01", "range"),
        AAIAppHelper.partnerId, AAIAppHelper.triggerLabel, AAIAppHelper.smartAlertsApiKey
    )

    @Test
    fun createsASubscriptionOnTheServer() = runBlocking {
        val created = koin<SmartAlertsNetworkService>().createSubscriptions(createSubscriptionRequest = request)
        assertTrue(created.body()!!.manage_subscriptions_url!!.endsWith("/subscriptions/manage?email=asha.rao%40example.com"))
    }
}
