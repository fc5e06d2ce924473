package com.garbemex.airasia.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable
import com.garbemex.airasia.model.utility.Utils

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {
    lateinit var binding: ActivityBookingSeatSelectionBinding

    lateinit var currentPassenger: SelectedSeatingPassenger

    private fun setupViews() {
        binding.btnSubmit.setOnClickListener {
            clearData()
            // Seats come only from the first deck's first compartment of this journey segment. Any
            // missing level yields an empty list.
            val list = bookingViewModel.seatMapChart.value?.get(args.journeyKey)
                ?.get(args.segmentIndex)?.seatMap?.decks?.get(0)?.compartments?.get(
                    0
                )?.units ?: arrayListOf()

            val passengers = bookingViewModel.detailedPassengers
            val matchingPassenger = passengers.value?.firstOrNull { it.passengerKey == currentPassenger.pasKey }
            // Only the first seat held for this exact journey and segment counts. Seats on other
            // segments of the same passenger are ignored.
            val selectedSeat = matchingPassenger?.selectedSeats?.firstOrNull { it.journeyKey == args.journeyKey && it.segmentIndex == args.segmentIndex }
            // Unit key of the seat this passenger already holds on the current segment, if any
            val unitKey = selectedSeat?.let { list[it.seatIndex].unitKey } ?: ""

            val abandonedSeatTable = AbandonedSeatTable(Utils.getString(this, "CurrencyCode").toString(),
                false, args.journeyKey, currentPassenger.pasKey,
                    unitKey,
                false)
            // The record is stored before finish() so it is queued while the activity is still
            // alive.
            abandonedCartViewModel.insertSeats(abandonedSeatTable)
            finish()
        }
        binding.npsFeedbackButton.setOnClickListener {
            Snackbar.make(it, it.context.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_LONG)
                .setAction(it.context.getString(R.string.label_close)) {
                }.show()
        }
        // Builds a header such as "DEL -> BLR". A missing station leaves that side blank, keeping
        // the arrow.
        binding.sourceDestination.text = StringBuilder().append(bookingViewModel.seatMapChart.value?.get(args.journeyKey)
            ?.get(args.segmentIndex)?.seatMap?.departureStation ?: "").append(" -> ").append(bookingViewModel.seatMapChart.value?.get(args.journeyKey)
            ?.get(args.segmentIndex)?.seatMap?.arrivalStation ?: "").toString()
        binding.flightNumber.text = Utils.selectedFlightNumber
    }


}
