/*
 * One immutable value per call outcome: the factories fix the status, and only error carries a
 * message and an optional HTTP code.
 */
package com.garbemex.airasia.model.utility

/** A call's state and result, as the screens observe it. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val code: Int? = null) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T? = null, code: Int? = null): Resource<T> =
            Resource(Status.ERROR, data, message, code)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
