package com.garbemex.airasia.model.entity.shoppingCart

import androidx.room.Entity

/** A seat left in the cart: one row per passenger and journey. */
@Entity(tableName = "abandoned_seat", primaryKeys = ["journeyKey", "passengerKey"])
data class AbandonedSeatTable(
    val currency: String,
    val isAssigned: Boolean,
    val journeyKey: String,
    val passengerKey: String,
    val unitKey: String,
    val isPaid: Boolean
)
