package com.garbemex.airasia.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.addons.SeatSelect
import com.garbemex.airasia.model.utility.PassengerType

// createViews builds the seat rows and picks the icon for each seat.
class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {
    /**
     * seatCreationLl receives every seat, separator and exit row built in createViews.
     */
    lateinit var binding: ActivityBookingSeatSelectionBinding
    /**
     * Only indices 0 and 1 are read, at every item that closes a row. Fewer than two entries
     * throws, and the catch in createViews ends the build.
     */
    private lateinit var exitRows: Array<String>
    /**
     * Only index 1 is read, as a substring tested against hot seat designators. The array needs at
     * least two entries.
     */
    private lateinit var nonRecliningRows: Array<String>
    /**
     * Only pasKey is read, to find this passenger's entry in passengerSeatMap.
     */
    lateinit var currentPassenger: SelectedSeatingPassenger
    /**
     * Keys read: Hot Seat, Free, Standard, Non-Reclining, Unavailable, Selected, Xtra Seat and
     * Co-Travellers. Each value is appended to AAIAppHelper.cmsBaseUrl, so a missing key appends
     * the text "null".
     */
    lateinit var seatIconList: HashMap<String, String>
    /**
     * Read only when one of the front designators is built. If it is still unset at that point,
     * the read throws and the catch ends the build.
     */
    private lateinit var equipmentType: String
    private lateinit var equipmentTypeSuffix: String
    /**
     * Its business-class icon paths replace the seatIconList icons for seats whose type is "VIP
     * Seats".
     */
    lateinit var selectedSeatDetails: SeatSelect
    /**
     * Keyed by pasKey. In each value, position indexes animationList and seatIndex indexes
     * seatList.
     */
    lateinit var passengerSeatMap: MutableMap<String, PassengerSelectedSeat>

