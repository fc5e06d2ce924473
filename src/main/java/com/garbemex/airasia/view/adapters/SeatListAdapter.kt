/*
 * Shows each SeatList entry as an icon and a label. Coil loads the icon from a path appended to
 * AAIAppHelper.cmsBaseUrl. The list is fixed at construction, and there is no method to replace
 * it.
 */
package com.garbemex.airasia.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.garbemex.airasia.databinding.InflateSeatLayoutBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.addons.SeatList

class SeatListAdapter(
    val seatList: ArrayList<SeatList>,
    val businessDefaultIconHrz: String,
) :
    RecyclerView.Adapter<SeatListAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: InflateSeatLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = InflateSeatLayoutBinding.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An entry whose seatID is exactly "VIP Seats" uses businessDefaultIconHrz as its icon
        // path, and every other entry uses its own seatIcon. The URL is plain concatenation, so a
        // base "X" with path "Y" loads "XY", with no separator added.
        if (seatList[position].seatID == "VIP Seats") {
            holder.binding.imgHotSeat1.load(AAIAppHelper.cmsBaseUrl + businessDefaultIconHrz)
        } else {
            holder.binding.imgHotSeat1.load(AAIAppHelper.cmsBaseUrl + seatList[position].seatIcon)
        }



        holder.binding.textHotSeat1.text = seatList[position].seatLabel
    }

    override fun getItemCount(): Int = seatList.size


}
