/*
 * Lists passengers for seat selection, with one row for each unit of
 * SelectedPassengers.totalCount. Names and keys are read by row position from parallel lists in
 * BookingViewModel. A non-infant list drawn from detailedPassengers drives the infant indicator
 * and supplies the object passed to the selection listener. The row at selectionIndex is
 * highlighted. A seat icon shows when passengerSeatMap has an entry for the row's key.
 */
package com.garbemex.airasia.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ItemSeatDetailsBinding
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SelectedPassengers
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.view.activity.SeatSelectionActivity
import com.garbemex.airasia.viewModel.BookingViewModel

class SeatPassengerDetailsAdapter(
    private var selectedPassengers: SelectedPassengers,
    private val bookingViewModel: BookingViewModel,
    private val selectionListener: (Int, PassengerDetails) -> Unit,
    private var selectionIndex: Int,
    private val passengerSeatMap: Map<String, SeatSelectionActivity.PassengerSelectedSeat>
) : RecyclerView.Adapter<SeatPassengerDetailsAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSeatDetailsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Infants are dropped so positions line up with seat-taking passengers. This list is built
     * once at construction and stays null if detailedPassengers holds null.
     */
    private val passengerList: List<PassengerDetails>? =
        bookingViewModel.detailedPassengers.value?.filter {
            it.passengerType != PassengerType.INFANT
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemSeatDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count comes from totalCount, not from the size of any list read during binding.
        return selectedPassengers.totalCount
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Bind passenger first name
        if (position < (bookingViewModel.pasFirstName.value?.size ?: 0)) {
            holder.binding.txtFirstName.text = bookingViewModel.pasFirstName.value?.get(position) ?: ""
        }

        // Bind passenger last name
        if (position < (bookingViewModel.pasLastName.value?.size ?: 0)) {
            holder.binding.txtLastName.text = bookingViewModel.pasLastName.value?.get(position) ?: ""
        }

        // Bind passenger key (pasKey)
        val passengerKey = bookingViewModel.pasKey.value?.get(position)  // Get pasKey for the passenger
        // A null pasKey list gives a null key, which is shown as empty text. That null key also
        // finds no seat entry below.
        holder.binding.txtPasKey.text = passengerKey ?: ""  // Bind pasKey to txtPasKey

        // Check if the passenger has an associated infant, show the infant indicator
        val associatedInfantId = passengerList?.get(position)?.associatedInfant
        // Both a missing passenger list and an empty associatedInfant string count as no infant.
        if (!associatedInfantId.isNullOrEmpty()) {
            holder.binding.infantIndicator.visibility = View.VISIBLE
        } else {
            holder.binding.infantIndicator.visibility = View.GONE
        }

        // Highlight the selected passenger
        if (selectionIndex == position) {
            // Style and highlighter are set in both branches because holders are recycled and
            // could otherwise keep a previous row's look.
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            holder.binding.highLighter.visibility = View.VISIBLE
        } else {
            holder.binding.txtFirstName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.txtLastName.setTextAppearance(R.style.montserrat_medium_color_6D6E71_size16)
            holder.binding.highLighter.visibility = View.GONE
        }

        // Show seat image if a seat is selected for the passenger
        val seatInfo = passengerSeatMap[passengerKey]

        // Only the presence of an entry matters here, and its contents are not read.
        if (seatInfo != null) {
            holder.binding.seatImage.visibility = View.VISIBLE
        } else {
            holder.binding.seatImage.visibility = View.GONE
        }

        // Allow seat selection for the passenger
        holder.binding.root.setOnClickListener {
            // notifyDataSetChanged rebinds every row, so the old highlight clears. For example,
            // tapping row 2 while row 0 is selected sets selectionIndex to 2, and row 0 returns to
            // the medium style.
            selectionIndex = position
            selectionListener(position, passengerList!![position])
            notifyDataSetChanged()
        }
    }
}
