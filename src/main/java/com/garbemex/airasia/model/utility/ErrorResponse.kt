/*
 * Gson model of a server error body, in which every field may be null.
 */
package com.garbemex.airasia.model.utility

/** An error body as the servers send it. */
data class ErrorResponse(val errors: List<Error>? = null) {
    data class Error(val code: String? = null, val message: String? = null)
}
