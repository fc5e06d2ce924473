package com.garbemex.airasia.view.fragment.manage

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.CenterItem
import com.garbemex.airasia.model.entity.EdgeItem
import com.garbemex.airasia.model.entity.EmptyItem
import com.garbemex.airasia.model.entity.SeatBlockRequest
import com.garbemex.airasia.model.entity.SeatBlockRequestWrapper
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.adapters.manage.ManageGuestAdapter
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ManageSeatSelectionFragment : Fragment() {
    internal val args: ManageSeatSelectionFragmentArgs by navArgs()
    internal val checkInViewModel: CheckInViewModel by activityViewModels()
    internal val homeViewModel: HomeViewModel by activityViewModels()
    private val cmsRepository: CmsRepository by lazy { CmsRepository() }


    internal lateinit var guestAdapter: ManageGuestAdapter

    private var position: Int = 0

    internal val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    private var childAvailable: Boolean = false
    internal val selectedSeatList: MutableList<String> = ArrayList()

    internal lateinit var currentPassenger: SelectedSeatingPassenger
    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String)

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val designator: String,
        val price: Double? = 0.0,
        val passengerType: String
    )



    /**
     * Rebuilds the selections from the server's passenger data for this journey and segment only.
     * Seat units come from the first deck and first compartment. If a passenger has several
     * matching seats, the last one overwrites the earlier ones in the map.
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        val passengerList = checkInViewModel.detailedPassengers.value!!

        for (passenger in passengerList) {
            for(seat in passenger.selectedSeats) {
                if(seat.journeyKey == args.journeyKey && seat.segmentIndex == args.segIndex) {
                    val seatUnits = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units!!

                    val units = seatUnits.find { units -> units.designator == seat.unitDesignator }

                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(itemsList(seatUnits, seat.unitDesignator!!), itemsListPosition(seatUnits, seat.unitDesignator!!),
                        seat.unitDesignator!!, seat.seatPrice, passenger.passengerType.name)
                    selectedSeatList.add(seat.unitDesignator!!)
                    // The bottom bar is shown as soon as any passenger already holds a seat.
                    binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
        /**
         * currentPassenger must already be set. It is updated in place to the passenger at
         * args.pasIndex.
         */
        currentPassenger.let {
            it.pasKey = passengerList[args.pasIndex].passengerKey
            it.passengerType = passengerList[args.pasIndex].passengerType.name
        }
    }


    private fun isSeatSelected(newSeatIndex: Int): Boolean {
        // Compares grid positions, not designators, so the position must come from
        // itemsListPosition.
        return passengerSeatMap.values.find { it.position == newSeatIndex } != null

    }

    internal fun checkNonRecSeats(i: Int, seatUnitList: List<SeatUnits>): Boolean {
        // Blocks seats in the first non-reclining row, and seats in the last row. The last row is
        // found by dropping the last character of the final unit's designator, so "31F" gives
        // "31".
        if(seatUnitList[i].designator?.contains(nonRecliningRows[0]) == true) return false

        if(seatUnitList[i].designator?.contains(seatUnitList[seatUnitList.lastIndex].designator?.dropLast(1).toString()) == true) return false

        return true
    }

    internal fun checkExitRowAvail(i: Int, seatUnitList: List<SeatUnits>): Boolean {

        val isInfant = checkInViewModel
            .detailedPassengers
            .value?.find { it.passengerKey == currentPassenger.pasKey }?.run {
                checkInViewModel.withPnrData.value?.data?.run {
                    data?.passengers?.get(position)?.infant
                }
            }
        // A non-null infant entry, or childAvailable, removes seats whose designator contains
        // either emergency row string.
        if (isInfant != null) {

            val emergencySeatsRowInfant: ArrayList<String?> = arrayListOf(
                seatUnitList[i].designator,
                seatUnitList[i].designator
            )

            if (emergencySeatsRowInfant[0]?.contains(emergencySeatsRow[0].toString()) == true) return false

            if (emergencySeatsRowInfant[0]?.contains(emergencySeatsRow[1].toString()) == true) return false
        } else if (childAvailable == true) {
            val emergencySeatsRowChild: ArrayList<String?> = arrayListOf(
                seatUnitList[i].designator,
                seatUnitList[i].designator
            )

            if (emergencySeatsRowChild[0]?.contains(emergencySeatsRow[0].toString()) == true) return false
            if (emergencySeatsRowChild[0]?.contains(emergencySeatsRow[1].toString()) == true) return false

        }

        return true
    }

    internal fun checkHotSeats(seatDesignator: String): Boolean {
        // This matches any designator containing the digit 1, such as 1A, 10C or 21B.
        if (seatDesignator.contains("1")) return false

        if (seatDesignator.contains("14")) return false

        return true
    }


    private fun selectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        binding.seatLoader.root.visibility = View.VISIBLE
        val seatSelectReq = SeatBlockRequestWrapper(
            SeatBlockRequest(
                journeyKey = args.journeyKey,
                currency = Utils.getString(requireContext(), "CurrencyCode").toString()


            ),
            passengerKey = passengerKey,
            unitKey = unitKey,
            anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString(),
            designator = passengerSeat.designator,
            segmentIndex  = args.segIndex,
            price = passengerSeat.price,
        )

        // Local state and the grid update before the request is sent, so the choice shows at once.
        selectedSeatList.add(passengerSeat.designator)
        passengerSeatMap[currentPassenger.pasKey] = passengerSeat
        guestAdapter.notifyDataSetChanged()
        GlobalScope.launch {
            selectSeatRequestCall(seatSelectRequest = seatSelectReq)
        }
    }

    internal fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        val seatDeselectReq = SeatDeselectRequest(
            passengerKey  = passengerKey,
            unitKey = unitKey,
            anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        )
        // The seat is cleared locally and in the view model before the deselect request goes out.
        selectedSeatList.remove(passengerSeat.designator)
        passengerSeatMap.remove(currentPassenger.pasKey)
        guestAdapter.notifyDataSetChanged()
        checkInViewModel.removeGuestSeat(seatDeselectReq)

        GlobalScope.launch {
            unSelectSeatRequestCall(seatDeselectReq = seatDeselectReq)
        }
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    // The seat grid has 7 columns: seats in columns 0-2 and 4-6, the aisle (row number) in column 3
    private fun itemsList(seatUnitList: ArrayList<SeatUnits>, unitDesignator: String): Int {
        // Only seat cells advance itemCount, so a seat cell's number is its index in seatUnitList.
        var itemCount: Int = 0
        val items = ArrayList<AbstractItem>()

        val colNo = 7


        val startRemCol = 6
        val endRemCol = 0
        val remRows = Math.abs(seatUnitList.size / 6)
        var designator = 1

        for (index in 0 until seatUnitList.size + remRows) {
            when (index % colNo) {
                startRemCol, endRemCol -> {
                    items.add(EdgeItem(index.toString(), itemCount))
                    itemCount++
                }

                2, 1, 4, 5 -> {
                    items.add(CenterItem(index.toString(), itemCount))
                    itemCount++
                }

                else -> {
                    // Row labels skip 13, so the row after 12 is labelled 14.
                    if (designator == 13) designator++
                    items.add(EmptyItem(index.toString(), designator))
                    designator++
                }
            }
        }

        var itemSelected = 0

        // There is no break, so the last matching cell wins. Returns the seat's index in
        // seatUnitList, or 0 when nothing matches.
        for (index in items.indices) {
            if(seatUnitList[items[index].seatIndex].designator!! == unitDesignator) {
                itemSelected = items[index].seatIndex
            }
        }


        return itemSelected
    }

    private fun itemsListPosition(seatUnitList: ArrayList<SeatUnits>, unitDesignator: String): Int {
        var itemCount: Int = 0
        val items = ArrayList<AbstractItem>()

        val colNo = 7


        val startRemCol = 6
        val endRemCol = 0
        val remRows = Math.abs(seatUnitList.size / 6)
        var designator = 1

        for (index in 0 until seatUnitList.size + remRows) {
            when (index % colNo) {
                startRemCol, endRemCol -> {
                    items.add(EdgeItem(index.toString(), itemCount))
                    itemCount++
                }

                2, 1, 4, 5 -> {
                    items.add(CenterItem(index.toString(), itemCount))
                    itemCount++
                }

                else -> {
                    if (designator == 13) designator++
                    items.add(EmptyItem(index.toString(), designator))
                    designator++
                }
            }
        }

        var itemSelected = 0

        // Returns the grid index of the first matching cell, aisle cells included, or 0 when
        // nothing matches.
        for (index in items.indices) {
            if(seatUnitList[items[index].seatIndex].designator!! == unitDesignator) {
                itemSelected = index
                break
            }
        }

        return itemSelected
    }
    private lateinit var exitRows: Array<String>
    private lateinit var nonRecliningRows: Array<String>
    private lateinit var emergencySeatsRow: Array<String>

    /**
     * Must run before the seat checks: the three arrays are lateinit and throw if they are read
     * before this sets them. For family "738", suffix "G" moves every row up by one. Other
     * families use rows 11–12, with emergency rows 12 and 14, which skips 13 like the grid labels.
     */
    private fun exitAndNonRecycleRowsArray(equipmentTypeFamily: String, equipmentTypeSuffix: String) {
        if (equipmentTypeFamily.isNotEmpty() && equipmentTypeFamily == "738") {
            if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                exitRows = arrayOf("14F", "15F")
                nonRecliningRows = arrayOf("14", "15")
                emergencySeatsRow = arrayOf("15", "16")
            }else {
                exitRows = arrayOf("13F", "14F")
                nonRecliningRows = arrayOf("13", "14")
                emergencySeatsRow = arrayOf("14", "15")
            }
        }else {
            exitRows = arrayOf("11F", "12F")
            nonRecliningRows = arrayOf("11", "12")
            emergencySeatsRow = arrayOf("12", "14")
        }
    }

}
