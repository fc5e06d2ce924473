/*
 * Carries the manage seat screen's journey key, segment index and passenger index to and from a
 * Bundle, using the same keys in both directions.
 */
package com.garbemex.airasia.view.fragment.manage

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ManageSeatSelectionFragmentArgs(
    val journeyKey: String,
    val segIndex: Int,
    val pasIndex: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("journeyKey", this.journeyKey)
        result.putInt("segIndex", this.segIndex)
        result.putInt("pasIndex", this.pasIndex)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageSeatSelectionFragmentArgs {
            bundle.setClassLoader(ManageSeatSelectionFragmentArgs::class.java.classLoader)
            // All three arguments are required, as in the nav graph.
            val journeyKey = bundle.getString("journeyKey")
                ?: throw IllegalArgumentException("Required argument \"journeyKey\" is missing")
            // A journeyKey that is present but null is refused like a missing one. getInt would
            // give 0 for an absent key, so both index keys are checked before they are read.
            if (!bundle.containsKey("segIndex") || !bundle.containsKey("pasIndex")) {
                throw IllegalArgumentException("Required argument \"segIndex\" or \"pasIndex\" is missing")
            }
            return ManageSeatSelectionFragmentArgs(journeyKey, bundle.getInt("segIndex"), bundle.getInt("pasIndex"))
        }
    }
}
