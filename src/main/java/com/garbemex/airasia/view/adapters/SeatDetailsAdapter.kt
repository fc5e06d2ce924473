/*
 * Lists the flight segments of the current direction, onward or return, as one row per segment.
 * Each row holds a nested seat list built by SelectSeatAdapter from that segment's seat map.
 * Segments come from the selected flight's journey when it has flight data, and otherwise from the
 * journey held in addOnsViewModel. Seat maps come from the two SeatMapV2Response fields, read at
 * the same index as the segment. The update methods replace the passengers, the seat maps or the
 * direction and then rebind every row; updateSeatMap also inserts placeholder seat units for
 * certain equipment types before storing the maps.
 */
package com.garbemex.airasia.view.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.databinding.ItemSeatInfoBinding
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.Segment
import com.garbemex.airasia.model.entity.SelectedFlight
import com.garbemex.airasia.model.entity.UnitFare
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.utility.CalendarSelectionState
import com.garbemex.airasia.viewModel.AddOnsViewModel
import com.garbemex.airasia.viewModel.BookingViewModel

/**
 * Segment position is the shared index here. It picks the segment and the seat map entry, and it
 * is the value selectItemListener receives. A SelectedFlight whose flightData is null defers to
 * the matching journey in addOnsViewModel.
 */
