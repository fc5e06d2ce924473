// Stand-in (stubs/): the SSO server. A known client (content/sso/clients.json) gets a fresh access token for the
// user named in the body; any other client is refused.
package com.garbemex.airasia.stub

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID

class SsoRoutes : Routes {
    override fun answer(request: RecordedRequest, path: String): MockResponse? {
        if (request.method != "POST" || !path.startsWith("/api/v1/sso/access-token/")) return null
        val clients = contentJson("sso/clients.json")?.asJsonObject
        val secret = clients?.get(request.getHeader("Client-Id").orEmpty())?.asString
        val user = request.bodyJson()?.asJsonObject?.get("userName")?.asString
        if (secret == null || secret != request.getHeader("Client-Secret") || user.isNullOrEmpty()) {
            return error(401, "unauthorized", "Unknown client or user")
        }
        return json(200, mapOf("accessToken" to UUID.randomUUID().toString(), "expiresIn" to 3600))
    }
}
