/*
 * Binds one row per passenger in the supplied list and fills each row's first-name and last-name
 * views through fillData. The row count is read live from passengerList, so edits to that list
 * show only after the owner notifies the adapter.
 */
package com.garbemex.airasia.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.RecyclerSelectSeatBinding
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.checkIn.Journey

class CheckInSelectAddonsAdapter(private val selectedJourney: Journey,
                                 private val passengerList: MutableList<PassengerDetails>,
                                 private val segmentIndex: Int,
                                 private val itemListener: (String, Int, Int) -> Unit) :
    RecyclerView.Adapter<CheckInSelectAddonsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: RecyclerSelectSeatBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            RecyclerSelectSeatBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() : Int {
        // An empty passenger list yields no rows.
        return passengerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows map one-to-one onto passengerList indices, so position 2 shows the third passenger.
        val passenger = passengerList[position]
        fillData(holder.binding, passenger)
    }

    /**
     * Copies only the two name fields into the row, so a recycled holder always gets both views
     * overwritten.
     */
    private fun fillData(binding: RecyclerSelectSeatBinding, passengerDetail: PassengerDetails) {
        binding.txtFirstName.text = passengerDetail.firstName
        binding.txtLastName.text = passengerDetail.lastName
    }
}
