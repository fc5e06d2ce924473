package com.garbemex.airasia.view.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.BlankItem
import com.garbemex.airasia.model.entity.CenterItem
import com.garbemex.airasia.model.entity.EdgeItem
import com.garbemex.airasia.model.entity.EmptyItem
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.UnitFare
import com.garbemex.airasia.model.utility.makeVisibleGone

/**
 * Seat selection screen. Builds the list of seat items for the cabin layout of the
 * selected flight and works out the exit and non-reclining rows.
 */
class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    lateinit var binding: ActivityBookingSeatSelectionBinding

    private lateinit var equipmentType: String

    private lateinit var equipmentTypeSuffix: String

    private val COLUMNS = 7

    private lateinit var exitRows: Array<String>

    private lateinit var emergencySeatsRow: Array<String>

    private lateinit var nonRecliningRows: Array<String>

    lateinit var currentPassenger: SelectedSeatingPassenger

    private var txtNoRecord: TextView? = null

    private fun initAdapter() {
        txtNoRecord?.let { makeVisibleGone(it, false) }

        val items = ArrayList<AbstractItem>()
        val allSeatUnits: Map<String, SeatMapV2Response>? =
            bookingViewModel.seatMapChart.value
        val seatUnits: ArrayList<SeatUnits> =
            allSeatUnits?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units
                ?: ArrayList()
        val totalPassengers = bookingViewModel.selectedPassengers.value!!.totalCount
        //If EquipmentType == '7M8' && EquipmentTypeSuffix=='D' -- Condition also working for 'A'
        if (equipmentType.isNotEmpty()) {
            if (equipmentType == "7M8") {
                if (equipmentTypeSuffix.isNotEmpty()) {
                    if (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A") {
                        val unitFareListA = ArrayList<UnitFare>()
                        // One blank fare per passenger, so the fare lookup by passenger index
                        // below also works on placeholder seats.
                        for (a in 0 until totalPassengers) {
                            unitFareListA.add(UnitFare("", "", "", 0.0, ""))
                        }
                        // Placeholder units pad rows 1 and 2 to six entries so that seat index n
                        // in this list lines up with the nth seat cell of the grid. This needs at
                        // least 11 units; an empty list throws here.
                        if (seatUnits[1] != SeatUnits(false, "", "", "1B", "", unitFareListA, ""))
                            // The equality check means a list that already holds this placeholder
                            // at this index is not shifted again.
                            seatUnits.add(
                                1,
                                SeatUnits(false, "", "", "1B", "", unitFareListA, "")
                            )
                        if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", unitFareListA, ""))
                            seatUnits.add(
                                4,
                                SeatUnits(false, "", "", "1E", "", unitFareListA, "")
                            )
                        if (seatUnits[7] != SeatUnits(false, "", "", "2B", "", unitFareListA, ""))
                            seatUnits.add(
                                7,
                                SeatUnits(false, "", "", "2B", "", unitFareListA, "")
                            )
                        if (seatUnits[10] != SeatUnits(false, "", "", "2E", "", unitFareListA, ""))
                            seatUnits.add(
                                10,
                                SeatUnits(false, "", "", "2E", "", unitFareListA, "")
                            )
                    }
                }
            }
        }
        //If EquipmentType == '738' && EquipmentTypeSuffix == 'G'
        if (equipmentType.isNotEmpty()) {
            if (equipmentType == "738") {
                if (equipmentTypeSuffix.isNotEmpty()) {
                    if (equipmentTypeSuffix == "G") {
                        val unitFareListA = ArrayList<UnitFare>()
                        for (a in 0 until totalPassengers) {
                            unitFareListA.add(UnitFare("", "", "", 0.0, ""))
                        }
                        // Fills cells 4, 5 and 6 of the first grid row, which are drawn blank for
                        // this layout.
                        if (seatUnits[3] != SeatUnits(false, "", "", "1D", "", unitFareListA, ""))
                            seatUnits.add(
                                3,
                                SeatUnits(false, "", "", "1D", "", unitFareListA, "")
                            )
                        if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", unitFareListA, ""))
                            seatUnits.add(
                                4,
                                SeatUnits(false, "", "", "1E", "", unitFareListA, "")
                            )
                        if (seatUnits[5] != SeatUnits(false, "", "", "1F", "", unitFareListA, ""))
                            seatUnits.add(
                                5,
                                SeatUnits(false, "", "", "1F", "", unitFareListA, "")
                            )
                    }
                }
            }
        }

        var i = 0
        // Each row of 7 cells is 6 seats plus one aisle cell at column 3. For example, 186 units
        // gives 31 aisle cells and 217 cells, which is 31 rows.
        val break_count = seatUnits.size
        val column_count = Math.abs(break_count / 6)
        val count = break_count + column_count

        // Row label shown in the aisle cell. It starts at row 1.
        var alphabet = 1

        // Seat index into seatUnits. It advances for every seat cell, blanks included, so blanks
        // must have a matching placeholder unit.
        var number = 0
        while (i < count) {
            when {
                i % COLUMNS == 0 || i % COLUMNS == 6 -> {
                    // Cell 6 is seat 1F, which is blank on 738 G.
                    if (i == 6) {
                        if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "738") {
                                if (equipmentTypeSuffix.isNotEmpty()) {
                                    if (equipmentTypeSuffix == "G") {
                                        items.add(BlankItem(i.toString(), number))
                                    } else {
                                        items.add(EdgeItem(i.toString(), number))
                                    }
                                } else {
                                    items.add(EdgeItem(i.toString(), number))
                                }
                            } else {
                                items.add(EdgeItem(i.toString(), number))
                            }
                        } else {
                            items.add(EdgeItem(i.toString(), number))
                        }
                    } else {
                        items.add(EdgeItem(i.toString(), number))
                    }
                    number++
                }
                i % COLUMNS == 1 || i % COLUMNS == 2 || i % COLUMNS == 4 || i % COLUMNS == 5 -> {
                    // Seats missing from the first rows of these layouts are shown blank
                    if ((i == 1 || i == 5 || i == 8 || i == 12) && equipmentType.isNotEmpty() && equipmentType == "7M8"
                        && equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A")
                    ) {
                        items.add(BlankItem(i.toString(), number))
                    } else if ((i == 4 || i == 5) && equipmentType.isNotEmpty() && equipmentType == "738") {
                        if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                            items.add(BlankItem(i.toString(), number))
                        } else {
                            items.add(CenterItem(i.toString(), number))
                        }
                    } else {
                        items.add(CenterItem(i.toString(), number))
                    }
                    number++
                }
                else -> {
                    // On 738 every label is used in sequence, including 13. Other types skip 13,
                    // so the aisle label after 12 is 14.
                    if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "738") {
                            items.add(
                                EmptyItem(
                                    i.toString(),
                                    alphabet
                                )
                            )
                            alphabet += 1
                        } else {
                            // There is no row 13
                            if (alphabet == 13) {
                                alphabet += 1
                            }
                            items.add(
                                EmptyItem(
                                    i.toString(),
                                    alphabet
                                )
                            )
                            alphabet += 1 //increment next alphabet seat row
                        }
                    } else {
                        // There is no row 13
                        if (alphabet == 13) {
                            alphabet += 1
                        }
                        items.add(
                            EmptyItem(
                                i.toString(),
                                alphabet
                            )
                        )
                        alphabet += 1 //increment next alphabet seat row
                    }
                }
            }
            i++
        }

        // Fills the lateinit row arrays. This must run before anything reads them.
        exitAndNonRecycleRowsArray(equipmentType, equipmentTypeSuffix)

        // Clears views from an earlier build so rows are not added twice.
        binding.seatCreationLl.removeAllViews()

        // Fare entries are indexed per passenger. This requires a non-empty seat list, and
        // unitFare on the first unit must be non-null.
        val expectedStringLength1 = seatUnits[0].unitFare!!.indices

        // Picks the fare index whose passengerKey matches the current passenger. When none
        // matches, index 0 is used.
        for (i1 in expectedStringLength1.first..expectedStringLength1.last) {
            if (seatUnits[0].unitFare?.get(i1)?.passengerKey
                    .equals(currentPassenger.pasKey)
            ) {
                createViews(
                    items,
                    seatUnits,
                    i1
                )
                return
            }
        }
        createViews(
            items,
            seatUnits,
            0
        )
    }

    private fun exitAndNonRecycleRowsArray(equipmentType: String, equipmentTypeSuffix: String) {
        if (equipmentType.isNotEmpty() && equipmentType == "738") {
            if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                // All three arrays are assigned on every branch, so none is left uninitialised.
                exitRows = arrayOf("14F", "15F")
                nonRecliningRows = arrayOf("14", "15")
                emergencySeatsRow = arrayOf("15", "16")
            } else {
                exitRows = arrayOf("13F", "14F")
                nonRecliningRows = arrayOf("13", "14")
                emergencySeatsRow = arrayOf("14", "15")
            }
        } else {
            exitRows = arrayOf("11F", "12F")
            nonRecliningRows = arrayOf("11", "12")
            emergencySeatsRow = arrayOf("12", "14")
        }
    }

}
