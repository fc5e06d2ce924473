/*
 * Turns any suspending Retrofit call into a Resource, catching any Exception, so repositories
 * return failures as values instead of throwing them.
 */
package com.garbemex.airasia.model.repository

import com.garbemex.airasia.model.utility.Resource
import retrofit2.Response

/** Runs a server call: its body on success, else an error with the HTTP code or the failure's message. */
suspend fun <T> apiCall(call: suspend () -> Response<T>): Resource<T> = try {
    val response = call()
    // A 2xx status succeeds even with a null body; a 404 gives ERROR with the status text and code
    // 404, while a thrown exception gives no code.
    if (response.isSuccessful) Resource.success(response.body())
    else Resource.error(response.message(), code = response.code())
} catch (e: Exception) {
    Resource.error(e.message ?: e.toString())
}
