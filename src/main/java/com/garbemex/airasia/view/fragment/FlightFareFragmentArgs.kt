/*
 * Wraps one boolean navigation argument, isSmeFare, in a Bundle and reads it back; toBundle and
 * fromBundle must use the same key string.
 */
package com.garbemex.airasia.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class FlightFareFragmentArgs(val isSmeFare: Boolean = false) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isSmeFare", this.isSmeFare)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlightFareFragmentArgs {
            bundle.setClassLoader(FlightFareFragmentArgs::class.java.classLoader)
            // A missing key yields false, matching the constructor default, so a Bundle without
            // this argument still parses.
            val isSmeFare: Boolean = if (bundle.containsKey("isSmeFare")) {
                bundle.getBoolean("isSmeFare")
            } else {
                false
            }

            return FlightFareFragmentArgs(isSmeFare)
        }
    }
}
