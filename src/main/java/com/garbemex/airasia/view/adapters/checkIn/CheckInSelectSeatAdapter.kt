/*
 * Binds each passenger of a check-in journey to a recycler_select_seat row and reports taps
 * through itemListener. The seat shown is the passenger's stored seat on this journey and segment,
 * and it is kept only if seatUnits has a unit with the same designator.
 */
package com.garbemex.airasia.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.RecyclerSelectSeatBinding
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.checkIn.Journey

/**
 * The passengers of one segment of a check-in journey: names and the seat each holds there (when
 * the segment's seat map has it). A tap hands on journey key, segment index and passenger index.
 */
class CheckInSelectSeatAdapter(private val journey: Journey,
                               private val passengerList: MutableList<PassengerDetails>,
                               private val segmentIndex: Int,
                               private val seatUnits: List<SeatUnits>,
                               private val itemListener: (String, Int, Int) -> Unit) :
    RecyclerView.Adapter<CheckInSelectSeatAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RecyclerSelectSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = passengerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = passengerList[position]
        holder.binding.txtFirstName.text = passenger.firstName
        holder.binding.txtLastName.text = passenger.lastName
        // With no seat here, no designator, or a designator absent from seatUnits, the text is
        // empty; a stored 12A shows only if some unit in seatUnits is 12A.
        holder.binding.txtSeatNumber.text = passenger.selectedSeats
            .firstOrNull { it.journeyKey == journey.journeyKey && it.segmentIndex == segmentIndex }
            ?.unitDesignator?.takeIf { designator -> seatUnits.any { it.designator == designator } }.orEmpty()
        holder.binding.root.setOnClickListener {
            // A null journey key is passed on as an empty string; the index is the passenger's
            // place in passengerList.
            itemListener(journey.journeyKey.orEmpty(), segmentIndex, position)
        }
    }
}
