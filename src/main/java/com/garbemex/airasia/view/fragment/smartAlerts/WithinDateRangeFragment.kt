/*
 * Builds the date-range tab for departure dates and holds the helper both date-range tabs share.
 * initDateRange wires each picker to a storing lambda, so each tab decides which view-model fields
 * its From and To dates land in.
 */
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
        // The From picker fills onwardDateRange and the To picker fills onwardSecondDateRanges.
        initDateRange(view, { searchFlightViewModel.onwardDateRange = it }, { searchFlightViewModel.onwardSecondDateRanges = it })
    }
}

/**
 * Starts both date pickers of a date-range tab at today; each date picked is handed on, as a
 * request date, to [keepFirst] or [keepLast], and the alert summary is redrawn.
 */
internal fun Fragment.initDateRange(view: View, keepFirst: (String) -> Unit, keepLast: (String) -> Unit) {
    val today = Calendar.getInstance()
    // Each picker id is paired with its lambda, so From always feeds keepFirst and To always feeds
    // keepLast.
    for ((picker, keep) in listOf(R.id.datePickerFrom to keepFirst, R.id.datePickerTo to keepLast)) {
        // Month is zero-based in both DatePicker and GregorianCalendar, so it is passed on
        // unchanged: 5 March arrives as month 2. The listener fires only on a change, so today's
        // starting date is never stored by itself.
        view.findViewById<DatePicker>(picker).init(
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)
        ) { _, year, month, day ->
            keep(Utils.formatRequestDate(GregorianCalendar(year, month, day)))
            (activity as? SeatSelectionActivity)?.setDepData()
        }
    }
}
