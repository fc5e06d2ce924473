package com.garbemex.airasia.view.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.addons.SeatList
import com.garbemex.airasia.model.entity.addons.SeatSelect
import com.garbemex.airasia.view.adapters.SeatPassengerDetailsAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import java.text.SimpleDateFormat
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    /**
     * As an inner class, each instance keeps a reference to this activity; seatPrice is 0.0 unless
     * given.
     */
    inner class PassengerSelectedSeat(seatIndex: Int, position: Int, seatPrice: Double = 0.0, passengerType: String) {
        val seatIndex = seatIndex
        val position = position
        val seatPrice = seatPrice
        val passengerType = passengerType
    }

    class SelectedSeatingPassenger(pasKey: String, passengerType: String) {
        var pasKey = ""
        var passengerType = ""

        init {
            this.pasKey = pasKey
            this.passengerType = passengerType
        }
    }

    /**
     * Set number of columns as like seat map.
     */
    val COLUMNS = 7
    /**
     * Starts with one element rather than none, so a size check sees one entry until the array is
     * replaced.
     */
    var exitRows: Array<String> = arrayOf(String()) // row numbers with exit
    var emergencySeatsRow: Array<String> =
        arrayOf(String()) // row numbers for special dimensions/separation
    var nonRecliningRows: Array<String> = arrayOf(String()) // row numbers which do not recline
    private var equipmentType: String? = null
    private var equipmentTypeSuffix: String? = null
    private var childAvailable = false

    private var VIPPackCount = 0
    var txtSeatSelected: TextView? = null
    var txtNoRecord: TextView? = null
    var adapter: DepartAlertsTabAdapter? = null
    var returnAdapter: ReturnAlertsTabAdapter? = null
    private val args: SeatSelectionActivityArgs by navArgs()
    private val bookingViewModel by viewModel<BookingViewModel>()
    private val searchFlightViewModel by viewModel<SearchFlightViewModel>()
    private val abandonedCartViewModel by viewModel<AbandonedCartViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    private val cmsRepository by inject<CmsRepository>()
    private lateinit var seatPassengerDetailsAdapter : SeatPassengerDetailsAdapter
    private lateinit var binding : ActivityBookingSeatSelectionBinding

    /**
     * Non-null from the start, so reads need no null check.
     */
    private var currentPassenger :  SelectedSeatingPassenger = SelectedSeatingPassenger("", "")
    private val checkInViewModel by viewModel<CheckInViewModel>()
    private val manageViewModel by viewModel<ManageBookingViewModel>()
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedSeatDetails : SeatSelect

    /**
     * Holds one seat per key; putting a second seat for the same key replaces the first.
     */
    private val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    private val selectedSeatList: MutableList<Int> = mutableListOf()
    /**
     * Formats dates as e.g. "Mon, Jan 5", with no year, in the device's default locale; the one
     * instance is shared by every call.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    private var seatList = ArrayList<SeatList>()
    private var seatIconList = HashMap<String, String>()

}
