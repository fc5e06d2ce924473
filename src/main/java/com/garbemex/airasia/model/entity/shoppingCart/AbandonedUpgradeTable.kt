package com.garbemex.airasia.model.entity.shoppingCart

import androidx.room.Entity
import androidx.room.PrimaryKey

/** An upgrade SSR left in the cart. */
@Entity(tableName = "abandoned_upgrade")
data class AbandonedUpgradeTable(
    @PrimaryKey val ssrKey: String,
    val passengerKey: String,
    val ssrCode: String,
    val price: Double
)
