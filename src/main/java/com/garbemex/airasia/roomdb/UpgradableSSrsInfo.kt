/*
 * Room access to the abandoned_upgrade table: store, list, remove one, or clear all
 * AbandonedUpgradeTable rows, each as a suspending call.
 */
package com.garbemex.airasia.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedUpgradeTable

@Dao interface UpgradableSSrsInfo {

    /**
     * A row whose primary key matches an existing one overwrites it rather than failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUpgradableSSrsInfo(abandonedUpgradeTable: AbandonedUpgradeTable)

    @Delete
    suspend fun deleteUpgradableSSrsInfo(abandonedUpgradeTable: AbandonedUpgradeTable)

    @Query("SELECT * FROM abandoned_upgrade")
    suspend fun getUpgradableSSrsInfo() : List<AbandonedUpgradeTable>

    @Query("DELETE FROM abandoned_upgrade")
    suspend fun delete() : Int
}
