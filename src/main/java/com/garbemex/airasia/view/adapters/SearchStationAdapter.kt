/*
 * Lists SourceResponse stations in a RecyclerView and hands a tapped station to the supplied
 * callback. Each row shows the station code, airport name and station name. updateSourceList swaps
 * the whole backing list and redraws every row. The ViewHolder finds its three text views once, so
 * binding only sets their text.
 */
package com.garbemex.airasia.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.SourceResponse

class SearchStationAdapter(private var sourceList:  List<SourceResponse>,
                           private val itemListener: (SourceResponse) -> Unit) :
    RecyclerView.Adapter<SearchStationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).
            inflate(R.layout.airport_search_item,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = sourceList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stationItem = sourceList[position]
        holder.airportCode.text = stationItem.stationCode
        holder.airportName.text = stationItem.airportName
        holder.cityName.text = stationItem.stationName
            // Replaced on each bind, so a recycled row reports the station it currently shows.
            holder.view.setOnClickListener {
            itemListener(stationItem)
        }
    }

    fun updateSourceList(sourceList:  List<SourceResponse>) {
        this.sourceList = sourceList
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var cityName: TextView
        var airportName: TextView
        var airportCode: TextView
        /**
         * The lookups run once per inflated row, and the same views are reused on every later bind
         * of this holder.
         */
        init {
            cityName = view.findViewById(R.id.city_name)
            airportName = view.findViewById(R.id.airport_name)
            airportCode = view.findViewById(R.id.airport_code)
        }
    }
}