class SeatDetailsAdapter(
    private var selectedOnwardFlight: SelectedFlight?,
    private var selectedReturnFlight: SelectedFlight?,
    private var searchState: CalendarSelectionState,
    private var selectedPassengersList: List<PassengerDetails>,
    private val selectItemListener: (Int) -> Unit,
    private var bookingViewModel: BookingViewModel,
    private var seatMapOnwardList: SeatMapV2Response?, private var seatMapReturnList: SeatMapV2Response?,
    private var activity: Activity, private var addOnsViewModel: AddOnsViewModel
) : RecyclerView.Adapter<SeatDetailsAdapter.ViewHolder>() {

  /**
   * Taken from the parent in onCreateViewHolder, which runs before any bind, so the copy-button
   * listener can use it; each holder creation overwrites it.
   */
  private lateinit var context: Context

  /**
   * Pool shared by the nested seat recyclers of all segments.
   */
  private val viewPool = RecyclerView.RecycledViewPool()

  inner class ViewHolder(val binding: ItemSeatInfoBinding) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    context = parent.context
    return ViewHolder(ItemSeatInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  /**
   * Counts the segments of the current direction. For ONWARD without flight data, and for any
   * state other than ONWARD or RETURN, selectedOnwardJourney must be set, because !! throws on
   * null. The RETURN fallback instead yields 0, which gives an empty list.
   */
  override fun getItemCount(): Int {
    when {
      this.searchState == CalendarSelectionState.ONWARD -> {
        return if (selectedOnwardFlight?.flightData != null)
          selectedOnwardFlight?.flightData?.journey?.segments?.size ?: 0
        else
          addOnsViewModel.selectedOnwardJourney?.segments?.size!!
      }
      this.searchState == CalendarSelectionState.RETURN -> {
        return if (selectedReturnFlight?.flightData != null)
          selectedReturnFlight?.flightData?.journey?.segments?.size ?: 0
        else
          addOnsViewModel.selectedReturnJourney?.segments?.size ?: 0
      }
      else -> {
        return  addOnsViewModel.selectedOnwardJourney?.segments?.size!!
      }
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // The button choice uses adapterPosition, while the data below uses the bind position. Row 0
    // gets the select button and every later row gets the copy button.
    when (holder.adapterPosition) {
      0 -> {
        holder.binding.btnSelectSeat.visibility = View.VISIBLE
        holder.binding.btnCopySeat.visibility = View.GONE
      }
      else -> {
        holder.binding.btnSelectSeat.visibility = View.GONE
        holder.binding.btnCopySeat.visibility = View.VISIBLE
      }
    }
    var adapter: SelectSeatAdapter? = null
    when (searchState) {
      // For the segment at this position, pass its seat map to the adapter
      CalendarSelectionState.ONWARD -> {
        var segment: Segment? = null
        var selectedJourneyKey: String? = null
        if (selectedOnwardFlight?.flightData != null) {
          // The segments must hold an entry at this position; !! throws when the journey, its
          // segments or that entry is null.
          segment = selectedOnwardFlight!!.flightData?.journey?.segments?.get(position)!!
          selectedJourneyKey = selectedOnwardFlight!!.flightData?.journey?.journeyKey
        } else {
          selectedJourneyKey = addOnsViewModel.selectedOnwardJourney?.journeyKey
          segment = addOnsViewModel.selectedOnwardJourney?.segments?.get(position)!!
        }

        holder.binding.txtSourceStation.text = segment?.designator?.origin ?: ""
        // The seat map entry is read at the same position as the segment, so the response must be
        // in segment order; a null response passes a null seatMap. The last argument is the whole
        // segment list, again taken from the selected flight's journey first.
        adapter = SelectSeatAdapter(
          selectedPassengersList, bookingViewModel, selectedJourneyKey,
          seatMapOnwardList?.get(position)?.seatMap, position, activity,
          selectedOnwardFlight?.flightData?.journey?.segments ?: addOnsViewModel.selectedOnwardJourney?.segments
        )
      }
      CalendarSelectionState.RETURN -> {
        var selectedJourneyKey: String?
        var segment: Segment? = null
        if (selectedReturnFlight?.flightData != null) {
          selectedJourneyKey = selectedReturnFlight!!.flightData?.journey?.journeyKey
          segment = selectedReturnFlight!!.flightData?.journey?.segments?.get(position)!!
        } else {
          segment = addOnsViewModel.selectedReturnJourney?.segments?.get(position)
          selectedJourneyKey = addOnsViewModel.selectedReturnJourney?.journeyKey
        }
        // When origin is null or empty, the text is not set and keeps whatever the row last
        // showed.
        if (!segment?.designator?.origin.isNullOrEmpty())
          holder.binding.txtSourceStation.text = segment?.designator?.origin ?: ""

        adapter = SelectSeatAdapter(
          selectedPassengersList, bookingViewModel, selectedJourneyKey,
          seatMapReturnList?.get(position)?.seatMap, position, activity,
          selectedReturnFlight?.flightData?.journey?.segments ?: addOnsViewModel.selectedReturnJourney?.segments
        )
      }
      else -> throw NoWhenBranchMatchedException()
    }

    // Reports this row's segment position as captured at bind time.
    holder.binding.btnSelectSeat.setOnClickListener { selectItemListener(position) }
    // Copy this seat for all people
    holder.binding.btnCopySeat.setOnClickListener {
      // copyAllSeats gets the current direction and a callback that rebinds all rows. The fare
      // fetch is issued as soon as copyAllSeats returns, not from that callback, and it needs
      // navToken to be non-null.
      bookingViewModel.copyAllSeats(searchState, context) { notifyDataSetChanged() }
      bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken!!)
    }

    // A new manager is made on each bind. For a nested list, initialPrefetchItemCount tells
    // RecyclerView how many inner rows to prefetch when the outer list prefetches this row; here
    // that is one per passenger.
    var layoutManager: RecyclerView.LayoutManager =
      LinearLayoutManager(
        holder.binding.recyclerSelectSeat.context,
        LinearLayoutManager.VERTICAL, false
      ).apply { initialPrefetchItemCount = selectedPassengersList.size }
    holder.binding.recyclerSelectSeat.layoutManager = layoutManager

    holder.binding.recyclerSelectSeat.adapter = adapter
    // Sharing viewPool lets seat item views released by one segment's list be reused by another
    // segment's list.
    holder.binding.recyclerSelectSeat.setRecycledViewPool(viewPool)
  }

  /**
   * The new list reaches the rows only through the full rebind, which builds new
   * SelectSeatAdapters and prefetch counts from it.
   */
  fun updatePassengerState(
    passengerList: List<PassengerDetails>
  ) {
    this.selectedPassengersList = passengerList
    notifyDataSetChanged()
  }

  fun getSearchState() {
    searchState
  }

  /**
   * Only the first entry of each response is adjusted: placeholder units are inserted into the
   * units of its first deck's first compartment before the response replaces the stored one. A
   * null argument leaves that direction's stored map unchanged, and all rows rebind either way.
   */
  fun updateSeatMap(
    onwardSeatMapResponse: SeatMapV2Response?,
    returnSeatMapResponse: SeatMapV2Response?
  ) {
    if (onwardSeatMapResponse != null) {
      val equipmentType = onwardSeatMapResponse[0].seatMap.equipmentType
      val equipmentTypeSuffix = onwardSeatMapResponse[0].seatMap.equipmentTypeSuffix ?: ""

      var unitsList =
        onwardSeatMapResponse[0].seatMap.decks?.get(0)?.compartments?.get(0)?.units
      if (unitsList == null)
        unitsList = arrayListOf()
      // selectedPassengers must hold a value. totalCount sets how many empty UnitFare entries the
      // placeholders carry; for example, 3 passengers give a three-entry list, and that one list
      // is shared by every placeholder in the block.
      var totalCount = bookingViewModel.selectedPassengers.value!!.totalCount
      // For equipment type 7M8 with suffix G or A, placeholders 1B, 1E, 2B and 2E go in at 1, 4, 7
      // and 10, each unless the unit already there equals it. The checks run in order on the
      // growing list, so each insert shifts later units right. With units [a,b,c,d,...] and no
      // match, 1B lands at 1 and d moves from 3 to 4 before index 4 is checked. The list must be
      // long enough for each index read.
      if (!equipmentType.isNullOrEmpty() && equipmentType.equals("7M8") && !equipmentTypeSuffix.isNullOrEmpty() && (equipmentTypeSuffix.equals(
          "G"
        ) || equipmentTypeSuffix.equals("A"))
      ) {
        var placeholderFares = arrayListOf<UnitFare>()
        for (i in 0 until totalCount) {
          placeholderFares.add(UnitFare("", "", "", 0.0, ""))
        }
        if (unitsList[1] != SeatUnits(false, "", "", "1B", "", placeholderFares, "")) {
          unitsList.add(1, SeatUnits(false, "", "", "1B", "", placeholderFares, ""))
        }
        if (unitsList[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, "")) {
          unitsList.add(4, SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
        }
        if (unitsList[7] != SeatUnits(false, "", "", "2B", "", placeholderFares, "")) {
          unitsList.add(7, SeatUnits(false, "", "", "2B", "", placeholderFares, ""))
        }
        if (unitsList[10] != SeatUnits(false, "", "", "2E", "", placeholderFares, "")) {
          unitsList.add(10, SeatUnits(false, "", "", "2E", "", placeholderFares, ""))
        }
      }
      // For equipment type 738 with suffix G, 1D, 1E and 1F go in at 3, 4 and 5, each unless an
      // equal unit is already there. Because the indices are consecutive, three inserts place the
      // placeholders side by side, and the old unit at 3 ends up at 6.
      if (!equipmentType.isNullOrEmpty() && equipmentType.equals("738") && !equipmentTypeSuffix.isNullOrEmpty() && equipmentTypeSuffix.equals(
          "G"
        )
      ) {
        var placeholderFares = arrayListOf<UnitFare>()
        for (i in 0 until totalCount) {
          placeholderFares.add(UnitFare("", "", "", 0.0, ""))
        }
        if (unitsList[3] != SeatUnits(false, "", "", "1D", "", placeholderFares, "")) {
          unitsList.add(3, SeatUnits(false, "", "", "1D", "", placeholderFares, ""))
        }
        if (unitsList[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, "")) {
          unitsList.add(4, SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
        }
        if (unitsList[5] != SeatUnits(false, "", "", "1F", "", placeholderFares, "")) {
          unitsList.add(5, SeatUnits(false, "", "", "1F", "", placeholderFares, ""))
        }
      }
      seatMapOnwardList = onwardSeatMapResponse
    }
    // The return response gets the same adjustment. Here a null equipment type first becomes an
    // empty string, which the isNullOrEmpty checks treat the same as null.
    if (returnSeatMapResponse != null) {
      val equipmentType =
        returnSeatMapResponse[0].seatMap.equipmentType ?: ""
      val equipmentTypeSuffix =
        returnSeatMapResponse[0].seatMap.equipmentTypeSuffix ?: ""
      var unitsList =
        returnSeatMapResponse[0].seatMap.decks?.get(0)?.compartments?.get(0)?.units
      if (unitsList == null)
        unitsList = arrayListOf()
      var totalCount = bookingViewModel.selectedPassengers.value!!.totalCount
      if (!equipmentType.isNullOrEmpty() && equipmentType.equals("7M8") && !equipmentTypeSuffix.isNullOrEmpty() && (equipmentTypeSuffix.equals(
          "G"
        ) || equipmentTypeSuffix.equals("A"))
      ) {
        var placeholderFares = arrayListOf<UnitFare>()
        for (i in 0 until totalCount) {
          placeholderFares.add(UnitFare("", "", "", 0.0, ""))
        }
        if (unitsList[1] != SeatUnits(false, "", "", "1B", "", placeholderFares, "")) {
          unitsList.add(1, SeatUnits(false, "", "", "1B", "", placeholderFares, ""))
        }
        if (unitsList[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, "")) {
          unitsList.add(4, SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
        }
        if (unitsList[7] != SeatUnits(false, "", "", "2B", "", placeholderFares, "")) {
          unitsList.add(7, SeatUnits(false, "", "", "2B", "", placeholderFares, ""))
        }
        if (unitsList[10] != SeatUnits(false, "", "", "2E", "", placeholderFares, "")) {
          unitsList.add(10, SeatUnits(false, "", "", "2E", "", placeholderFares, ""))
        }
      }
      if (!equipmentType.isNullOrEmpty() && equipmentType.equals("738") && !equipmentTypeSuffix.isNullOrEmpty() && equipmentTypeSuffix.equals(
          "G"
        )
      ) {
        var placeholderFares = arrayListOf<UnitFare>()
        for (i in 0 until totalCount) {
          placeholderFares.add(UnitFare("", "", "", 0.0, ""))
        }
        if (unitsList[3] != SeatUnits(false, "", "", "1D", "", placeholderFares, "")) {
          unitsList.add(3, SeatUnits(false, "", "", "1D", "", placeholderFares, ""))
        }
        if (unitsList[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, "")) {
          unitsList.add(4, SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
        }
        if (unitsList[5] != SeatUnits(false, "", "", "1F", "", placeholderFares, "")) {
          unitsList.add(5, SeatUnits(false, "", "", "1F", "", placeholderFares, ""))
        }
      }
      seatMapReturnList = returnSeatMapResponse
    }
    notifyDataSetChanged()

  }

  /**
   * Stores the response as given, without the placeholder insertion done by updateSeatMap. A null
   * argument is ignored and triggers no rebind.
   */
  fun updateOnwardSeatDetails(seatMapResponse: SeatMapV2Response?) {
    if (seatMapResponse != null) {
      this.seatMapOnwardList = seatMapResponse
      notifyDataSetChanged()
    }
  }

  /**
   * Return counterpart of updateOnwardSeatDetails, with the same handling of null.
   */
  fun updateReturnSeatDetails(seatMapResponse: SeatMapV2Response?) {
    if (seatMapResponse != null) {
      this.seatMapReturnList = seatMapResponse
      notifyDataSetChanged()
    }
  }

  /**
   * Switching direction changes getItemCount and which segments and seat maps each row binds, so
   * every row is rebound.
   */
  fun updateState(searchState: CalendarSelectionState) {
    this.searchState = searchState
    notifyDataSetChanged()
  }
}
