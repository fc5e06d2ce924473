/*
 * Lists the months of the seat_alert_months array. On a tap it stores the chosen month as a
 * MonthYear in the shared view model and asks SeatSelectionActivity to redraw the alert summary.
 */
package com.garbemex.airasia.view.fragment.smartAlerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.smartAlerts.MonthYear
import com.garbemex.airasia.view.activity.SeatSelectionActivity
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import org.koin.android.viewmodel.ext.android.sharedViewModel

/**
 * Price-alert tab "Within month": the month the user taps.
 */
class WithinMonthFragment : Fragment() {

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    /**
     * The view is built in code, with no layout file.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same array backs both the list and the lookup on tap, so the tapped position always
        // names the month that is shown.
        val months = resources.getStringArray(R.array.seat_alert_months)
        return ListView(inflater.context).apply {
            adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, months)
            setOnItemClickListener { _, _, position, _ ->
                searchFlightViewModel.monthYear = MonthYear(months[position])
                (activity as? SeatSelectionActivity)?.setDepData()
            }
        }
    }
}
