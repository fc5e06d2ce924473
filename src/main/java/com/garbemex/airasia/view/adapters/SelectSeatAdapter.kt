/*
 * Lists each passenger's names and the seat designator they hold on one segment of one journey.
 * The designator is read from the segment's seat map when the map has the seat, and otherwise from
 * the stored seat itself.
 */
package com.garbemex.airasia.view.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatMap
import com.garbemex.airasia.model.entity.Segment
import com.garbemex.airasia.viewModel.BookingViewModel

/**
 * The passengers on one segment of a journey, each with the seat they hold there (blank when none).
 */
class SelectSeatAdapter(
    private val passengerList: List<PassengerDetails>,
    bookingViewModel: BookingViewModel,
    private val journeyKey: String?,
    private val seatMap: SeatMap?,
    private val segmentIndex: Int,
    activity: Activity,
    segments: List<Segment>?
) : RecyclerView.Adapter<SelectSeatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_select_seat, parent, false))

    override fun getItemCount(): Int = passengerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = passengerList[position]
        holder.firstName.text = passenger.firstName
        holder.lastName.text = passenger.lastName
        // Seats on other journeys or segments are ignored; when several match, the first one is
        // shown.
        val seat = passenger.selectedSeats.firstOrNull { it.journeyKey == journeyKey && it.segmentIndex == segmentIndex }
        holder.seatNumber.text = seat?.let {
            // The seat index is a position in the first deck's first compartment. When seatMap is
            // null or the index is past the end, unitDesignator is shown instead; with no seat the
            // text is empty.
            seatMap?.decks?.get(0)?.compartments?.get(0)?.units?.getOrNull(it.seatIndex)?.designator ?: it.unitDesignator
        } ?: ""
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val firstName: TextView = view.findViewById(R.id.txtFirstName)
        val lastName: TextView = view.findViewById(R.id.txtLastName)
        val seatNumber: TextView = view.findViewById(R.id.txtSeatNumber)
    }
}
