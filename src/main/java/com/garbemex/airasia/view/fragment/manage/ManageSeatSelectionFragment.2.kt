package com.garbemex.airasia.view.fragment.manage

import androidx.fragment.app.Fragment
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.BlankItem
import com.garbemex.airasia.model.entity.CenterItem
import com.garbemex.airasia.model.entity.EdgeItem
import com.garbemex.airasia.model.entity.EmptyItem
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.UnitFare
import kotlin.math.abs

class ManageSeatSelectionFragment : Fragment() {
    private lateinit var currentPassenger: SelectedSeatingPassenger

    // Builds the seat map rows for the selected journey segment: it adds placeholder seat units
    // for certain aircraft layouts, creates the row items, clears the seat container and places
    // the views, passing the index of the current passenger's fare (or 0 if none matches).
    private fun initSeatView() {
        // Only the first deck and its first compartment are used. The !! throws if the chart, the
        // journey, the segment or the units are missing.
        val seats: MutableList<SeatUnits> = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units!!

        var equipmentType = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentType ?: ""
        var equipmentTypeSuffix = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentTypeSuffix ?: ""

        val paxSize: Int = checkInViewModel.detailedPassengers.value!!.size

        if (equipmentType.isNotEmpty() && equipmentType == "7M8" && equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "G" || equipmentTypeSuffix == "A")) {
            // Each placeholder gets one blank fare per passenger, with an empty passenger key, so
            // the fare lookup below never matches a placeholder. All four placeholders share this
            // one list.
            val unitFareList = arrayListOf<UnitFare>()
            for (i in 0 until paxSize) {
                unitFareList.add(UnitFare(passengerKey = "", fareCode = "", margin = "", price = 0.0, status = ""))
            }
            // Each add shifts later units right, so the indices 1, 4, 7 and 10 already count the
            // earlier inserts. Keep this order. Each check skips the insert when the unit at that
            // index equals the placeholder, so a rerun does not add it twice.
            if (seats[1] != SeatUnits(available = false, column = "", deck = "", unit = "1B", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(1, SeatUnits(available = false, column = "", deck = "", unit = "1B", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
            if (seats[4] != SeatUnits(available = false, column = "", deck = "", unit = "1E", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(4, SeatUnits(available = false, column = "", deck = "", unit = "1E", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
            if (seats[7] != SeatUnits(available = false, column = "", deck = "", unit = "2B", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(7, SeatUnits(available = false, column = "", deck = "", unit = "2B", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
            if (seats[10] != SeatUnits(available = false, column = "", deck = "", unit = "2E", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(10, SeatUnits(available = false, column = "", deck = "", unit = "2E", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
        }

        if (equipmentType.isNotEmpty() && equipmentType == "738" && equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
            val unitFareList = arrayListOf<UnitFare>()
            for (i in 0 until paxSize) {
                unitFareList.add(UnitFare(passengerKey = "", fareCode = "", margin = "", price = 0.0, status = ""))
            }
            // The inserts at 3, 4 and 5 fill row 1 in order, so each index is read after the
            // previous insert.
            if (seats[3] != SeatUnits(available = false, column = "", deck = "", unit = "1D", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(3, SeatUnits(available = false, column = "", deck = "", unit = "1D", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
            if (seats[4] != SeatUnits(available = false, column = "", deck = "", unit = "1E", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(4, SeatUnits(available = false, column = "", deck = "", unit = "1E", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
            if (seats[5] != SeatUnits(available = false, column = "", deck = "", unit = "1F", characteristics = "", unitFare = unitFareList, unitType = "")) {
                seats.add(5, SeatUnits(available = false, column = "", deck = "", unit = "1F", characteristics = "", unitFare = unitFareList, unitType = ""))
            }
        }

        val seatItems: MutableList<AbstractItem> = mutableListOf()
        var column = 1
        var rows = 0
        // A row has 7 cells: six seats plus one aisle, so one extra cell is added per 6 units. For
        // example, 12 units give 14 cells.
        for (i in 0 until (seats.size + abs(seats.size / 6))) {
            if (i % 7 == 0 || i % 7 == 6) {
                // For 738 with suffix G, the first-row cells at positions 4, 5 and 6 are blanks,
                // matching the 1D, 1E and 1F placeholders.
                if (i == 6 && (equipmentType.isNotEmpty() && equipmentType == "738")) {
                    if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                        seatItems.add(BlankItem(i.toString(), rows))
                    } else {
                        seatItems.add(EdgeItem(i.toString(), rows))
                    }
                } else {
                    seatItems.add(EdgeItem(i.toString(), rows))
                }
            } else if (i % 7 == 1 || i % 7 == 2 || i % 7 == 4 || i % 7 == 5) {
                if ((i == 4 || i == 5) && (equipmentType.isNotEmpty() && equipmentType == "738")) {
                    if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                        seatItems.add(BlankItem(i.toString(), rows))
                    } else {
                        seatItems.add(CenterItem(i.toString(), rows))
                    }
                } else {
                    seatItems.add(CenterItem(i.toString(), rows))
                }
            } else {
                // Aisle cell: carries the row number and does not advance the item position
                if (equipmentType.isNotEmpty() && equipmentType == "738") {
                    seatItems.add(EmptyItem(i.toString(), column))
                    column += 1
                    continue
                } else {
                    // Row number 13 is skipped, so the labels run 12, 14 outside the 738 layout.
                    if (column == 13) {
                        column += 1
                    }
                    seatItems.add(EmptyItem(i.toString(), column))
                    column += 1
                    continue
                }
            }
            // rows counts only seat cells, so it stays the index into seats for each item.
            rows += 1
        }
        exitAndNonRecycleRowsArray(equipmentType, equipmentTypeSuffix)
        // Views are cleared first so that a rebuild does not stack a second map.
        binding.seatCreationLl.removeAllViews()
        // The fare index of the current passenger, taken from the first unit, selects which fare
        // entry every unit shows. This throws if seats is empty or its first unitFare is null.
        for (unit in seats[0].unitFare!!.indices) {
            if (seats[0].unitFare?.get(unit)?.passengerKey.equals(currentPassenger.pasKey)) {
                createViews(seatItems, seats, unit)
                return
            }
        }
        createViews(seatItems, seats, 0)
    }
}
