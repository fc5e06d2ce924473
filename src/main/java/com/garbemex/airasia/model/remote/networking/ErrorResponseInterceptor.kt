/*
 * An OkHttp interceptor that passes every request through unchanged and logs the request and
 * response for replies with a client or server error status.
 */
package com.garbemex.airasia.model.remote.networking

import com.garbemex.airasia.model.utility.Utils

import okhttp3.Interceptor
import okhttp3.Response

class ErrorResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The range covers codes 400 through 511 inclusive, so 2xx and 3xx replies are never
        // logged.
        if (response.code() in 400..511) {
            Utils.printLog(
                "ErrorResponseInterceptor",
                "intercept code: " + response.code() + "\n request: " + response.request() + "\n response: " + response
            )
        }
        return response
    }
}
