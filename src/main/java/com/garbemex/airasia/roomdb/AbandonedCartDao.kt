/*
 * Empties the abandoned-cart tables one statement at a time; Room implements each query, and the
 * Int return type gets the count of deleted rows.
 */
package com.garbemex.airasia.roomdb

import androidx.room.Dao
import androidx.room.Query

/** Clears the cart's tables; each call returns the number of rows removed. */
@Dao interface AbandonedCartDao {

    /**
     * Each method runs as its own transaction, so clearing a cart means calling them in turn, and
     * a failure partway leaves the earlier tables already empty.
     */
    @Query("DELETE FROM abandoned_passenger_names")
    suspend fun deletePassengerNames(): Int

    @Query("DELETE FROM abandoned_passengers")
    suspend fun deletePassengers(): Int

    @Query("DELETE FROM abandoned_passenger_info")
    suspend fun deletePassengerInfo(): Int

    @Query("DELETE FROM abandoned_address_detail")
    suspend fun deleteAddressDetail(): Int

    @Query("DELETE FROM abandoned_passenger_base_detail")
    suspend fun deletePassengerBaseDetail(): Int

    @Query("DELETE FROM abandoned_primary_contact")
    suspend fun deletePrimaryContact(): Int

    @Query("DELETE FROM abandoned_e_contact_detail")
    suspend fun deleteEContactDetail(): Int

    @Query("DELETE FROM abandoned_passenger_e_name_contact")
    suspend fun deletePassengerENameContact(): Int

    @Query("DELETE FROM abandoned_passenger_p_name_contact")
    suspend fun deletePassengerPNameContact(): Int

    @Query("DELETE FROM abandoned_company_detail")
    suspend fun deleteCompanyDetail(): Int

    @Query("DELETE FROM abandoned_ssrs")
    suspend fun deleteSSrs(): Int

    @Query("DELETE FROM abandoned_upgrade_ssrs")
    suspend fun deleteUpgradeSSrs(): Int

    @Query("DELETE FROM abandoned_bundles")
    suspend fun deleteBundles(): Int
}
