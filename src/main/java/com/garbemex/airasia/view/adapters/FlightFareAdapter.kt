/*
 * Binds each FlightFareComparisonData to a recycled item_flight_fare row. The row's rowType string
 * chooses the label, its weight and the icon, and the five product columns are filled as given.
 * Every bind sets every view, so a recycled row never keeps the icon, weight or texts of the row
 * it showed before.
 */
package com.garbemex.airasia.view.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.FlightFareComparisonData
import com.garbemex.airasia.model.utility.CompareFareRowType

/**
 * Draws the compare-fares rows: the header row with the product names, section headings with their
 * icon, baggage sub-headings and the benefit rows. The SME column shows only for an SME fare.
 */
class FlightFareAdapter(private val fareList: List<FlightFareComparisonData>, private val isSmeFare: Boolean) :
    RecyclerView.Adapter<FlightFareAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_flight_fare, parent, false))

    override fun getItemCount(): Int = fareList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val fare = fareList[position]
        // rowType is a string matched against the enum's toString(); a value that matches no
        // constant is drawn as a bold row with no icon.
        val isTitle = fare.rowType == CompareFareRowType.TITLE.toString()
        // Title rows show itemLabel in normal weight; every other row shows title in bold.
        holder.title.text = if (isTitle) fare.itemLabel else fare.title
        holder.title.setTypeface(null, if (isTitle) Typeface.NORMAL else Typeface.BOLD)
        if (fare.rowType == CompareFareRowType.HEADING.toString() && fare.icon.isNotEmpty()) {
            holder.icon.visibility = View.VISIBLE
            // The row's icon holds a path that is appended to AAIAppHelper.cmsBaseUrl to make the
            // address Coil loads.
            holder.icon.load(AAIAppHelper.cmsBaseUrl + fare.icon)
        } else {
            holder.icon.visibility = View.GONE
        }
        holder.ecoLite.text = fare.ecoLite
        holder.economy.text = fare.economy
        holder.sme.text = fare.sme
        holder.ecoFlex.text = fare.ecoFlex
        holder.premium.text = fare.premium
        // Only the SME column depends on the fare; its text is still set above even when it is
        // hidden.
        holder.sme.visibility = if (isSmeFare) View.VISIBLE else View.GONE
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.fareIcon)
        val title: TextView = view.findViewById(R.id.fareTitle)
        val ecoLite: TextView = view.findViewById(R.id.fareEcoLite)
        val economy: TextView = view.findViewById(R.id.fareEconomy)
        val sme: TextView = view.findViewById(R.id.fareSme)
        val ecoFlex: TextView = view.findViewById(R.id.fareEcoFlex)
        val premium: TextView = view.findViewById(R.id.farePremium)
    }
}
