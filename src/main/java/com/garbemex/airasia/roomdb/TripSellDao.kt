/*
 * Room access to the abandoned_fares table; each call suspends, so callers run it from a
 * coroutine.
 */
package com.garbemex.airasia.roomdb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedFaresTable

@Dao interface TripSellDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTripSell(tripAbandonedFaresEntity: AbandonedFaresTable)

    @Delete
    suspend fun deleteTripSell(tripAbandonedFaresEntity: AbandonedFaresTable)

    @Query("SELECT * FROM abandoned_fares")
    suspend fun getTripSell() : List<AbandonedFaresTable>

    /**
     * Clears the whole table and returns how many rows were deleted, zero when it was already
     * empty.
     */
    @Query("DELETE FROM abandoned_fares")
    suspend fun deleteFares() : Int
}
