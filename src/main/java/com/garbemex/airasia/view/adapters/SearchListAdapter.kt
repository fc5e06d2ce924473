/*
 * Shows each CountryAndStateResponseItem by its name in a RecyclerView and hands a tapped item to
 * the supplied callback. updateSearchList replaces the whole backing list.
 */
package com.garbemex.airasia.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.RecyclerStateItemBinding
import com.garbemex.airasia.model.entity.checkIn.CountryAndStateResponseItem

class SearchListAdapter(private var itemList: List<CountryAndStateResponseItem>, private val itemListener: (CountryAndStateResponseItem) -> Unit) : RecyclerView.Adapter<SearchListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding : RecyclerStateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RecyclerStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val activeItem = itemList[position]
        holder.binding.txtName.text = activeItem.name
        // The listener is set again on every bind, so a recycled row reports the item it now shows
        // and not an earlier one.
        holder.binding.root.setOnClickListener {
            itemListener(activeItem)
        }
    }

    fun updateSearchList(itemList: List<CountryAndStateResponseItem>) {
        this.itemList = itemList
        // The new list is not compared with the old one, so every row is rebound.
        notifyDataSetChanged()
    }

}
