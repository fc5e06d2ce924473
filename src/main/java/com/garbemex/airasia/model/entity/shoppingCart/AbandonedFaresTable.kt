package com.garbemex.airasia.model.entity.shoppingCart

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A fare left in the cart: one row per journey. */
@Entity(tableName = "abandoned_fares")
data class AbandonedFaresTable(
    @PrimaryKey val journeyKey: String,
    val fareKey: String,
    val currency: String,
    val price: Double
)
