/*
 * Exercises the abandoned cart's three Room DAOs through Koin. An insert replaces a row that
 * shares its key, a delete removes the given row, and the clear calls report how many rows they
 * removed.
 */
package com.garbemex.airasia.roomdb

import com.garbemex.airasia.AppTest
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedFaresTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedUpgradeTable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AbandonedCartDaoTest : AppTest() {

    @Test
    fun faresAreReplacedDeletedListedAndCleared() = runBlocking {
        val dao = koin<TripSellDao>()
        // Inserts journey J1 twice: the F2 row replaces the F1 row, so two rows remain in all.
        dao.insertTripSell(AbandonedFaresTable("J1", "F1", "INR", 4500.0))
        dao.insertTripSell(AbandonedFaresTable("J1", "F2", "INR", 5200.0))
        dao.insertTripSell(AbandonedFaresTable("J2", "F3", "INR", 3100.0))
        assertEquals(listOf("F2", "F3"), dao.getTripSell().sortedBy { it.journeyKey }.map { it.fareKey })
        dao.deleteTripSell(AbandonedFaresTable("J2", "F3", "INR", 3100.0))
        assertEquals(listOf("J1"), dao.getTripSell().map { it.journeyKey })
        // One row is left, so the first clear reports 1 and a second finds nothing.
        assertEquals(1, dao.deleteFares())
        assertEquals(0, dao.deleteFares())
    }

    @Test
    fun upgradeSsrsAreReplacedDeletedListedAndCleared() = runBlocking {
        val dao = koin<UpgradableSSrsInfo>()
        dao.insertUpgradableSSrsInfo(AbandonedUpgradeTable("S1", "P1", "UPGR", 900.0))
        // Reuses key S1 with a new price, so 1200.0 replaces 900.0.
        dao.insertUpgradableSSrsInfo(AbandonedUpgradeTable("S1", "P1", "UPGR", 1200.0))
        dao.insertUpgradableSSrsInfo(AbandonedUpgradeTable("S2", "P2", "UPGR", 900.0))
        assertEquals(listOf(1200.0, 900.0), dao.getUpgradableSSrsInfo().sortedBy { it.ssrKey }.map { it.price })
        // Deleting by entity removes the S1 row; S2 stays.
        dao.deleteUpgradableSSrsInfo(AbandonedUpgradeTable("S1", "P1", "UPGR", 1200.0))
        assertEquals(listOf("S2"), dao.getUpgradableSSrsInfo().map { it.ssrKey })
        assertEquals(1, dao.delete())
        assertEquals(0, dao.getUpgradableSSrsInfo().size)
    }

    @Test
    fun seatsAreReplacedPerPassengerAndJourneyListedAndCleared() = runBlocking {
        val dao = koin<AbandonedSeatDao>()
        dao.insertSeat(AbandonedSeatTable("INR", false, "J1", "P1", "J1-0-1A", false))
        // Same passenger and journey, so the 4C seat replaces the 1A seat. P2's seat on the next
        // line is a separate row.
        dao.insertSeat(AbandonedSeatTable("INR", false, "J1", "P1", "J1-0-4C", false))
        dao.insertSeat(AbandonedSeatTable("INR", false, "J1", "P2", "J1-0-4D", false))
        assertEquals(listOf("J1-0-4C", "J1-0-4D"), dao.getSeats().sortedBy { it.passengerKey }.map { it.unitKey })
        // Two rows were left, one per passenger.
        assertEquals(2, dao.deleteSeats())
    }
}
