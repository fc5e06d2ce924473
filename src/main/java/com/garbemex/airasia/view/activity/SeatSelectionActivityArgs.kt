/*
 * Carries the seat-selection screen's arguments to and from a Bundle: passenger index, journey
 * key, segment index, passenger keys and session token. toBundle writes exactly the keys that
 * fromBundle reads back, so renaming a key on one side alone makes fromBundle throw.
 */
package com.garbemex.airasia.view.activity

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class SeatSelectionActivityArgs(
    val pasIndex: Int,
    val journeyKey: String,
    val segmentIndex: Int,
    val passengerKeys: Array<String>,
    val navToken: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Keys must match the ones read in fromBundle.
        result.putInt("pasIndex", this.pasIndex)
        result.putString("journeyKey", this.journeyKey)
        result.putInt("segmentIndex", this.segmentIndex)
        result.putStringArray("passengerKeys", this.passengerKeys)
        result.putString("navToken", this.navToken)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SeatSelectionActivityArgs {
            // Lets the bundle use the app's class loader when it unparcels its values.
            bundle.setClassLoader(SeatSelectionActivityArgs::class.java.classLoader)
            // Every argument is required: a missing or null one throws, as the screen cannot be
            // drawn without it.
            if (!bundle.containsKey("pasIndex")) {
                throw IllegalArgumentException("Required argument \"pasIndex\" is missing and does not have an android:defaultValue")
            }
            // getInt gives 0 for an absent key, so only the containsKey test above tells a missing
            // index from a real 0.
            val pasIndex: Int = bundle.getInt("pasIndex")
            val journeyKey: String = bundle.getString("journeyKey")
                ?: throw IllegalArgumentException("Argument \"journeyKey\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("segmentIndex")) {
                throw IllegalArgumentException("Required argument \"segmentIndex\" is missing and does not have an android:defaultValue")
            }
            val segmentIndex: Int = bundle.getInt("segmentIndex")
            // An empty array passes; only a null or absent one is refused.
            val passengerKeys: Array<String> = bundle.getStringArray("passengerKeys")
                ?: throw IllegalArgumentException("Argument \"passengerKeys\" is marked as non-null but was passed a null value.")
            val navToken: String = bundle.getString("navToken")
                ?: throw IllegalArgumentException("Argument \"navToken\" is marked as non-null but was passed a null value.")
            // A bundle made by toBundle reads back to the same values, though equals compares
            // passengerKeys by reference, as for any array property of a data class.
            return SeatSelectionActivityArgs(pasIndex, journeyKey, segmentIndex, passengerKeys, navToken)
        }
    }
}