    /**
     * Appends one TableRow per seat row to binding.seatCreationLl, plus separator and exit rows.
     * Views are only added here, never removed. fare selects the entry of each seat's unitFare. A
     * null unitFare or entry leaves seatType null, so only the availability and selection icons
     * are loaded for that seat.
     */
    private fun createViews(animationList: List<AbstractItem>, seatList: List<SeatUnits>, fare: Int) {
        try {
            // Declared outside the loop and handed by value to every click listener built below. A
            // listener keeps whatever these held at the moment it was created, not the final
            // values.
            var seatIndex: Int? = -1
            var seatType: String? = null
            // Used only by items that come before the first A seat in animationList. It reaches
            // the layout only if one of those is a type 1 or 3 item with F in its designator.
            var r1 = TableRow(this)
            val metrics: DisplayMetrics = resources.displayMetrics
            val displayWidth = metrics.widthPixels

            // Items are handled in list order. type 1 items are A or F seats, type 0 the seats
            // between them, type 2 a row label, and type 3 an invisible slot. Every type except 2
            // uses seatIndex to index seatList.
            for (data in animationList.indices) {

                /** TABLE ROW START **/
                // A seat in column A starts a new row
                if (animationList[data].type == 1 && seatList[animationList[data].seatIndex].designator!!.contains("A")) {
                    // From here until the next A seat, every seat, label and placeholder is
                    // appended to this row.
                    r1 = TableRow(this).apply {
                        layoutParams = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        orientation = TableRow.HORIZONTAL
                    }

                    /** SEAT ICON START **/
                    val pic = ImageView(this)
                    pic.id = animationList[data].seatIndex
                    // The seat type is kept on the view so later checks can read it back from the
                    // tag as text.
                    pic.tag = seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType

                    // Designators 1A and 2A get a 120x90 px icon stretched with FIT_XY only when
                    // equipmentType is "7M8" and equipmentTypeSuffix is "D" or "A". Every other
                    // case, including empty strings, gets 70x70 px. All sizes are in pixels.
                    when (seatList[animationList[data].seatIndex].designator!!) {
                        "1A", "2A" -> {
                            when {
                                equipmentType.isNotEmpty() -> {
                                    when (equipmentType) {
                                        "7M8" -> {
                                            when {
                                                equipmentTypeSuffix.isNotEmpty() -> {
                                                    when (equipmentTypeSuffix) {
                                                        "D", "A" -> {
                                                            pic.layoutParams = TableRow.LayoutParams(120, 90)
                                                            pic.scaleType = ImageView.ScaleType.FIT_XY
                                                        }

                                                        else -> {
                                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                        }
                                                    }
                                                }

                                                else -> {
                                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                }
                                            }
                                        }
                                        else -> {
                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                        }
                                    }
                                }
                                else -> {
                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                }
                            }
                        }
                        else -> {
                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                        }
                    }


                    val lp0 = pic.layoutParams as TableRow.LayoutParams

                    /*Modifications for other form factor devices*/
                    lp0.marginStart = when {
                        displayWidth > 730 -> {
                            60
                        }
                        else -> {
                            26
                        }
                    }
                    lp0.marginEnd = 20
                    lp0.bottomMargin = 24
                    pic.layoutParams = lp0
                    // Inside this block seatType is non-null, so the !! after each equals does not
                    // throw. A seatType matching none of the four names loads no type icon.
                    if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            //hot seat
                            when {
                                // Hot seat rules, first match wins. If the designator contains
                                // nonRecliningRows[1] anywhere (a substring test) and the price is
                                // above 0, the seat gets Hot Seat. Otherwise, when checkHotSeats
                                // is false, 0.0 gets Free and any other price gets Hot Seat. When
                                // checkHotSeats is true, 0.0 gets Free and any other price gets
                                // Standard.
                                seatList[animationList[data].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[data].seatIndex].unitFare?.get(
                                        fare
                                    )?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[data].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[data].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[data].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        // A null price fails == 0.0, so an unpriced seat lands on
                                        // the Hot Seat icon here. The ?: 0.0 test just above
                                        // counts a missing price as 0.0 instead.
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        checkHotSeats(seatList[animationList[data].seatIndex].designator!!) -> {
                                            when {
                                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                }
                                                else -> {
                                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            //standard seat
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            // A "Free Seat" always gets the Free icon, whatever its price.
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            // A priced "VIP Seats" entry uses the business-class icon path from
                            // selectedSeatDetails rather than seatIconList.
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                                }
                            }

                        }
                    }

                    when {
                        // Coil keeps only the newest request on an ImageView, so this load
                        // replaces the seat-type icon chosen above. A seat that is not assignable,
                        // fails checkExitRowAvail, or has one of the five listed availability
                        // values shows the Unavailable icon. For "VIP Seats" it shows the
                        // business-class unavailable icon instead.
                        seatList[animationList[data].seatIndex].assignable && checkExitRowAvail(animationList[data].seatIndex,seatList) && seatList[animationList[data].seatIndex].availability != "Reserved" && seatList[animationList[data].seatIndex].availability != "CheckedIn" && seatList[animationList[data].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[data].seatIndex].availability != "Unavailable" && seatList[animationList[data].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                // For a seat that passed the test above, checkNonRecSeats
                                // returning false replaces the type icon. A price of 0.0 gives
                                // Free and any other price gives Non-Reclining. When it returns
                                // true, the seat-type icon stays.
                                seatList[animationList[data].seatIndex].assignable && !checkNonRecSeats(animationList[data].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                        else-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])}
                                    }
                                }
                                else -> {
                                }
                            }
                        }

                        else -> {
                            when {
                                // pic.tag holds the seat type set above. A null tag becomes the
                                // text "null", which matches no type, so the generic Unavailable
                                // icon is used.
                                pic.tag.toString().equals("VIP Seats",true)->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+ selectedSeatDetails.businessClassUnavailableIconHrz)
                                }else -> {
                                pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }


                    r1.addView(pic)
                    // position is an index into animationList and is compared with the loop index
                    // data. The stored seatIndex indexes seatList. Both must point at the same
                    // seat, or one seat is drawn as selected while the listener gets the type of
                    // another.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == data) {
                        // r1 is added to the layout only when its column F item is reached, so
                        // while this row is still being built the activity lookup finds nothing
                        // unless another attached view already carries this id. The fallback,
                        // pic.findViewById, returns pic itself because its own id matches.
                        if (findViewById<View?>(animationList[data].seatIndex) == null) {
                            if(pic.tag.toString().equals("VIP Seats",true)){
                                pic.findViewById<ImageView>(animationList[data].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                            }
                            else {
                                pic.findViewById<ImageView>(animationList[data].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                            }

                        } else {
                            if(pic.tag.toString().equals("VIP Seats",true)){
                                findViewById<ImageView>(animationList[data].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                            }
                            else {
                                findViewById<ImageView>(animationList[data].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                            }

                        }
                        // seatIndex and seatType change only here, when the loop reaches the
                        // current passenger's seat. Each click listener gets these values when it
                        // is built. Listeners for seats earlier in animationList get -1 and null.
                        // Listeners for this seat and every later one get this seat's index and
                        // type.
                        seatIndex = animationList[data].seatIndex
                        // The seat type comes from the seatList entry the map records for this
                        // passenger, not from animationList[data]. The !! on seatIndex cannot fail
                        // here, because the position match above proves the map entry exists.
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        // A seat held by another entry in passengerSeatMap shows a marker icon. An
                        // EXTRASEAT entry gets Xtra Seat and any other passenger type gets
                        // Co-Travellers, with the business-class versions used for "VIP Seats". If
                        // several entries share this position, the first in map iteration order
                        // decides.
                        if (isSeatSelected(data)) {

                            // passengerType is a String compared with the enum's name, so it must
                            // hold the exact PassengerType name.
                            if (passengerSeatMap.values.firstOrNull { it.position == data}?.passengerType ==
                                PassengerType.EXTRASEAT.name) {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats", true
                                    )!!-> {AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> { AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {

                                        pic.findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(url)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(url)

                                    }
                                }

                            } else {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true)!!-> { AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> { AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {
                                        val seat1 = pic.findViewById<ImageView>(animationList[data].seatIndex)
                                        seat1.load(url)
                                    }
                                    else -> {
                                        val seat2 = findViewById<ImageView>(animationList[data].seatIndex)
                                        seat2.load(url)

                                    }
                                }
                            }

                        }
                    }
                    // Each column group has its own listener class. It receives the seatIndex and
                    // seatType held at this point of the loop.
                    pic.setOnClickListener(
                        SeatSelectionActivityCreateViewsClick1(
                            this, animationList,
                            pic, seatList, data, seatIndex, seatType, fare
                        )
                    )
                    /** SEAT ICON END **/
                    /** TABLE ROW END **/
                } else if (animationList[data].type == 1 && seatList[animationList[data].seatIndex].designator!!.contains(
                        "F"
                    )
                ) {
                    // Seat in column F
                    val pic = ImageView(this)
                    pic.id = animationList[data].seatIndex
                    pic.tag = seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType

                    when (seatList[animationList[data].seatIndex].designator!!) {
                        "1F", "2F" -> {

                            when {
                                equipmentType.isNotEmpty() -> {
                                    when (equipmentType) {
                                        "7M8" -> {
                                            when {
                                                equipmentTypeSuffix.isNotEmpty() -> {
                                                    when (equipmentTypeSuffix) {
                                                        "D", "A" -> {
                                                            pic.layoutParams = TableRow.LayoutParams(120, 90)
                                                            pic.scaleType = ImageView.ScaleType.FIT_XY
                                                        }
                                                        else -> {
                                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                        }
                                                    }
                                                }
                                                else -> {
                                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                }
                                            }
                                        }
                                        else -> {
                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                        }
                                    }
                                }
                                else -> {
                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                }
                            }
                        }
                        else -> {
                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                        }
                    }

                    // lp0 is the same object the view holds, so these margins take effect at the
                    // first layout without being assigned back.
                    val lp0 = pic.layoutParams as TableRow.LayoutParams

                    /*Modifications for other form factor devices*/
                    lp0.marginEnd = if (displayWidth > 730) 70 else 20
                    lp0.marginStart = 20
                    lp0.bottomMargin = 24
                    if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[data].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[data].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[data].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[data].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                            }
                            // This runs even after the first branch above has loaded Hot Seat.
                            // Because the newest Coil request wins, an F seat that also passes
                            // checkHotSeats ends with Free or Standard.
                            if (checkHotSeats(seatList[animationList[data].seatIndex].designator!!)) {
                                when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                        pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    }
                                    else -> {
                                        pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                    }
                                }
                            }
                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }

                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            when {

                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price== 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else ->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)}
                            }

                        }
                    }
                    when {
                        seatList[animationList[data].seatIndex].assignable && checkExitRowAvail(animationList[data].seatIndex,seatList) && seatList[animationList[data].seatIndex].availability != "Reserved" && seatList[animationList[data].seatIndex].availability != "CheckedIn" && seatList[animationList[data].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[data].seatIndex].availability != "Unavailable" && seatList[animationList[data].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                seatList[animationList[data].seatIndex].assignable && !checkNonRecSeats(animationList[data].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price== 0.0-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                        else-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])}
                                    }
                                }
                            }

                        }
                        else -> {

                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true)!!->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassUnavailableIconHrz)
                                }

                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }

                    r1.addView(pic)
                    // Same selection rule as the A seat. Here the selected view is also set to
                    // full opacity.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == data) {
                        when {
                            findViewById<View?>(animationList[data].seatIndex) == null -> {
                                when {
                                    pic.tag.toString().equals("VIP Seats",true)->{
                                        pic.findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else ->{
                                        pic.findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }
                                }
                                pic.findViewById<ImageView>(animationList[data].seatIndex).alpha = 1f
                            }
                            else -> {

                                when {
                                    pic.tag.toString().equals(
                                        "VIP Seats",true)->{
                                        findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                        }
                                    else ->{
                                        findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                        }

                                }
                                findViewById<ImageView>(animationList[data].seatIndex).alpha = 1f


                            }
                        }
                        seatIndex = animationList[data].seatIndex
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        if (isSeatSelected(data)) {
                            if (passengerSeatMap.values.firstOrNull { it.position == data} ?.passengerType == PassengerType.EXTRASEAT.name) {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats", true)!!->{ AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> {AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]}
                                }

                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {
                                        val seat1 = pic.findViewById<ImageView>(animationList[data].seatIndex)
                                        seat1.load(url)

                                    }
                                    else -> {
                                        val seat2 = findViewById<ImageView>(animationList[data].seatIndex)
                                        seat2.load(url)

                                    }
                                }

                            }
                            else {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true)!!->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> {AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]}
                                    }

                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {
                                        val seat1 = pic.findViewById<ImageView>(animationList[data].seatIndex)
                                        seat1.load(url)

                                    }
                                    else -> {
                                        val seat2 = findViewById<ImageView>(animationList[data].seatIndex)
                                        seat2.load(url)
                                    }
                                }
                            }

                        }
                    }
                    pic.setOnClickListener(
                        SeatSelectionActivityCreateViewsClick2(
                            this,
                            animationList,
                            pic,
                            seatList,
                            data,
                            seatIndex,
                            seatType,
                            fare
                        )
                    )
                }
                // Seats between the window seats
                if (animationList[data].type == 0) {
                    val pic = ImageView(this)
                    pic.id = animationList[data].seatIndex
                    pic.tag = seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType
                    when (seatList[animationList[data].seatIndex].designator!!) {
                        "1C", "1D", "2C", "2D" -> {

                            when {
                                equipmentType.isNotEmpty() -> {
                                    when (equipmentType) {
                                        "7M8" -> {
                                            when {
                                                equipmentTypeSuffix.isNotEmpty() -> {
                                                    when (equipmentTypeSuffix) {
                                                        "D", "A" -> {
                                                            pic.layoutParams = TableRow.LayoutParams(120, 90)
                                                            pic.scaleType = ImageView.ScaleType.FIT_XY
                                                        }
                                                        else -> {
                                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                        }
                                                    }
                                                }
                                                else -> {
                                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                                }
                                            }
                                        }
                                        else -> {
                                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                                        }
                                    }
                                }
                                else -> {
                                    pic.layoutParams = TableRow.LayoutParams(70, 70)
                                }
                            }
                        }
                        else -> {
                            pic.layoutParams = TableRow.LayoutParams(70, 70)
                        }
                    }
                    val lp0 = pic.layoutParams as TableRow.LayoutParams
                    /*Modifications for other form factor devices*/
                    lp0.marginStart = if (displayWidth > 730) 20 else 15
                    lp0.marginEnd = if (displayWidth > 730) 20 else 15
                    lp0.bottomMargin = 30

                    if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[data].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[data].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[data].seatIndex].designator!!.contains(
                                            nonRecliningRows[1]
                                        ) && (seatList[animationList[data].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        checkHotSeats(seatList[animationList[data].seatIndex].designator!!) -> {
                                            when {
                                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                }
                                                else -> {
                                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }

                        } else if (seatList[animationList[data].seatIndex].unitFare?.get(fare)
                                ?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price== 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else ->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                                }
                            }

                        }
                    }

                    when {
                        seatList[animationList[data].seatIndex].assignable && checkExitRowAvail(animationList[data].seatIndex,seatList) && seatList[animationList[data].seatIndex].availability != "Reserved" && seatList[animationList[data].seatIndex].availability != "CheckedIn" && seatList[animationList[data].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[data].seatIndex].availability != "Unavailable" && seatList[animationList[data].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                seatList[animationList[data].seatIndex].assignable && !checkNonRecSeats(animationList[data].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[data].seatIndex].unitFare?.get(fare)?.price== 0.0-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                        else-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])}
                                    }
                                }
                                else -> {
                                }
                            }
                        }

                        else -> {
                            when {
                                seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true)!!->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassUnavailableIconHrz)
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }

                    r1.addView(pic)
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == data) {
                        when {
                            findViewById<View?>(animationList[data].seatIndex) == null -> {
                                when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true)!!->{
                                        pic.findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else -> {
                                        pic.findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }
                                }
                                pic.findViewById<ImageView>(animationList[data].seatIndex).alpha = 1f
                            }
                            else -> {
                                when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true)!!->{
                                        findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[data].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }

                                }

                                findViewById<ImageView>(animationList[data].seatIndex).alpha = 1f
                            }
                        }
                        seatIndex = animationList[data].seatIndex
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        if (isSeatSelected(data)) {
                            if (passengerSeatMap.values.firstOrNull { it.position == data}?.passengerType == PassengerType.EXTRASEAT.name) {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true)!!->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> {
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {
                                        val seat1 =pic.findViewById<ImageView>(animationList[data].seatIndex)
                                        seat1.load(url)
                                    }
                                    else -> {
                                        val seat2 =findViewById<ImageView>(animationList[data].seatIndex)
                                        seat2.load(url)
                                    }
                                }
                            }
                            else {
                                var url: String = when {
                                    seatList[animationList[data].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true)!!->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> {
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[data].seatIndex) == null -> {
                                    val seat1 =pic.findViewById<ImageView>(animationList[data].seatIndex)
                                    seat1.load(url)
                                    }
                                    else -> {
                                    val seat2 =findViewById<ImageView>(animationList[data].seatIndex)
                                    seat2.load(url)
                                    }
                                }
                             }
                        }
                    }
                    pic.setOnClickListener(
                        SeatSelectionActivityCreateViewsClick3(
                            this,
                            animationList,
                            pic,
                            seatList,
                            data,
                            seatIndex,
                            seatType,
                            fare
                        )
                    )
                }
                // Row number label
                if (animationList[data].type == 2) {
                    val textLabelTv = TextView(this)
                    // The label is 90 px wide with 10 px above and 30 px below it.
                    textLabelTv.layoutParams = TableRow.LayoutParams(90, TableRow.LayoutParams.WRAP_CONTENT)
                    val lp12 = textLabelTv.layoutParams as TableRow.LayoutParams

                    lp12.bottomMargin = 30
                    lp12.topMargin = 10
                    textLabelTv.textSize = 14f
                    textLabelTv.gravity = Gravity.CENTER
                    // For type 2 items seatIndex is the row number shown, not an index into
                    // seatList.
                    textLabelTv.text = animationList[data].seatIndex.toString()
                    textLabelTv.setTextColor(Color.BLACK)
                    r1.addView(textLabelTv)
                }
                // Invisible placeholder
                if (animationList[data].type == 3) {
                    // A type 3 slot still needs a seatList entry at seatIndex, because the
                    // row-close check below reads its designator.
                    val pic = ImageView(this)
                    pic.id = animationList[data].seatIndex
                    pic.layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    // INVISIBLE keeps the view in the row while drawing nothing.
                    pic.visibility = View.INVISIBLE
                    r1.addView(pic)
                }
                // A row is complete once its column F item is reached
                if (animationList[data].type == 1 || animationList[data].type == 3) {

                    // A row is added to the layout only here, at a type 1 or 3 item whose
                    // designator contains F. A row with no such item is never shown. Items met
                    // after F and before the next A seat are still appended to the row already
                    // attached.
                    if (seatList[animationList[data].seatIndex].designator!!.contains("F")) {

                        binding.seatCreationLl.addView(r1)
                        // The separator is drawn only under the row closed by 2F. It uses the same
                        // equipmentType "7M8" with suffix "D" or "A" condition that gives the
                        // front seats their 120x90 icons.
                        if (seatList[animationList[data].seatIndex].designator!! == "2F") {
                            when {
                                equipmentType.isNotEmpty() -> {
                                    when (equipmentType) {
                                        "7M8" -> {
                                            when {
                                                equipmentTypeSuffix.isNotEmpty() -> {
                                                    when (equipmentTypeSuffix) {
                                                        "D", "A" -> {

                                                            // Separator row drawn below the front rows
                                                            val local_tb_row = TableRow(this)
                                                            /** TABLE ROW START  */
                                                            val horlay = LinearLayout(this)
                                                            local_tb_row.setLayoutParams(
                                                                TableRow.LayoutParams(
                                                                    TableRow.LayoutParams.MATCH_PARENT,
                                                                    TableRow.LayoutParams.WRAP_CONTENT
                                                                )
                                                            )
                                                            local_tb_row.orientation =
                                                                TableRow.HORIZONTAL

                                                            /** BASE LINEAR LAYOUT START */
                                                            horlay.orientation = LinearLayout.HORIZONTAL
                                                            horlay.layoutParams =
                                                                TableRow.LayoutParams(
                                                                    TableRow.LayoutParams.MATCH_PARENT,
                                                                    TableRow.LayoutParams.WRAP_CONTENT
                                                                )
                                                            (horlay.layoutParams as TableRow.LayoutParams).apply {
                                                                horlay.orientation =
                                                                    LinearLayout.HORIZONTAL
                                                                horlay.layoutParams = this
                                                            }
                                                            // With widthPixels 1080, middleMargin is 60. The two
                                                            // grey strips are then 60 + 210 + 60 = 330 px wide
                                                            // and the aisle strip is 70 + 60 = 130 px. At 720 px
                                                            // wide the strips are 262 px and 96 px.
                                                            val middleMargin: Int = when {
                                                                displayWidth > 730 -> {
                                                                    60
                                                                }
                                                                else -> {
                                                                    26
                                                                }
                                                            }
                                                            //left Seat start point
                                                            run {
                                                                val view = View(this)
                                                                view.setBackgroundColor(
                                                                    this.resources.getColor(
                                                                        R.color.text_grey
                                                                    )
                                                                )
                                                                view.layoutParams = LinearLayout.LayoutParams(
                                                                    middleMargin + 210 + middleMargin,
                                                                    10
                                                                )
                                                                (view.layoutParams as LinearLayout.LayoutParams).apply {
                                                                    bottomMargin = 24
                                                                    view.layoutParams = this
                                                                }
                                                                horlay.addView(view)
                                                            }
                                                            //Left aisle
                                                            run {
                                                                val view = View(this)
                                                                view.setBackgroundColor(
                                                                    this.resources.getColor(
                                                                        R.color.flightSearchbackground
                                                                    )
                                                                )
                                                                view.layoutParams = LinearLayout.LayoutParams(
                                                                    70 + middleMargin,
                                                                    10
                                                                )
                                                                (view.layoutParams as LinearLayout.LayoutParams).apply {
                                                                    bottomMargin = 24
                                                                    view.layoutParams = this
                                                                }
                                                                horlay.addView(view)
                                                            }
                                                            //right seat end point
                                                            run {
                                                                val view = View(this)
                                                                view.setBackgroundColor(
                                                                    this.resources.getColor(
                                                                        R.color.text_grey
                                                                    )
                                                                )
                                                                view.layoutParams =
                                                                    LinearLayout.LayoutParams(
                                                                        middleMargin + 210 + middleMargin,
                                                                        10
                                                                    )
                                                                (view.layoutParams as LinearLayout.LayoutParams).apply {
                                                                    marginStart = 20
                                                                    bottomMargin = 24
                                                                    view.layoutParams = this
                                                                }
                                                                horlay.addView(view)
                                                            }
                                                            local_tb_row.addView(horlay)
                                                            /** BASE LINEAR LAYOUT END  */
                                                            binding.seatCreationLl.addView(
                                                                local_tb_row
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    /********************************** EXIT ROW DEFINITION **********************************/
                        if (seatList[animationList[data].seatIndex].designator == exitRows[0] || seatList[animationList[data].seatIndex].designator == exitRows[1]) {
                            // exitRows entries are compared for equality with the designator that
                            // just closed a row, so an entry only draws an exit row if it is a
                            // designator containing F. The exit row is added directly below that
                            // row.
                            val local_tb_row = TableRow(this)
                            /** TABLE ROW START  */
                            val horlay = LinearLayout(this)
                            // Both exit entries get a strip 100 px tall with its content centred
                            // vertically.
                            if (seatList[animationList[data].seatIndex].designator == exitRows[0]) {
                                local_tb_row.setLayoutParams(
                                    TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                local_tb_row.orientation = TableRow.HORIZONTAL

                                /** BASE LINEAR LAYOUT START */
                                horlay.orientation = LinearLayout.HORIZONTAL
                                horlay.layoutParams = TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT, 100
                                )
                                (horlay.layoutParams as TableRow.LayoutParams).apply {
                                    horlay.gravity = Gravity.CENTER_VERTICAL
                                    horlay.orientation = LinearLayout.HORIZONTAL
                                    horlay.layoutParams = this
                                }
                            } else if (seatList[animationList[data].seatIndex].designator == exitRows[1]) {
                                local_tb_row.setLayoutParams(
                                    TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                local_tb_row.orientation = TableRow.HORIZONTAL

                                /** BASE LINEAR LAYOUT START */
                                horlay.orientation = LinearLayout.HORIZONTAL
                                horlay.layoutParams = TableRow.LayoutParams(
                                    TableRow.LayoutParams.MATCH_PARENT, 100
                                )
                                (horlay.layoutParams as TableRow.LayoutParams).apply {
                                    horlay.gravity = Gravity.CENTER_VERTICAL
                                    horlay.layoutParams = this
                                }
                            }
                            // The height only chooses between the two divisors used for
                            // largeSeatSize below.
                            val displayHeight = metrics.heightPixels

                            /** EXIT TEXT START */
                            val exitTextTV = TextView(this)
                            exitTextTV.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                            exitTextTV.text = getString(R.string.exit)
                            exitTextTV.textSize = 12f
                            // The start label is turned 90 degrees and the end label 270 degrees,
                            // so the two read in opposite directions.
                            exitTextTV.rotation = 90f
                            exitTextTV.typeface = Typeface.DEFAULT_BOLD
                            exitTextTV.setTextColor(resources.getColor(R.color.black))
                            horlay.addView(exitTextTV)
                            /** EXIT TEXT  END */

                            /** FIRST LINE ARROW START */
                            val largeSeatSize = if (displayHeight <= 1799) {
                                (displayWidth * 5) / 12
                            } else {
                                ((displayWidth * 5) / (11.5)).toInt()
                            }
                            // largeSeatSize is 5/12 of the width when the height is at most 1799
                            // px, and width*5/11.5 truncated above that. For 1080x2340 that is
                            // 5400 / 11.5 = 469.56, truncated to 469, so the end arrow gets a
                            // start margin of 1080 - 469 = 611. For 720x1600 the values are 300
                            // and 420.
                            val leftAisleSize = metrics.widthPixels - largeSeatSize

                            // The arrow height in pixels follows the same 730 px width threshold
                            // used for the seat margins.
                            val heightAdjust: Int = if (displayWidth > 730) {
                                55
                            } else {
                                40
                            }
                            val arrowIconIV = ImageView(this)
                            arrowIconIV.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                heightAdjust
                            )
                            arrowIconIV.setImageResource(R.drawable.ic_back_green_arrow)
                            (arrowIconIV.layoutParams as LinearLayout.LayoutParams).apply {
                                marginStart = 5
                                bottomMargin = 10
                                // The first arrow is turned 180 degrees, and the end arrow uses
                                // the same drawable unrotated, so the two point in opposite
                                // directions.
                                arrowIconIV.rotation = 180f
                                arrowIconIV.layoutParams = this
                            }
                            horlay.addView(arrowIconIV)

                            /** FIRST LINE ARROW END */
                            /** END ARROW START  */
                            val arrowIconIVEND = ImageView(this)
                            arrowIconIVEND.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                heightAdjust
                            )
                            arrowIconIVEND.setImageResource(R.drawable.ic_back_green_arrow)

                            (arrowIconIVEND.layoutParams as LinearLayout.LayoutParams).apply {
                                marginStart = leftAisleSize
                                bottomMargin = 10
                                arrowIconIVEND.layoutParams = this
                            }
                            horlay.addView(arrowIconIVEND)

                            /** END ARROW END  */
                            /** EXIT TEXT START */
                            val exitTextTVEND = TextView(this)
                            exitTextTVEND.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                            exitTextTVEND.text = getString(R.string.exit)
                            exitTextTVEND.textSize = 12f
                            (exitTextTVEND.layoutParams as LinearLayout.LayoutParams).apply {
                                marginStart = 5
                                exitTextTVEND.layoutParams = this
                            }
                            exitTextTVEND.typeface = Typeface.DEFAULT_BOLD
                            exitTextTVEND.rotation = 270f
                            // Only the end label is forced onto one line.
                            exitTextTVEND.setSingleLine(true)
                            exitTextTVEND.setTextColor(resources.getColor(R.color.black))
                            horlay.addView(exitTextTVEND)
                            /** EXIT TEXT  END  */

                            local_tb_row.addView(horlay)
                            /** BASE LINEAR LAYOUT END  */
                            binding.seatCreationLl.addView(local_tb_row)
                        }

                        /********************************** EXIT ROW DEFINITION END  **********************************/
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception stops the loop. Rows already added stay on screen, and the remaining
            // rows are not drawn.
            e.printStackTrace()
        }


    }

    /**
     * position indexes animationList and seatIndex indexes seatList. passengerType holds a
     * PassengerType name. Being inner, each instance holds a reference to the activity.
     */
    inner class PassengerSelectedSeat(
        val seatIndex: Int, val position: Int,
        val seatPrice: Double = 0.0, val passengerType: String
    )
}
