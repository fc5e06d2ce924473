/*
 * The same date-range tab as WithinDateRangeFragment, but it stores the picked dates as the return
 * range.
 */
package com.garbemex.airasia.view.fragment.smartAlerts

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.garbemex.airasia.R
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Price-alert tab "Within date range": the first and last return date the user picks.
 */
class WithinDateRangeDepFragment : Fragment(R.layout.fragment_alert_date_range) {

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The From picker fills returnDateRange and the To picker fills returnSecondDateRanges;
        // nothing is stored until the user changes a date.
        initDateRange(view, { searchFlightViewModel.returnDateRange = it }, { searchFlightViewModel.returnSecondDateRanges = it })
    }
}
