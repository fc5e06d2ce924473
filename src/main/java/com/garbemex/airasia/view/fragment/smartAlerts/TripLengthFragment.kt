/*
 * Shows three spinners and copies all three selections into the shared SearchFlightViewModel
 * whenever any one of them changes. It then asks SeatSelectionActivity to redraw the alert
 * summary.
 */
package com.garbemex.airasia.view.fragment.smartAlerts

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.garbemex.airasia.R
import com.garbemex.airasia.view.activity.SeatSelectionActivity
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Price-alert tab "Trip length": about or exactly, how many, days or weeks.
 */
class TripLengthFragment : Fragment(R.layout.fragment_alert_trip_length) {

    /**
     * Shared with the activity, so the other tabs and the summary read the same values.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = view.findViewById<Spinner>(R.id.spinnerTripType)
        val duration = view.findViewById<Spinner>(R.id.spinnerTripDuration)
        val length = view.findViewById<Spinner>(R.id.spinnerTripLength)
        // One listener serves all three spinners and reads every spinner's current item, so each
        // change writes type, duration and length together.
        val listener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                searchFlightViewModel.tripDurationType = type.selectedItem.toString()
                searchFlightViewModel.tripDuration = duration.selectedItem.toString()
                searchFlightViewModel.tripDurationLength = length.selectedItem.toString()
                (activity as? SeatSelectionActivity)?.setDepData()
            }

            // Clearing a selection keeps the values already written to the view model.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        type.onItemSelectedListener = listener
        duration.onItemSelectedListener = listener
        length.onItemSelectedListener = listener
    }
}
