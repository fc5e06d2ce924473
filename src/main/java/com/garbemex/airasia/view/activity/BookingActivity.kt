/*
 * Activity of the booking flow; its companion keeps the last customer fetch where any class can
 * read it.
 */
package com.garbemex.airasia.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.garbemex.airasia.model.entity.loginSignup.CustomerFetchResponse
import com.garbemex.airasia.model.utility.Resource

/** The booking flow's activity; MainActivity hands it the customer's loyalty data. */
class BookingActivity : AppCompatActivity() {

    /**
     * Lives as long as the process rather than the activity, and is null until assigned.
     */
    companion object {
        /** The last customer fetch (loyalty points and slab), set by MainActivity. */
        var customerFetch: Resource<CustomerFetchResponse>? = null
    }
}
