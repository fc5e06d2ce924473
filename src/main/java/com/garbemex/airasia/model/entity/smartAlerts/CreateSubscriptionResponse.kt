package com.garbemex.airasia.model.entity.smartAlerts

/** The created price alert: the page where the subscriber manages all alerts. */
data class CreateSubscriptionResponse(val manage_subscriptions_url: String?)
