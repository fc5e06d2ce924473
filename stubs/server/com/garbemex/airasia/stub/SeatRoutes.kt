// Stand-in (stubs/): the booking API's seat endpoints for the booking in session (navToken, or a retrieved booking's
// anonymous token) and the price-alert service. Not the real services. Held seats are kept in memory per session; the fare breakup prices them from the
// seat maps of content/booking/seatmaps.json (journey key -> one seat map per segment). A price alert is checked
// and kept in memory, and answered from its request.
package com.garbemex.airasia.stub

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class SeatRoutes : Routes {
    /** Session token -> unit key -> passenger key, for every held seat. */
    private val held = mutableMapOf<String, MutableMap<String, String>>()

    /** Price-alert subscriptions by email address. */
    private val subscriptions = mutableMapOf<String, MutableList<JsonObject>>()

    private class Seat(val segment: String, val unit: JsonObject) {
        fun price(passengerKey: String?): Double? = unit.getAsJsonArray("unitFare").map { it.asJsonObject }
            .firstOrNull { it["passengerKey"].asString == passengerKey }?.get("price")?.asDouble
    }

    /** Every seat of the seat maps by unit key, with its journey and segment. */
    private fun seats(): Map<String, Seat> {
        val seats = mutableMapOf<String, Seat>()
        contentJson("booking/seatmaps.json")?.asJsonObject?.entrySet()?.forEach { (journeyKey, segments) ->
            segments.asJsonArray.forEachIndexed { segmentIndex, item ->
                item.asJsonObject.getAsJsonObject("seatMap").getAsJsonArray("decks").forEach { deck ->
                    deck.asJsonObject.getAsJsonArray("compartments").forEach { compartment ->
                        compartment.asJsonObject.getAsJsonArray("units").forEach {
                            val unit = it.asJsonObject
                            seats[unit["unitKey"].asString] = Seat("$journeyKey/$segmentIndex", unit)
                        }
                    }
                }
            }
        }
        return seats
    }

    override fun answer(request: RecordedRequest, path: String): MockResponse? = when ("${request.method} $path") {
        "POST /api/v1/booking/seat/hold" -> hold(request.getHeader("Authorization"), request.query("passengerKey"), request.query("unitKey"))
        "POST /api/v1/booking/seat/release" -> {
            val body = request.bodyJson()?.asJsonObject
            val token = (body?.get("navToken") ?: body?.get("anonymousToken"))?.asString
            val unitKey = body?.get("unitKey")?.asString
            val holder = held[token]?.get(unitKey)
            if (holder == null || holder != body?.get("passengerKey")?.asString) {
                error(404, "seatNotHeld", "The passenger holds no such seat")
            } else {
                held[token]!!.remove(unitKey)
                json(200, mapOf("released" to unitKey))
            }
        }
        "GET /api/v1/booking/fare-breakup" -> {
            val token = request.getHeader("Authorization")
            if (token.isNullOrEmpty()) {
                unauthorized()
            } else {
                val seats = seats()
                val total = held[token].orEmpty().entries.sumOf { (unitKey, passengerKey) -> seats[unitKey]?.price(passengerKey) ?: 0.0 }
                json(200, mapOf("totalAmount" to total))
            }
        }
        "POST /v3/api/subscriptions/create" -> subscribe(request.bodyJson()?.asJsonObject ?: JsonObject(), request)
        else -> null
    }

    /** A seat is held for one passenger of one session; holding another on the same segment releases the first. */
    private fun hold(token: String?, passengerKey: String?, unitKey: String?): MockResponse {
        val seats = seats()
        val seat = seats[unitKey]
        return when {
            token.isNullOrEmpty() -> unauthorized()
            seat == null || seat.price(passengerKey) == null -> error(404, "seatNotFound", "No such seat for the passenger")
            !seat.unit["assignable"].asBoolean || seat.unit["availability"].asString != "Open" ||
                held.any { (session, units) -> session != token && unitKey in units } ||
                held[token]?.get(unitKey).let { it != null && it != passengerKey } ->
                error(409, "seatNotAvailable", "The seat is taken")
            else -> {
                val seatsOfSession = held.getOrPut(token) { mutableMapOf() }
                seatsOfSession.entries.removeAll { (key, holder) -> holder == passengerKey && seats[key]?.segment == seat.segment }
                seatsOfSession[unitKey!!] = passengerKey!!
                json(200, mapOf("held" to unitKey, "passengerKey" to passengerKey))
            }
        }
    }

    private fun subscribe(body: JsonObject, request: RecordedRequest): MockResponse {
        val email = body.getAsJsonObject("address")?.get("address")?.asString
        val outbound = body.getAsJsonObject("outboundDates")
        val inbound = body.getAsJsonObject("inboundDates")
        fun JsonObject.text(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        fun JsonObject.hasRange() = text("startDate").isNotEmpty() && text("endDate").isNotEmpty()
        val datesValid = when (outbound?.text("scheduleType")) {
            "range" -> outbound.hasRange()
            "month" -> outbound.get("month")?.asInt in 1..12
            "anytime" -> true
            else -> false
        } && when (inbound?.text("scheduleType")) {
            "range" -> inbound.hasRange()
            "trip_length" -> inbound.get("minDuration")?.asInt != null
            "one_way" -> true
            else -> false
        }
        if (email == null || !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) || !datesValid ||
            body.text("origin").isEmpty() || body.text("destination").isEmpty()
        ) {
            return error(400, "invalidSubscription", "The subscription is not valid")
        }
        subscriptions.getOrPut(email) { mutableListOf() } += body
        val manageUrl = request.requestUrl!!.newBuilder().encodedPath("/subscriptions/manage").query(null)
            .addQueryParameter("email", email).build()
        return json(200, mapOf("manage_subscriptions_url" to manageUrl.toString()))
    }
}
