// Stand-in (stubs/): the CMS. GET paths (JSON models, pages, PDFs, images) are served from stubs/server/content/cms/ (":" in a path is "_" on disk);
// offers are picked from content/cms/offers.json by the ids asked for.
package com.garbemex.airasia.stub

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class CmsRoutes : Routes {
    override fun answer(request: RecordedRequest, path: String): MockResponse? {
        if (request.method != "GET") return null
        fun offers() = contentJson("cms/offers.json")?.asJsonObject?.getAsJsonArray("offers")
        return when (path) {
            "/bin/fetchoffers" -> {
                val ids = request.query("offerIds").orEmpty().split(',').map { it.trim() }
                json(200, mapOf("offers" to offers()?.filter { it.asJsonObject["id"].asString in ids }))
            }
            "/bin/offerservlet" -> {
                val offer = offers()?.firstOrNull { it.asJsonObject["id"].asString == request.query("offerId") }
                json(200, mapOf("valid" to (offer != null), "offer" to offer))
            }
            else -> resource("cms" + path.replace(':', '_'))?.let {
                val type = when (path.substringAfterLast('.')) {
                    "json" -> "application/json"
                    "pdf" -> "application/pdf"
                    "png" -> "image/png"
                    else -> "text/html"
                }
                MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(it.readBytes()))
            }
        }
    }
}
