/*
 * Lists the segments of one journey, one row per segment, each row showing that segment's origin
 * and a nested CheckInSelectSeatAdapter. The search state picks the onward or the return journey,
 * and it drives both the row count and the seat lookup. updateSearchState stores a new state,
 * re-resolves selectedJourney and redraws every row, which keeps these in step. Seat units are
 * read from the seatMaps LiveData at bind time, first by journey key and then by segment position.
 * The row button reports its position through selectItemListener, and itemListener is handed
 * unchanged to each nested adapter.
 */
package com.garbemex.airasia.view.adapters.checkIn

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.ItemSeatInfoBinding
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.checkIn.Journey
import com.garbemex.airasia.model.utility.CalendarSelectionState

/**
 * returnJourney may be null only while the state is ONWARD. A RETURN state with no return journey
 * throws at the !! in updateSelectedFlight and getItemCount.
 */
class CheckInSeatDetailsAdapter(private val onwardJourney: Journey,
                                private val returnJourney: Journey?,
                                private val seatMaps: LiveData<MutableMap<String, SeatMapV2Response?>?>? = null,
                                private var searchState: CalendarSelectionState,
                                private val passengerList: MutableList<PassengerDetails>,
                                private val itemListener: (String, Int, Int) -> Unit,
                                private val selectItemListener: (Int) -> Unit,
) : RecyclerView.Adapter<CheckInSeatDetailsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: ItemSeatInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Resolved from searchState in init and again on every state change, so it is set before any
     * bind and names the same journey the seat lookup uses.
     */
    private lateinit var selectedJourney: Journey

    /**
     * Runs during construction so the lateinit field is ready before RecyclerView asks for rows.
     */
    init {
        updateSelectedFlight()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSeatInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() : Int {
        // The row count follows the active leg. For example, RETURN with a two-segment return
        // journey gives two rows, positions 0 and 1.
        return when (searchState) {
            CalendarSelectionState.ONWARD -> onwardJourney.segments.size
            CalendarSelectionState.RETURN -> returnJourney!!.segments.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val seatUnitsList : List<SeatUnits> =
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                // The row's segment seat map, first deck and first compartment are read. Any missing
                // link yields an empty list, so the row still binds, just without seats.
                seatMaps?.value?.get(onwardJourney.journeyKey)?.get(position)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units ?: emptyList()
            }
            CalendarSelectionState.RETURN -> {
                // Same path as the onward lookup but keyed by the return journey, and a missing
                // link also yields an empty list.
                seatMaps?.value?.get(returnJourney?.journeyKey)?.get(position)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units ?: arrayListOf()
            }
        }
        // Origin text and the nested adapter both take the segment at this row's position from the
        // resolved journey.
        selectedJourney.let { journey ->
            holder.binding.txtSourceStation.text = journey.segments.get(position).designator.origin
            when(searchState) {
                CalendarSelectionState.ONWARD -> {
                    // A new nested adapter is built on every bind, carrying this row's segment
                    // index so seat picks can be tied to the segment.
                    val selectSeatAdapter =
                        CheckInSelectSeatAdapter(
                            journey,
                            passengerList,
                            position,
                            seatUnitsList,
                            itemListener
                        )
                    holder.binding.recyclerSelectSeat.apply {
                        // The layout manager is also recreated per bind, replacing whatever a
                        // recycled holder had.
                        layoutManager = LinearLayoutManager(holder.binding.recyclerSelectSeat.context)
                        adapter = selectSeatAdapter
                    }

                }
                CalendarSelectionState.RETURN -> {
                    val selectSeatAdapter =
                        CheckInSelectSeatAdapter(
                            journey,
                            passengerList,
                            position,
                            seatUnitsList,
                            itemListener
                        )
                    holder.binding.recyclerSelectSeat.apply {
                        layoutManager = LinearLayoutManager(holder.binding.recyclerSelectSeat.context)
                        adapter = selectSeatAdapter
                    }
                }
            }
            // The click listener captures the position at bind time and is replaced on each
            // rebind.
            holder.binding.btnSelectSeat.setOnClickListener {
                selectItemListener.invoke(position)
            }
        }
    }

    private fun updateSelectedFlight() {
        when (searchState) {
            CalendarSelectionState.ONWARD -> {
                selectedJourney = onwardJourney
            }
            CalendarSelectionState.RETURN -> {
                selectedJourney = returnJourney!!
            }
        }
    }

    /**
     * notifyDataSetChanged is needed because switching legs changes the item count and the content
     * of every row at once.
     */
    fun updateSearchState(searchState: CalendarSelectionState) {
        this.searchState = searchState
        updateSelectedFlight()
        notifyDataSetChanged()
    }
}
