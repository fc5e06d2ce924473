// Stand-in (stubs/): sign-in and the booking API that MainActivity's view models call. Not the real services.
// Sign-in is a plain stand-in: the customers of content/signin/customers.json, each with the tokens of a past
// login; a refresh gives a new access token. Bookings come from content/booking/bookings.json: a retrieval by
// PNR and email opens a session (anonymous token) on the booking, kept in memory.
package com.garbemex.airasia.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.UUID

class MainRoutes : Routes {
    /** Sessions opened on bookings: anonymous token -> record locator. */
    private val sessions = mutableMapOf<String, String>()

    /** Access tokens issued by refresh, with the customer's refresh token. */
    private val issued = mutableMapOf<String, String>()
    private val signedOut = mutableSetOf<String>()

    private fun customers(): List<JsonObject> =
        contentJson("signin/customers.json")?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    /** The customer whose valid access token the request's Bearer header carries. */
    private fun customer(request: RecordedRequest): JsonObject? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        if (token in signedOut) return null
        return customers().firstOrNull { it["accessToken"].asString == token || issued[token] == it["refreshToken"].asString }
    }

    override fun answer(request: RecordedRequest, path: String): MockResponse? = when ("${request.method} $path") {
        "POST /api/v1/auth/refresh-token" -> {
            val refreshToken = request.bodyJson()?.asJsonObject?.get("refreshToken")?.asString
            if (customers().none { it["refreshToken"].asString == refreshToken }) {
                error(401, "invalidToken", "The refresh token is not valid")
            } else {
                val token = UUID.randomUUID().toString()
                issued[token] = refreshToken!!
                json(200, mapOf("accessToken" to token))
            }
        }
        "GET /api/v3/customer" -> customer(request)?.let { json(200, it["profile"]) } ?: unauthorized()
        "POST /api/v1/auth/sign-out" -> customer(request)?.let {
            signedOut += request.getHeader("Authorization")!!.removePrefix("Bearer ")
            json(200, mapOf("signedOut" to true))
        } ?: unauthorized()
        "GET /api/v1/customer/bookings" -> customer(request)?.let { customer ->
            val email = customer.getAsJsonObject("profile")["primaryEmailId"].asString
            json(200, bookings().filter { emailOf(it).equals(email, ignoreCase = true) })
        } ?: unauthorized()
        "GET /api/v1/booking/retrieve" -> {
            val booking = booking(request.query("recordLocator"), request.query("emailAddress"))
            if (booking == null) {
                error(404, "bookingNotFound", "No booking matches ${request.query("recordLocator")} and this email")
            } else {
                val token = UUID.randomUUID().toString()
                sessions[token] = booking["recordLocator"].asString
                json(200, mapOf("anonymousToken" to token, "data" to booking))
            }
        }
        "GET /api/v1/booking/itinerary" -> {
            val customer = customer(request)
            val booking = booking(request.query("recordLocator"), request.query("emailAddress"))
            when {
                customer == null -> unauthorized()
                booking == null -> error(404, "bookingNotFound", "No booking matches ${request.query("recordLocator")} and this email")
                else -> MockResponse().setHeader("Content-Type", "application/pdf").setBody(Buffer().write(itinerary(booking)))
            }
        }
        "POST /api/v1/booking/state" -> {
            val token = request.getHeader("Authorization")
            forToken(token)?.let { json(200, mapOf("anonymousToken" to token, "data" to it)) }
                ?: error(401, "sessionNotFound", "No booking session for this token")
        }
        "POST /api/v1/ssr/wheelchair/availability" -> {
            val booking = forToken(request.bodyJson()?.asJsonObject?.get("navToken")?.asString)
            if (booking == null) error(401, "sessionNotFound", "No booking session for this token")
            else json(200, mapOf("ssrKeys" to wheelchairKeys(booking)))
        }
        else -> null
    }

    private fun bookings(): List<JsonObject> =
        contentJson("booking/bookings.json")?.asJsonArray?.map { it.asJsonObject }.orEmpty()

    private fun emailOf(booking: JsonObject): String? =
        booking.getAsJsonObject("contacts")?.getAsJsonObject("p")?.get("emailAddress")?.asString

    private fun find(recordLocator: String?): JsonObject? =
        bookings().firstOrNull { it["recordLocator"].asString.equals(recordLocator, ignoreCase = true) }

    /** The booking of a session token, or null. */
    private fun forToken(token: String?): JsonObject? = sessions[token]?.let { find(it) }

    private fun booking(recordLocator: String?, email: String?): JsonObject? =
        find(recordLocator)?.takeIf { emailOf(it).equals(email, ignoreCase = true) }

    /** One wheelchair SSR key per passenger and segment: WCHR|passenger|origin-destination. */
    private fun wheelchairKeys(booking: JsonObject): List<String> =
        booking.getAsJsonArray("journeys").flatMap { journey ->
            journey.asJsonObject.getAsJsonArray("segments").flatMap { segment ->
                val designator = segment.asJsonObject.getAsJsonObject("designator")
                val route = designator["origin"].asString + "-" + designator["destination"].asString
                segment.asJsonObject.getAsJsonObject("passengerSegment").keySet().map { "WCHR|$it|$route" }
            }
        }

    /** A one-page PDF listing the booking's PNR and flights. */
    private fun itinerary(booking: JsonObject): ByteArray {
        val lines = listOf("Itinerary ${booking["recordLocator"].asString}") +
                (booking["journeys"] as JsonArray).map {
                    val d = it.asJsonObject.getAsJsonObject("designator")
                    "${d["origin"].asString} - ${d["destination"].asString}  ${d["departure"].asString}"
                }
        val text = lines.mapIndexed { i, line -> "BT /F1 12 Tf 50 ${780 - 20 * i} Td (${line}) Tj ET" }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.US_ASCII)
    }
}
