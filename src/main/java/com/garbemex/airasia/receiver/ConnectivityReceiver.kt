/*
 * Shows a short toast when a connectivity broadcast reports that no network is left.
 */
package com.garbemex.airasia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast
import com.garbemex.airasia.R

/** Tells the user when the device loses its network connection. */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The extra defaults to false, so a broadcast without it, or one with a network still up,
        // shows nothing.
        if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
