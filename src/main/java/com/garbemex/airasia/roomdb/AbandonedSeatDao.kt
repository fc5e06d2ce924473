/*
 * Stores, lists and clears the seats saved with an abandoned cart.
 */
package com.garbemex.airasia.roomdb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable

@Dao interface AbandonedSeatDao {

    /**
     * A row with an existing primary key replaces the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSeat(abandonedSeatTable: AbandonedSeatTable)

    /**
     * Returns every saved seat, or an empty list when there are none.
     */
    @Query("SELECT * FROM abandoned_seat")
    suspend fun getSeats(): List<AbandonedSeatTable>

    /** Returns the number of rows removed. */
    @Query("DELETE FROM abandoned_seat")
    suspend fun deleteSeats(): Int
}
