package com.garbemex.airasia.view.fragment.smartAlerts

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import com.garbemex.airasia.R
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.activity.SeatSelectionActivity
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Price-alert tab "Within date range": the first and last departure date the user picks.
 */
class WithinDateRangeFragment : Fragment(R.layout.fragment_alert_date_range) {

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val today = Calendar.getInstance()
        view.findViewById<DatePicker>(R.id.datePickerFrom).init(
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            searchFlightViewModel.onwardDateRange = Utils.formatRequestDate(GregorianCalendar(year, month, day))
            (activity as? SeatSelectionActivity)?.setDepData()
        }
        view.findViewById<DatePicker>(R.id.datePickerTo).init(
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            searchFlightViewModel.onwardSecondDateRanges = Utils.formatRequestDate(GregorianCalendar(year, month, day))
            (activity as? SeatSelectionActivity)?.setDepData()
        }
    }
}
