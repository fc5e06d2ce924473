package com.garbemex.airasia.view.activity

import android.widget.ImageView
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.SeatUnits

/**
 * Tap on a seat of column F; it follows the rules of SeatSelectionActivityCreateViewsClick1.
 */
class SeatSelectionActivityCreateViewsClick2(
    activity: SeatSelectionActivity,
    animationList: List<AbstractItem>,
    pic: ImageView,
    seatList: List<SeatUnits>,
    position: Int,
    seatIndex: Int?,
    seatType: String?,
    fare: Int
) : SeatSelectionActivityCreateViewsClick1(activity, animationList, pic, seatList, position, seatIndex, seatType, fare)
