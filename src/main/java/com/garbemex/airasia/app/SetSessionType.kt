/*
 * Holds the session type: anyone can read it, only setSessionType writes it, and it is null until
 * that first call.
 */
package com.garbemex.airasia.app

object SetSessionType {

    var currentType: SessionTypes? = null
        private set

    fun setSessionType(type: SessionTypes) {
        currentType = type
    }
}
