package com.garbemex.airasia.model.repository

import com.garbemex.airasia.AppTest
import com.garbemex.airasia.model.utility.Status
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class CheckInRepositoryTest : AppTest() {

    @Test
    fun errorBodiesGiveTheServersMessageAndCode() = runBlocking {
        val repository = koin<CheckInRepository>()
        val notFound = repository.withPnrCheckInDetails("NOPE12", "asha.rao@example.com")
        assertEquals(Status.ERROR, notFound.status)
        assertEquals(404, notFound.code)
        assertEquals("No booking matches NOPE12 and this email", notFound.message)
        val expired = repository.withPnrItenaryAsync("stale-token", "ABC123", "asha.rao@example.com")
        assertEquals(Status.ERROR, expired.status)
        assertEquals(401, expired.code)
        assertEquals("Your session has expired", expired.message)
    }

    @Test
    fun aKnownBookingIsRetrievedAndItsItineraryDownloaded() = runBlocking {
        val repository = koin<CheckInRepository>()
        val booking = repository.withPnrCheckInDetails("abc123", "ASHA.RAO@example.com")
        assertEquals(Status.SUCCESS, booking.status)
        assertTrue(booking.data!!.anonymousToken!!.isNotEmpty())
        assertEquals(listOf("P1", "P2", "P3"), booking.data!!.data!!.passengers!!.map { it.passengerKey })
        val itinerary = repository.withPnrItenaryAsync("access-asha", "ABC123", "asha.rao@example.com")
        assertEquals(Status.SUCCESS, itinerary.status)
        val pdf = File(itinerary.data!!).readText()
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Itinerary ABC123") && pdf.contains("COK - DXB"))
    }
}
