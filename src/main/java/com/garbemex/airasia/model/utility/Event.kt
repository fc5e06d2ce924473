/*
 * Lets a LiveData observer act on a value once, even when the same value is delivered to it again.
 */
package com.garbemex.airasia.model.utility

/** Wraps a LiveData value that is to be acted on once (a download to open, a message to show). */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /** The content the first time it is asked for, null after that. */
    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) null else {
            hasBeenHandled = true
            content
        }
}
