// Stand-in for the servers the app talks to (CMS, SSO, sign-in, booking API, price alerts). Not the real services:
// a small local server (okhttp's MockWebServer) whose answers are computed from the data files in
// stubs/server/content/ and from each request, keeping state in memory. Tests start it; the README shows how to
// run it alone:  mvn -q test-compile exec:java -Dexec.classpathScope=test
//                    -Dexec.mainClass=com.garbemex.airasia.stub.StubServerKt
package com.garbemex.airasia.stub

import com.google.gson.Gson
import com.google.gson.JsonElement
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** One group of endpoints: answers the requests it knows, null for the others. */
interface Routes {
    fun answer(request: RecordedRequest, path: String): MockResponse?
}

class StubServer {
    private val server = MockWebServer()

    /** Every group of endpoints, tried in order. */
    val routes: List<Routes> = listOf(
        SsoRoutes(),
        MainRoutes(),
        SeatRoutes(),
        CmsRoutes()
    )

    val url: String get() = server.url("/").toString().trimEnd('/')

    fun start(port: Int = 0): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.substringBefore('?')
                return routes.firstNotNullOfOrNull { it.answer(request, path) }
                    ?: error(404, "notFound", "No such resource: $path")
            }
        }
        server.start(port)
        return this
    }

    fun shutdown() = server.shutdown()
}

val gson = Gson()

fun json(code: Int, body: Any): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

/** The error body of the services: one error with its code and message. */
fun error(code: Int, errorCode: String, message: String) =
    json(code, mapOf("errors" to listOf(mapOf("code" to errorCode, "message" to message))))

fun unauthorized() = error(401, "sessionExpired", "Your session has expired")

/** A file of stubs/server/content, or null. */
fun resource(name: String): java.net.URL? = StubServer::class.java.classLoader.getResource("stub-content/$name")

/** A data file of stubs/server/content, or null. */
fun content(name: String): String? = resource(name)?.readText()

fun contentJson(name: String): JsonElement? = content(name)?.let { gson.fromJson(it, JsonElement::class.java) }

fun RecordedRequest.query(name: String): String? = requestUrl?.queryParameter(name)

fun RecordedRequest.bodyJson(): JsonElement? =
    body.readUtf8().takeIf { it.isNotBlank() }?.let { gson.fromJson(it, JsonElement::class.java) }

/** Runs the stand-in on the port of AAIAppHelper's default setting (or the one given) until stopped. */
fun main(args: Array<String>) {
    val stub = StubServer().start(args.firstOrNull()?.toInt() ?: 8089)
    println("stand-in server at ${stub.url}")
    Thread.currentThread().join()
}
