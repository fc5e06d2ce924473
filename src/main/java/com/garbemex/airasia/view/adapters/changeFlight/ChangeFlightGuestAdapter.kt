/*
 * Binds each passenger to an item_seat_details row and keeps the selected passenger's key so the
 * highlighter follows taps. The infant mark reads checkInViewModel's PNR data. The seat mark reads
 * passengerSeatMap, which the caller owns and may change; such a change shows only when the
 * adapter is told to redraw.
 */
package com.garbemex.airasia.view.adapters.changeFlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.ItemSeatDetailsBinding
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.viewModel.CheckInViewModel

/**
 * The guest strip of the seat screens: one row per passenger with the name, an infant mark when
 * the booking gives the passenger an infant, a seat mark when passengerSeatMap holds a seat for
 * the passenger, and the highlighter on the selected one. A tap selects the guest.
 */
class ChangeFlightGuestAdapter(
    private val passengers: List<PassengerDetails>,
    private var selectedPassengerKey: String,
    private val guestSelectionListener: (PassengerDetails, Int) -> Unit,
    private val checkInViewModel: CheckInViewModel,
    private val passengerSeatMap: Map<String, Any>
) : RecyclerView.Adapter<ChangeFlightGuestAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSeatDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = passengers.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val passenger = passengers[position]
        holder.binding.txtFirstName.text = passenger.firstName
        holder.binding.txtLastName.text = passenger.lastName
        holder.binding.txtPasKey.text = passenger.passengerKey
        // The infant is looked up in the loaded PNR by passenger key; with no PNR loaded, the mark
        // stays hidden.
        val infant = checkInViewModel.withPnrData.value?.data?.data?.passengers
            ?.find { it.passengerKey == passenger.passengerKey }?.infant
        holder.binding.infantIndicator.visibility = if (infant != null) View.VISIBLE else View.GONE
        holder.binding.highLighter.visibility =
            if (passenger.passengerKey == selectedPassengerKey) View.VISIBLE else View.GONE
        // Only whether the key is present counts; the value's type and contents are not read.
        holder.binding.seatImage.visibility =
            if (passengerSeatMap[passenger.passengerKey] != null) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener {
            // The key is changed before notifyDataSetChanged so that the rebind moves the
            // highlighter; the listener gets the position the row had when it was bound.
            selectedPassengerKey = passenger.passengerKey
            guestSelectionListener(passenger, position)
            notifyDataSetChanged()
        }
    }
}
