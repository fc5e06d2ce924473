package com.garbemex.airasia.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.addons.SeatList
import com.garbemex.airasia.model.entity.addons.SeatSelect
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.showToast
import com.garbemex.airasia.view.adapters.SeatListAdapter
import com.garbemex.airasia.view.adapters.SeatPassengerDetailsAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.DepartAlertsTabAdapter

// Seat selection screen: wires the passenger header, the seat icon map and the bottom seat list.
class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    private lateinit var binding : ActivityBookingSeatSelectionBinding
    private lateinit var txtSeatSelected : TextView
    private lateinit var txtNoRecord : TextView
    lateinit var adapter: DepartAlertsTabAdapter

    lateinit var seatPassengerDetailsAdapter : SeatPassengerDetailsAdapter
    private var seatList : ArrayList<SeatList> = ArrayList()
    var seatIconList : HashMap<String,String> = HashMap()
    lateinit var selectedSeatDetails : SeatSelect
    private lateinit var equipmentType : String
    private lateinit var equipmentTypeSuffix : String
    private var childAvailable : Boolean = false

    //Passenger seat map
    val passengerSeatMap : MutableMap<String, PassengerSelectedSeat> = hashMapOf()
    inner class PassengerSelectedSeat(
        val seatIndex : Int,
        val position : Int,
        val seatPrice : Double = 0.0,
        val passengerType : String
    )

    class SelectedSeatingPassenger(
        var pasKey : String,
        var passengerType : String
    )

    // Variables to handle passengers seat selection
    var currentPassenger : SelectedSeatingPassenger = SelectedSeatingPassenger("", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingSeatSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.notiflyButton.visibility = View.VISIBLE
        analyticsSetup()
        binding.llheader.visibility = View.VISIBLE
        getToolBar("Seat Selection")
        txtSeatSelected = findViewById(R.id.txt_seat_selected)
        txtNoRecord = findViewById(R.id.txtNoRecord)

        // Throws if the selected passengers value is null.
        val seatPassengers = bookingViewModel.getSelectedPassengers().value!!
        seatPassengerDetailsAdapter = SeatPassengerDetailsAdapter(seatPassengers,bookingViewModel,::passengerSelectionListener,args.pasIndex,passengerSeatMap)
        val layoutManager = LinearLayoutManager(this@SeatSelectionActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = layoutManager
        binding.recyclerItemPassengerName.adapter = seatPassengerDetailsAdapter

        // check if child passenger is available
        val detailedPassengers = bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?
        detailedPassengers?.forEach { details->
            if (details.passengerType == PassengerType.CHILD) {
                childAvailable = true
            }
        }

        binding.imgLeftArrow.setOnClickListener() {
            // findFirstVisibleItemPosition returns -1 when nothing is visible, which also takes
            // the else branch to position 0.
            if(layoutManager.findFirstVisibleItemPosition() > 0)
                binding.recyclerItemPassengerName.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1)
            else
                binding.recyclerItemPassengerName.smoothScrollToPosition(0)
            
        }
        binding.imgRightArrow.setOnClickListener() {
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                layoutManager.findLastVisibleItemPosition() + 1
            )
        }

        // A null passenger list gives an empty key, but an args.pasIndex outside the list throws
        // instead of falling back to "".
        currentPassenger.pasKey = ((bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(args.pasIndex)?.passengerKey ?: "")
        currentPassenger.passengerType = (((bookingViewModel.detailedPassengers.value as ArrayList<PassengerDetails>?)?.get(args.pasIndex)?.passengerType?.name ?: ""))
        // Runs after currentPassenger is filled for args.pasIndex.
        populatePassengerSeatMap()
        equipmentType = bookingViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.equipmentType ?: ""
        equipmentTypeSuffix = bookingViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.equipmentTypeSuffix ?: ""

        val passengerInfo = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio
        selectedSeatDetails = passengerInfo.seatSelect
        seatList = selectedSeatDetails.seatList
        val layoutManagerSeatList = LinearLayoutManager(this@SeatSelectionActivity, LinearLayoutManager.HORIZONTAL, false)

        // With an empty seat list, seatIconList stays empty and the bottom list gets no adapter or
        // layout manager.
        if (seatList.size > 0) {
            seatList.forEach {
                // Only equipment type "7M8" with suffix "D" or "A" keeps the "VIP Seats" entry,
                // and its icon is businessDefaultIconHrz instead of the entry's own seatIcon. For
                // any other aircraft "VIP Seats" gets no icon in seatIconList.
                if ((equipmentType.isNotEmpty()&& equipmentType == "7M8") && (equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A"))) {
                    if (it.seatID != "VIP Seats") {
                        seatIconList[it.seatID] = it.seatIcon
                    } else {
                        seatIconList[it.seatID] = selectedSeatDetails.businessDefaultIconHrz
                    }
                }
                else {
                    if (it.seatID != "VIP Seats") {
                        seatIconList[it.seatID] = it.seatIcon
                    }
                }
            }
            // Uses the same aircraft test as the icon loop, so the bottom list and seatIconList
            // stay in step. Other aircraft get a copy of seatList without "VIP Seats" and an empty
            // default icon.
            val adapter : SeatListAdapter = if ((equipmentType.isNotEmpty()&& equipmentType == "7M8") && (equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A"))) {
                SeatListAdapter(seatList, selectedSeatDetails.businessDefaultIconHrz)
            } else {
                val list = ArrayList(seatList.filter { it.seatID != "VIP Seats" })
                SeatListAdapter(list, "")
            }
                binding.bottomSeatList.adapter = adapter
                binding.bottomSeatList.layoutManager = layoutManagerSeatList

        }

        // Any exception while reading the extras or in initAdapter only shows a toast, and setup
        // goes on. getStringArray returns null for a missing key, so the view model fields can be
        // null.
        try{
            val bundle = intent.extras
            if (bundle != null) {
                // retrieve the passenger name details from the delivered data
                val passengerNames = bundle.getStringArray("pfname")
                val passengerlNames = bundle.getStringArray("plname")
                val passengerKeys = bundle.getStringArray("passengerKeys")

                bookingViewModel.pasFirstName = passengerNames
                bookingViewModel.pasLastName = passengerlNames
                bookingViewModel.pasKey = passengerKeys
                initAdapter()
            } else {
                showToast("bundle without data")
            }
        }
        catch (e:Exception){
            e.printStackTrace()
            showToast("bundle Exception ${e.message}")

        }

        setupViews()
        setupAlertsViews()
        setupViewModel()
        setupAlertsListener()


        AnalyticsUtils.prepareAnalyticsParams(
                this,
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(this,this::class.java,1)
        )

    }


}
