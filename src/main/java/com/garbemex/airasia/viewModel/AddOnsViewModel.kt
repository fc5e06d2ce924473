/*
 * Holds the onward and return journeys picked for add-ons; both start null and only callers set
 * them.
 */
package com.garbemex.airasia.viewModel

import androidx.lifecycle.ViewModel
import com.garbemex.airasia.model.entity.Journey

/** The add-ons step of a booking: the journeys picked for each direction. */
class AddOnsViewModel : ViewModel() {

    var selectedOnwardJourney: Journey? = null

    var selectedReturnJourney: Journey? = null
}
