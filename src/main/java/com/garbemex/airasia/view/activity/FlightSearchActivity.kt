/*
 * Hosts the flight search and lets its fragments set the window title.
 */
package com.garbemex.airasia.view.activity

import androidx.appcompat.app.AppCompatActivity

/** The flight-search host; FlightFareFragment asks it for its toolbar title. */
class FlightSearchActivity : AppCompatActivity() {
    fun getToolBar(title: String) {
        this.title = title
    }
}
