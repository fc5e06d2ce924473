/*
 * Declares the Room database for the abandoned cart: its sixteen entity tables and the DAOs
 * through which the app reads and writes them. Adding a table means listing its entity class in
 * the annotation.
 */
package com.garbemex.airasia.roomdb

import androidx.room.Database
import androidx.room.RoomDatabase
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedFaresTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedUpgradeTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengerNamesTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengersTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengerInfoTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedAddressDetailTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengerBaseDetailTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPrimaryContactTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedEContactDetailTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengerENameContactTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedPassengerPNameContactTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedCompanyDetailTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSSrsTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedUpgradeSSrsTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedBundlesTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable

/** The abandoned-cart store. */
@Database(
    entities = [AbandonedFaresTable::class, AbandonedUpgradeTable::class,
        AbandonedPassengerNamesTable::class, AbandonedPassengersTable::class, AbandonedPassengerInfoTable::class, AbandonedAddressDetailTable::class,
        AbandonedPassengerBaseDetailTable::class, AbandonedPrimaryContactTable::class, AbandonedEContactDetailTable::class, AbandonedPassengerENameContactTable::class,
        AbandonedPassengerPNameContactTable::class, AbandonedCompanyDetailTable::class, AbandonedSSrsTable::class, AbandonedUpgradeSSrsTable::class, AbandonedBundlesTable::class,
        AbandonedSeatTable::class],
    version = 1,
    exportSchema = false
)
/**
 * Room generates the implementation. Version 1 with exportSchema false means no schema file is
 * written, and any change to these entities needs a higher version plus a migration or a
 * destructive fallback, or else opening the database fails Room's integrity check.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room implements each abstract getter, returning a DAO bound to this database instance.
     */
    abstract fun tripSellDao(): TripSellDao
    abstract fun upgradableSSrsInfo(): UpgradableSSrsInfo
    abstract fun abandonedCartDao(): AbandonedCartDao
    abstract fun abandonedSeatDao(): AbandonedSeatDao
}
