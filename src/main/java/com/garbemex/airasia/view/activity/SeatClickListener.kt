/*
 * Handles a tap on one seat tile of the map. The tile's position in animationList gives the unit's
 * index in seatList. The current passenger's entry in the activity's passengerSeatMap then decides
 * between releasing and holding. A hold is written locally first, into passengerSeatMap and
 * selectedSeatList, and only then sent through bookingViewModel.holdSeat, whose refusal callback
 * undoes that local entry. All shared state lives on SeatSelectionActivity; the listener itself
 * keeps only position and fare.
 */
package com.garbemex.airasia.view.activity

import android.view.View
import android.widget.ImageView
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.SeatUnits

/**
 * Tap on a seat of the map built by createViews (column A, column F and the centre seats alike).
 * Tapping the current passenger's own seat releases it; a seat is held only when the passenger
 * holds none on this segment, no one else holds it, and it is assignable, available and allowed
 * by checkExitRowAvail. Any other tap does nothing. The map, the passenger strip and
 * "Book N seats" are then redrawn, and again when the server refuses the hold.
 */
class SeatClickListener(
    private val activity: SeatSelectionActivity,
    private val animationList: List<AbstractItem>,
    pic: ImageView,
    private val seatList: List<SeatUnits>,
    private val position: Int,
    seatIndex: Int?,
    seatType: String?,
    private val fare: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val unitIndex = animationList[position].seatIndex
        val unit = seatList[unitIndex]
        val pasKey = activity.currentPassenger.pasKey
        val passengerSeat = activity.passengerSeatMap[pasKey]
        // A tap on the tile the passenger already holds releases it, whatever the seat's current
        // flags say.
        if (passengerSeat != null && passengerSeat.position == position) {
            activity.unSelectSeat(pasKey, unit.unitKey.orEmpty(), passengerSeat)
        } else if (passengerSeat == null && !activity.isSeatSelected(position) && unit.assignable &&
            activity.checkExitRowAvail(unitIndex, seatList) && unit.availability !in SeatUnits.UNAVAILABLE
        ) {
            // The price is 0.0 when unitFare is null or gives no entry for fare.
            val price = unit.unitFare?.get(fare)?.price ?: 0.0
            // The local entry is made before the server call so the refusal callback can check
            // that it still points at this tile; if the passenger has moved to another seat by
            // then, the callback leaves that newer choice alone.
            activity.passengerSeatMap[pasKey] = activity.PassengerSelectedSeat(
                unitIndex, position, price, activity.currentPassenger.passengerType
            )
            activity.selectedSeatList.add(unitIndex)
            activity.bookingViewModel.holdSeat(
                pasKey, activity.args.journeyKey, activity.args.segmentIndex, unitIndex, position, price,
                unit.unitKey.orEmpty(), activity.args.navToken
            ) {
                // Refused by the server: the seat is free again on the map, the strip and the count.
                if (activity.passengerSeatMap[pasKey]?.position == position) {
                    activity.passengerSeatMap.remove(pasKey)
                    activity.selectedSeatList.remove(unitIndex)
                    activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
                    activity.onSeatSelected(activity.passengerSeatMap.size)
                    activity.initAdapter()
                }
            }
            activity.binding.bottomFixedBar.visibility = View.VISIBLE
            activity.seatPassengerDetailsAdapter.notifyDataSetChanged()
        } else {
            // Taps that neither release nor hold skip the redraw below.
            return
        }
        activity.onSeatSelected(activity.passengerSeatMap.size)
        activity.initAdapter()
    }
}
