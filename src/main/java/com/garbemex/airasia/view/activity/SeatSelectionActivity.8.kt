package com.garbemex.airasia.view.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.adapters.SeatPassengerDetailsAdapter

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    private var txtSeatSelected: TextView? = null
    private lateinit var binding: ActivityBookingSeatSelectionBinding
    lateinit var seatPassengerDetailsAdapter: SeatPassengerDetailsAdapter
    lateinit var currentPassenger: SelectedSeatingPassenger
    private var segmentKey: String? = null
    private var childAvailable = false
    private lateinit var nonRecliningRows: Array<String>
    private lateinit var emergencySeatsRow: Array<String>

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val seatPrice: Double = 0.0,
        val passengerType: String
    )

    val passengerSeatMap = mutableMapOf<String, PassengerSelectedSeat>()
    val selectedSeatList = mutableListOf<Int>()

    /**
     * Rebuilds the selection for this journey and segment only. selectedSeatList is cleared, but
     * passengerSeatMap keeps earlier entries and only overwrites keys found again.
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        getBookingViewModel().detailedPassengers.value!!.forEach { passenger ->
            passenger.selectedSeats.forEach { selectedSeat ->
                if (selectedSeat.journeyKey == args.journeyKey && selectedSeat.segmentIndex == args.segmentIndex) {
                    // This holds one entry per passenger key. If a passenger has several seats on
                    // this segment, the last one wins, while selectedSeatList keeps every index.
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                        seatIndex = selectedSeat.seatIndex,
                        position = selectedSeat.appPosIndex,
                        seatPrice = selectedSeat.seatPrice!!,
                        passengerType = passenger.passengerType.name
                    )
                    selectedSeatList.add(selectedSeat.seatIndex)
                    binding.bottomFixedBar.visibility = View.VISIBLE
                    // Runs once for each matching seat, so several seats cause several fare
                    // fetches.
                    getBookingViewModel().fetchFareBreakupAndState(getBookingViewModel().navToken!!)
                }
            }
        }
    }

    /**
     * Matches on the adapter position, not on seatIndex.
     */
    private fun isSeatSelected(position: Int): Boolean {
        return passengerSeatMap.values.any {
            it.position == position
        }
    }

    /**
     * Returns false when the seat's designator contains nonRecliningRows[0], or contains the last
     * seat's designator minus its final character. For example, a last seat "30F" gives "30", so
     * "30A" returns false. Throws if seatIndex is out of range or nonRecliningRows is empty.
     */
    fun checkNonRecSeats(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        var index = seatIndex
        var isNonRecliningSeat = true
        // checking for the non reclining seat
        var designator = seatUnitLists[seatIndex].designator
        if (designator != null && designator.contains(nonRecliningRows[0])) {
            isNonRecliningSeat = false;
            return isNonRecliningSeat;
        }
        val tempPassenger = getBookingViewModel().detailedPassengers.value?.find {
            it.passengerKey == currentPassenger.pasKey
        }

        // seats in the same row as the last seat are not allowed either
        val dashAlpha = seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1)

        designator = seatUnitLists[index].designator
        if(designator != null){
            if(designator.contains(dashAlpha.toString()))
                isNonRecliningSeat = false
        }
        return isNonRecliningSeat
    }

    /**
     * The two emergency rows, emergencySeatsRow[0] and [1], are refused only when the current
     * passenger has an associated infant or a child is on the booking. Otherwise every seat
     * returns true. The array needs at least two entries.
     */
    fun checkExitRowAvail(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        val associatedInfant = getBookingViewModel().detailedPassengers.value?.find {
            it.passengerKey == currentPassenger.pasKey
        }

        if(associatedInfant?.associatedInfant != null) {
            val designator = seatUnitLists[seatIndex].designator

            if(designator != null && designator.contains(emergencySeatsRow[0])) {
                return false;
            }

            if(designator != null && designator.contains(emergencySeatsRow[1])) {
                return false;
            }

            return true
        } else if(childAvailable) {
            val designator = seatUnitLists[seatIndex].designator

            if(designator != null && designator.contains(emergencySeatsRow[0])) {
                return false;
            }

            if(designator != null && designator.contains(emergencySeatsRow[1])) {
                return false;
            }

            return true
        }

        return true
    }

    /**
     * The check is by substring, so "1A" and "21C" both return false.
     */
    fun checkHotSeats(designator: String): Boolean {
        if(designator.contains("1") || designator.contains("14")) {
            return false
        } else {
            return true
        }
    }

    /**
     * Local state and the adapter are updated before deselectSeat is sent, so the seat shows as
     * free at once. The fare text resets to 0.0 and the loader is hidden.
     */
    fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        println("Deselecting unitKey $unitKey")
        println("Deselecting seat index${passengerSeat.seatIndex}")
        val deselectRequest = SeatDeselectRequest(
            passengerKey = passengerKey, unitKey = unitKey, navToken = args.navToken
        )
        // remove the seat from the local selection
        passengerSeatMap.remove(currentPassenger.pasKey)
        selectedSeatList.remove(passengerSeat.seatIndex)

        getBookingViewModel().removeSeatForPassenger(passengerKey,args.journeyKey,passengerSeat.seatIndex,args.segmentIndex,passengerSeat.position,0.0)
        seatPassengerDetailsAdapter.notifyDataSetChanged()
        getBookingViewModel().deselectSeat(deselectRequest)
        binding.textTotalFare.text = Utils.fareStringCreation(this,0.0)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    override fun onSeatSelected(count: Int) {
        // Throws if txtSeatSelected is still null.
        txtSeatSelected!!.text = "Book $count seats"
    }

    fun getToolBar(title: String) {
        // The match is case-insensitive. A notifly title leaves the stored title untouched so that
        // back can restore it.
        if (title.contains("notifly", true)) {
            binding.guestToolBar.imgNotifly.visibility = View.VISIBLE
            binding.guestToolBar.txtHeaderName.visibility = View.GONE
        } else {
            getSearchFlightViewModel().title = title
            binding.guestToolBar.imgNotifly.visibility = View.GONE
            binding.guestToolBar.txtHeaderName.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarLeft.visibility = View.VISIBLE
        binding.guestToolBar.txtHeaderName.text = title
        binding.guestToolBar.imgToolbarLogo.visibility = View.GONE
        binding.guestToolBar.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Back from the notifly view restores the toolbar with the last stored title
                // instead of leaving the screen.
                if (title.contains("notifly", true)) {
                    getToolBar(getSearchFlightViewModel().title)
                    binding.notiflyLayout.root.visibility = View.GONE
                    binding.notiflyButton.visibility = View.VISIBLE
                    binding.npsFeedbackButton.visibility = View.VISIBLE
                    handleUIBackground()
                } else {
                    onBackPressed()
                }
            }
        })
        //set screen common title
        getHomeViewModel().screenTitle = title
    }

    /**
     * AnalyticsUtils keeps these view model references after this call.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.apply {
            bookingViewModel = getBookingViewModel()
            searchFlightViewModel = getSearchFlightViewModel()
            checkInViewModel = getCheckInViewModel()
            manageViewModel = getManageViewModel()
            loginSignupViewModel = getLoginSignupViewModel()
            homeViewModel = getHomeViewModel()
        }
    }
}
