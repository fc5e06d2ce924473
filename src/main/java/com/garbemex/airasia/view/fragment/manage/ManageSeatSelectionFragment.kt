/*
 * Lets each passenger on a booking pick or release a seat on one journey segment. It draws the
 * segment's seat map from the check-in view model as rows of image cells and sends each pick or
 * release to the server through that view model. passengerSeatMap, keyed by passenger key, holds
 * each held seat's unit index and its cell position in a seven-cell-per-row grid. initSeatView
 * redraws the grid from that map and the current passenger when the guest changes or a seat is
 * released or refused. A tap changes the map first and then starts the server call, which undoes
 * the change on the main thread if the seat is refused. The host activity is finished after 15
 * minutes unless the view is destroyed first.
 */
package com.garbemex.airasia.view.fragment.manage

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.BlankItem
import com.garbemex.airasia.model.entity.CenterItem
import com.garbemex.airasia.model.entity.EdgeItem
import com.garbemex.airasia.model.entity.EmptyItem
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatBlockRequest
import com.garbemex.airasia.model.entity.SeatBlockRequestWrapper
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.SelectedSeat
import com.garbemex.airasia.model.entity.UnitFare
import com.garbemex.airasia.model.entity.addons.SeatList
import com.garbemex.airasia.model.entity.addons.SeatSelect
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.adapters.SeatListAdapter
import com.garbemex.airasia.view.adapters.manage.ManageGuestAdapter
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ManageSeatSelectionFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The server callback tests it for null,
     * because binding throws once the view is gone.
     */
    private var _binding: ActivityBookingSeatSelectionBinding? = null

    internal val binding get() = _binding!!

    /** Carries the session timeout, which onDestroyView removes. */
    private val sessionTimeout = Handler(Looper.getMainLooper())

    /**
     * Mutable holder for the passenger whose seat is being chosen: their passenger key and the
     * name of their PassengerType. Both fields are updated in place, never replaced.
     */
    class SelectedSeatingPassenger(var pasKey: String, var passengerType: String)

    /**
     * One held seat. seatIndex is the unit's index in the segment's units list. position is its
     * cell index in the grid that createViews walks. These differ, because every seventh cell is a
     * row label.
     */
    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val designator: String,
        val price: Double? = 0.0,
        val passengerType: String
    )

    internal val args by navArgs<ManageSeatSelectionFragmentArgs>()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private lateinit var guestAdapter: ManageGuestAdapter
    /**
     * populatePassengerSeatMap sets this to the passenger at args.pasIndex, and
     * guestSelectionListener changes it on each guest tap.
     */
    private var currentPassenger =
        SelectedSeatingPassenger(
            "", ""
        )
    /**
     * Designators held on this segment, added and removed in step with passengerSeatMap.
     */
    internal val selectedSeatList = ArrayList<String>()
    /**
     * The same map instance is handed to ManageGuestAdapter, so the adapter sees each change once
     * notifyDataSetChanged runs. The tap handler and seatIcon read it to choose between select and
     * release and to mark held seats.
     */
    internal val passengerSeatMap =
        mutableMapOf<String, PassengerSelectedSeat>()
    private var VIPPackCount = 0
    /**
     * Index of the current guest in the passenger list. checkExitRowAvail uses it to find that
     * guest's infant in the PNR data, so it has to change together with currentPassenger.
     */
    private var position: Int = 0
    private val cmsRepository by inject<CmsRepository>()
    private lateinit var selectedSeatDetails: SeatSelect
    /**
     * True when any passenger on the booking is a child. checkExitRowAvail then blocks the
     * emergency rows for every guest, not only the child.
     */
    private var childAvailable = false
    private var seatList: ArrayList<SeatList> = arrayListOf()
    /**
     * Seat ID to icon path. The path is appended to the CMS base URL when a seat image loads, and
     * seatIcon returns keys into this map.
     */
    private var seatIconList: HashMap<String, String?> = hashMapOf()
    /**
     * Set on every view creation and cleared by the first observer callback.
     */
    private var firstInit = true
    var exitRows = arrayOf(String())
    var nonRecliningRows = arrayOf(String())
    var emergencySeatsRow = arrayOf(String())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)
        firstInit = true

        checkInViewModel.detailedPassengers.value?.let { passengers ->
            passengers.forEach {
                if (it.passengerType == PassengerType.CHILD) childAvailable = true
            }
        }

        /**
         * While the hosting activity is not finishing and the fragment is added,
         * post a runnable on the main thread delayed by 15 minutes, until the view is destroyed.
         */
        if (!(context as Activity).isFinishing) {
            activity?.let {
                if (isAdded) {
                    sessionTimeout.postDelayed(
                        FinishActivityRunnable(it),
                        900000L
                    )
                }
            }
        }
        // The CMS seat-select block, kept for the legend's default icon.
        selectedSeatDetails =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect
        // The legend entries shown in the bottom strip; their IDs and icons also feed
        // seatIconList.
        seatList =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList
        val seatListLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        if (seatList.isNotEmpty()) {
            // map is used only for its side effect of filling seatIconList.
            seatList.map { seatIconList[it.seatID] = it.seatIcon }
            val seatListAdapter =
                SeatListAdapter(seatList, selectedSeatDetails.businessDefaultIconHrz)
            binding.bottomSeatList.adapter = seatListAdapter
            binding.bottomSeatList.layoutManager = seatListLayoutManager
        }

        // passengerSeatMap is filled before initGuestsView hands that same map to
        // ManageGuestAdapter. The first initSeatView pads the units, so the held seats are found
        // at their padded places.
        initSeatView()
        populatePassengerSeatMap()
        initSeatView()
        initGuestsView()
        setupViewModel()
        setupListeners()
        // Reports a screen-view event for this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending runnable keeps it from finishing the activity after the user has
        // left this screen.
        sessionTimeout.removeCallbacksAndMessages(null)
        // Cleared after super, so code that runs later, such as the seat callback, sees null
        // through _binding.
        _binding = null
    }

    private fun setupListeners() {
        binding.btnSubmit.setOnClickListener {
            // The payment-amount request is only started, and the screen is popped at once; its
            // result is left to the view model.
            fetchPaymentAmount()
            findNavController().popBackStack()
        }
        binding.imgFareDropDown.setOnClickListener {
            // Opens the fare breakdown screen.
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }

        binding.npsFeedbackButton.setOnClickListener(
            NavigateUpClickListener(
                this
            )
        )
    }

    private fun fetchPaymentAmount() {
        // Asks the view model for the payment amount, using the booking's anonymous token.
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

    private fun setupViewModel() {
        // The observer only clears firstInit and changes no views.
        checkInViewModel.detailedPassengers.observe(
            viewLifecycleOwner,
            Observer { passengers ->
                if (firstInit) {
                    firstInit = false
                }

            }
        )

    }

    /**
     * Fills the header with the segment's route and flight number, and builds the horizontal guest
     * strip with the passenger at args.pasIndex preselected. Requires detailedPassengers to be
     * loaded, since the !! throws otherwise.
     */
    private fun initGuestsView() {
        binding.sourceDestination.text = StringBuilder().let {
            it.append(checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.departureStation.orEmpty())
                .append(" -> ")
                .append(
                    checkInViewModel.seatMapChart.value?.get(args.journeyKey)
                        ?.get(args.segIndex)?.seatMap?.arrivalStation.orEmpty()
                )
                .toString()
        }

        binding.flightNumber.text = Utils.selectedFlightNumber
        val passengers = checkInViewModel.detailedPassengers.value!!
        val selectedPassengerKey = passengers[args.pasIndex].passengerKey

        // The adapter receives the same passengerSeatMap instance and calls guestSelectionListener
        // when a guest is tapped.
        guestAdapter =
            ManageGuestAdapter(
                passengers,
                selectedPassengerKey,
                ::guestSelectionListener,
                checkInViewModel,
                passengerSeatMap
            )

        val guestListLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = guestListLayoutManager
        binding.recyclerItemPassengerName.adapter = guestAdapter

        binding.imgLeftArrow.setOnClickListener {
            val firstVisible = guestListLayoutManager.findFirstVisibleItemPosition()
            if (firstVisible > 0) {
                binding.recyclerItemPassengerName.smoothScrollToPosition(firstVisible - 1)
            } else {
                // Already at the beginning -> keep it anchored at position 0
                binding.recyclerItemPassengerName.smoothScrollToPosition(0)
            }
        }

        binding.imgRightArrow.setOnClickListener {
            // Scroll one item past the last visible one
            val lastVisible = guestListLayoutManager.findLastVisibleItemPosition()
            binding.recyclerItemPassengerName.smoothScrollToPosition(lastVisible + 1)
        }

    }

    /**
     * Switches the current passenger to the tapped guest and redraws the grid. Icons then use that
     * guest's fare column and show their seat as Selected, and taps act for them. position is
     * updated as well, because the infant rule reads it.
     */
    private fun guestSelectionListener(passenger: PassengerDetails, position: Int) {
        this.position = position
        currentPassenger.pasKey = passenger.passengerKey
        currentPassenger.passengerType = passenger.passengerType.name
        initSeatView()
    }

    // Builds the seat map rows for the selected journey segment: it adds placeholder seat units
    // for certain aircraft layouts, creates the row items, clears the seat container and places
    // the views, passing the index of the current passenger's fare (or 0 if none matches).
    private fun initSeatView() {
        // Only deck 0 and compartment 0 are drawn, and the !! throws if the segment has no map.
        // The placeholder inserts below change this list in place, which is why
        // populatePassengerSeatMap finds the padded units.
        val seats: MutableList<SeatUnits> = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units!!

        val equipmentType = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentType ?: ""
        val equipmentTypeSuffix = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentTypeSuffix ?: ""

        val paxSize: Int = checkInViewModel.detailedPassengers.value!!.size

        // For a 7M8 with suffix G or A, empty unavailable units 1B, 1E, 2B and 2E go in at indices
        // 1, 4, 7 and 10. These are the B and E places when each row holds six units A to F. Each
        // insert is skipped when the unit at that index already equals the placeholder, which
        // keeps the second and later calls from inserting again.
        if (equipmentType.isNotEmpty() && equipmentType == "7M8" && equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "G" || equipmentTypeSuffix == "A")) {
            // One empty fare per passenger, so unitFare[fareIndex] exists on the placeholders too.
            val unitFareList = arrayListOf<UnitFare>()
            for (i in 0 until paxSize) {
                unitFareList.add(UnitFare(passengerKey = "", fareCode = "", margin = "", price = 0.0, status = ""))
            }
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

        // For a 738 with suffix G, units 1D, 1E and 1F go in at indices 3 to 5. They fill the
        // right half of row 1, which the loop below turns into blank cells.
        if (equipmentType.isNotEmpty() && equipmentType == "738" && equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
            val unitFareList = arrayListOf<UnitFare>()
            for (i in 0 until paxSize) {
                unitFareList.add(UnitFare(passengerKey = "", fareCode = "", margin = "", price = 0.0, status = ""))
            }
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
        // Seven cells per six units. Cells 0 to 2 and 4 to 6 of each row are seats, and cell 3 is
        // the row label. For 180 units the loop runs 210 cells, and cell 16 is the third seat of
        // row 3, unit 14. Seat and blank items carry the running unit index; label items carry the
        // row number.
        for (i in 0 until (seats.size + abs(seats.size / 6))) {
            if (i % 7 == 0 || i % 7 == 6) {
                // Only a 738 with suffix G changes the items. Cells 4 to 6 of row 1 become blank
                // items that still consume the padded units 1D to 1F. The cell at 6 still closes
                // the row in createViews, because 1F contains F.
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
                    // On the 738 family the labels run 1, 2, 3 and so on with no gap.
                    seatItems.add(EmptyItem(i.toString(), column))
                    column += 1
                    continue
                } else {
                    // Other families skip label 13, so the thirteenth grid row is labelled 14 and
                    // every later label shifts by one.
                    if (column == 13) {
                        column += 1
                    }
                    seatItems.add(EmptyItem(i.toString(), column))
                    column += 1
                    continue
                }
            }
            // Only seat and blank cells advance the unit index; label cells take the continue
            // branches above.
            rows += 1
        }
        // Must run before createViews, whose icon and tap rules read these arrays.
        exitAndNonRecliningRowsArray(equipmentType, equipmentTypeSuffix)
        binding.seatCreationLl.removeAllViews()
        // The fare column is found by matching the current passenger's key on the first unit and
        // is then used for every unit. If no fare has that key, column 0 is used. The return keeps
        // the fallback call from drawing the grid a second time.
        for (unit in seats[0].unitFare!!.indices) {
            if (seats[0].unitFare?.get(unit)?.passengerKey.equals(currentPassenger.pasKey)) {
                createViews(seatItems, seats, unit)
                return
            }
        }
        createViews(seatItems, seats, 0)
    }

    /**
     * Draws the seat rows into seatCreationLl, as ChangeFlightSeatSelectionFragment.createViews
     * does: a row starts at each A seat and is attached at its F cell, followed by an EXIT divider
     * after the exit rows. fareIndex picks the current passenger's fare on every unit.
     */
    private fun createViews(items: MutableList<AbstractItem>, seats: MutableList<SeatUnits>, fareIndex: Int) {
        // A row created here is used only for cells that come before the first A seat.
        var tableRow = TableRow(activity)
        val displayMetrics = resources.displayMetrics
        val width: Int = displayMetrics.widthPixels
        for (i in items.indices) {
            val seatIndex = items[i].seatIndex
            if (items[i].type == 0 || items[i].type == 1) {
                val seat = seats[seatIndex]
                val fare = seat.unitFare?.get(fareIndex)
                // A new row starts at each edge seat whose designator contains A.
                if (items[i].type == 1 && seat.designator!!.contains("A")) tableRow = TableRow(activity)
                val img = ImageView(activity)
                // The view id is the unit index, and the tag is the fare's seat type.
                img.id = seatIndex
                img.tag = fare?.seatType
                // Sizes are fixed pixel counts; screens at most 730 px wide get smaller margins.
                img.layoutParams = TableRow.LayoutParams(70, 70).apply {
                    when {
                        items[i].type == 0 -> {
                            marginStart = if (width <= 730) 15 else 20
                            marginEnd = if (width <= 730) 15 else 20
                            bottomMargin = 30
                        }
                        seat.designator!!.contains("A") -> {
                            marginStart = if (width <= 730) 26 else 60
                            marginEnd = 20
                            bottomMargin = 24
                        }
                        else -> {
                            marginStart = 20
                            marginEnd = if (width <= 730) 20 else 70
                            bottomMargin = 24
                        }
                    }
                }
                // When seatIcon gives null, the image is left empty.
                seatIcon(i, seatIndex, seats, fareIndex)?.let { img.load(AAIAppHelper.cmsBaseUrl + seatIconList[it]) }
                tableRow.addView(img)

                // Tapping the passenger's own seat releases it on the server; a free seat is
                // assigned only when the passenger holds none and the seat passes the rules.
                img.setOnClickListener {
                    // Taps on these three availability states are ignored entirely, even on the
                    // current passenger's own seat.
                    if (seat.availability == "Reserved" || seat.availability == "CheckedIn" ||
                        seat.availability == "HeldForAnotherSession"
                    ) return@setOnClickListener
                    val passengerSeat = passengerSeatMap[currentPassenger.pasKey]
                    // Comparing position with i works because positions come from cellPositionOf,
                    // which numbers cells the same way initSeatView does.
                    if (passengerSeat != null && passengerSeat.position == i) {
                        unSelectSeat(currentPassenger.pasKey, seats[passengerSeat.seatIndex].unitKey.orEmpty(), passengerSeat)
                        initSeatView()
                    } else if (passengerSeat == null && !isSeatSelected(i) && seat.assignable &&
                        checkExitRowAvail(seatIndex, seats)
                    ) {
                        selectSeat(
                            currentPassenger.pasKey, seat.unitKey.orEmpty(),
                            PassengerSelectedSeat(seatIndex, i, seat.designator.orEmpty(), fare?.price, currentPassenger.passengerType)
                        )
                        // Only this image changes. The rest of the grid waits for the next
                        // initSeatView, which runs when the guest changes or a seat is released or
                        // refused.
                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        binding.bottomFixedBar.visibility = View.VISIBLE
                    }
                }
            }
            // Row-label cell with the row number.
            if (items[i].type == 2) {
                val tv = TextView(activity)
                tv.layoutParams = TableRow.LayoutParams(90, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = 30
                    topMargin = 10
                }
                tv.textSize = 14f
                tv.gravity = Gravity.CENTER
                tv.text = seatIndex.toString()
                tv.setTextColor(Color.BLACK)
                tableRow.addView(tv)
            }
            // Blank cell keeping the column in place.
            if (items[i].type == 3) {
                val img = ImageView(activity)
                img.id = seatIndex
                img.layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                img.visibility = View.INVISIBLE
                tableRow.addView(img)
            }
            // A row is attached only when a seat or blank cell with F in its designator is
            // reached.
            if ((items[i].type == 1 || items[i].type == 3) && seats[seatIndex].designator!!.contains("F")) {
                binding.seatCreationLl.addView(tableRow)
                // The EXIT divider follows the two F seats in exitRows, such as 11F and 12F
                // outside the 738 family.
                if (seats[seatIndex].designator == exitRows[0] || seats[seatIndex].designator == exitRows[1]) {
                    binding.seatCreationLl.addView(exitRow(width, displayMetrics.heightPixels))
                }
            }
        }
    }

    /**
     * The legend key of a seat's icon: its type and price first, then Unavailable or
     * Non-Reclining by the rules, then Selected for the current passenger's seat and Xtra Seat or
     * Co-Travellers for the others'. Null when none applies.
     */
    private fun seatIcon(i: Int, seatIndex: Int, seats: List<SeatUnits>, fareIndex: Int): String? {
        val seat = seats[seatIndex]
        val designator = seat.designator!!
        val price = seat.unitFare?.get(fareIndex)?.price
        // Non-reclining here means the designator contains the second value, such as 12 outside
        // the 738 family.
        val nonReclining = designator.contains(nonRecliningRows[1])
        var icon: String? = when {
            seat.unitFare?.get(fareIndex)?.seatType?.equals("Free Seat", ignoreCase = true) == true -> "Free"
            seat.unitFare?.get(fareIndex)?.seatType?.equals("Standard Seat", ignoreCase = true) == true ->
                if (price == 0.0) "Free" else "Standard"
            // Any seat type other than Free, Standard or Hot Seat, or a missing fare, leaves the
            // key null at this point. The overrides below can still replace it.
            seat.unitFare?.get(fareIndex)?.seatType?.equals("Hot Seat", ignoreCase = true) != true -> null
            nonReclining && (price ?: 0.0) > 0.0 -> "Hot Seat"
            nonReclining && !checkHotSeats(designator) && (price ?: 0.0) == 0.0 -> "Free"
            price == 0.0 -> "Free"
            // checkHotSeats is false only in rows 1 and 14. So a paid hot seat at 5A shows
            // Standard, and one at 14A shows Hot Seat.
            checkHotSeats(designator) -> "Standard"
            else -> "Hot Seat"
        }
        // Unavailable beats any price key. Otherwise, with a last unit of 31F outside the 738
        // family, seats in rows 11 and 31 fail checkNonRecSeats and show Free when priced 0, else
        // Non-Reclining.
        if (!seat.assignable || !checkExitRowAvail(seatIndex, seats) || seat.availability in SeatUnits.UNAVAILABLE) {
            icon = "Unavailable"
        } else if (!checkNonRecSeats(seatIndex, seats)) {
            icon = if (price == 0.0) "Free" else "Non-Reclining"
        }
        // Holder marks are checked last, so a held seat shows Selected or a co-traveller mark even
        // where the rules above gave Unavailable.
        if (passengerSeatMap[currentPassenger.pasKey]?.position == i) return "Selected"
        val holder = passengerSeatMap.values.find { it.position == i } ?: return icon
        // Only the EXTRASEAT passenger type shows Xtra Seat; any other holder shows Co-Travellers.
        return if (holder.passengerType == PassengerType.EXTRASEAT.name) "Xtra Seat" else "Co-Travellers"
    }

    /** The EXIT divider drawn after an exit row: arrow, two EXIT labels, arrow. */
    private fun exitRow(width: Int, height: Int): TableRow {
        val exitRow = TableRow(activity)
        exitRow.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
        val linearLayout = LinearLayout(activity)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT)
        val iconHeight = if (width <= 730) 40 else 55
        // The divider width is width * 5 / 12 on screens up to 1799 px tall, else width * 5 /
        // 13.5, and the first EXIT label takes the rest of the width. On a 1080 by 1920 screen
        // this gives a 400 px divider and a 680 px label.
        val dividerWidth = if (height <= 1799) ((width * 5) / 12) else (((width * 5) / 13.5).toInt())
        // Parts 0 and 3 are arrows, with part 0 turned 180 degrees; parts 1 and 2 are the EXIT
        // labels.
        for (part in 0..3) {
            if (part == 0 || part == 3) {
                val arrow = ImageView(activity)
                arrow.layoutParams = LinearLayout.LayoutParams(40, iconHeight).apply {
                    if (part == 0) bottomMargin = 10 else marginStart = 5
                }
                arrow.setImageResource(R.drawable.ic_back_green_arrow)
                if (part == 0) arrow.rotation = 180f
                linearLayout.addView(arrow)
            } else {
                val exitTxt = TextView(activity)
                exitTxt.layoutParams = LinearLayout.LayoutParams(
                    if (part == 1) width - dividerWidth else ViewGroup.LayoutParams.WRAP_CONTENT, 85
                ).apply { if (part == 1) marginStart = 5 }
                exitTxt.text = getString(R.string.exit)
                exitTxt.textSize = 12f
                exitTxt.setTypeface(Typeface.DEFAULT_BOLD)
                exitTxt.setTextColor(resources.getColor(R.color.black))
                linearLayout.addView(exitTxt)
            }
        }
        exitRow.addView(linearLayout)
        return exitRow
    }

    /**
     * Rebuilds selectedSeatList from the passengers' saved seats on this journey and segment, and
     * writes one passengerSeatMap entry per seat found. The map is not cleared first: entries are
     * overwritten by passenger key, so a later matching seat replaces an earlier one.
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        val passengerList = checkInViewModel.detailedPassengers.value!!

        for (passenger in passengerList) {
            for(seat in passenger.selectedSeats) {
                if(seat.journeyKey == args.journeyKey && seat.segmentIndex == args.segIndex) {
                    val seatUnits = checkInViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units!!

                    // With six-unit rows, 3C at unit index 14 gives seatIndex 14 and position 16.
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(seatIndexOf(seatUnits, seat.unitDesignator!!), cellPositionOf(seatUnits, seat.unitDesignator!!),
                        seat.unitDesignator!!, seat.seatPrice, passenger.passengerType.name)
                    selectedSeatList.add(seat.unitDesignator!!)
                    // The bottom bar is shown as soon as any guest holds a seat here.
                    binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
        /**
         * currentPassenger must already be set. It is updated in place to the passenger at
         * args.pasIndex, whose index the infant rule reads as position.
         */
        currentPassenger.let {
            it.pasKey = passengerList[args.pasIndex].passengerKey
            it.passengerType = passengerList[args.pasIndex].passengerType.name
        }
        position = args.pasIndex
    }


    private fun isSeatSelected(newSeatIndex: Int): Boolean {
        // Compares grid positions, not designators, so the position must come from
        // cellPositionOf.
        return passengerSeatMap.values.find { it.position == newSeatIndex } != null

    }

    /**
     * Returns false when the designator contains the first non-reclining value or the last row's
     * number, taken as the last unit's designator minus its final letter. With a last unit of 31F
     * outside the 738 family, 11C and 31A give false and 5A gives true.
     */
    internal fun checkNonRecSeats(i: Int, seatUnitList: List<SeatUnits>): Boolean {
        if(seatUnitList[i].designator?.contains(nonRecliningRows[0]) == true) return false

        if(seatUnitList[i].designator?.contains(seatUnitList[seatUnitList.lastIndex].designator?.dropLast(1).toString()) == true) return false

        return true
    }

    /**
     * Blocks the emergency rows when the current guest has an infant or when any passenger is a
     * child; both branches test the same two values. Outside the 738 family, 12A and 14C give
     * false. The infant is read from the PNR passengers by index position, not by key.
     */
    internal fun checkExitRowAvail(i: Int, seatUnitList: List<SeatUnits>): Boolean {

        val infant = checkInViewModel
            .detailedPassengers
            .value?.find { it.passengerKey == currentPassenger.pasKey }?.run {
                checkInViewModel.withPnrData.value?.data?.run {
                    data?.passengers?.get(position)?.infant
                }
            }
        if (infant != null) {

            val designator = seatUnitList[i].designator

            if (designator?.contains(emergencySeatsRow[0]) == true) return false

            if (designator?.contains(emergencySeatsRow[1]) == true) return false
        } else if (childAvailable) {
            val designator = seatUnitList[i].designator

            if (designator?.contains(emergencySeatsRow[0]) == true) return false
            if (designator?.contains(emergencySeatsRow[1]) == true) return false

        }

        return true
    }

    /**
     * The row is taken as the designator without its last character, so a single trailing letter
     * is expected; 10A gives row 10 and true.
     */
    internal fun checkHotSeats(seatDesignator: String): Boolean {
        // Rows 1 and 14, such as 1A or 14C.
        if (seatDesignator.dropLast(1) == "1") return false

        if (seatDesignator.dropLast(1) == "14") return false

        return true
    }


    /**
     * The seat is recorded in selectedSeatList and passengerSeatMap before the request goes out,
     * so the guest strip shows it at once. selectSeatRequestCall undoes this if the server
     * refuses. The loader shown here is hidden when that call ends.
     */
    private fun selectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        binding.loaderSeats.myLoadingLayout.visibility = View.VISIBLE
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

        selectedSeatList.add(passengerSeat.designator)
        // Stored under currentPassenger.pasKey, which is also the passengerKey the tap handler
        // passes in.
        passengerSeatMap[currentPassenger.pasKey] = passengerSeat
        guestAdapter.notifyDataSetChanged()
        // GlobalScope is not tied to the fragment, so the callback has to check _binding before it
        // touches views.
        GlobalScope.launch {
            selectSeatRequestCall(seatSelectRequest = seatSelectReq)
        }
    }

    /**
     * Removes the seat locally and from the view model's guest seats at once, then sends the
     * delete in the background. Nothing here waits for its result, and the loader is hidden right
     * away.
     */
    internal fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        val seatDeselectReq = SeatDeselectRequest(
            passengerKey  = passengerKey,
            unitKey = unitKey,
            anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        )
        selectedSeatList.remove(passengerSeat.designator)
        passengerSeatMap.remove(currentPassenger.pasKey)
        guestAdapter.notifyDataSetChanged()
        checkInViewModel.removeGuestSeat(seatDeselectReq)

        GlobalScope.launch {
            unSelectSeatRequestCall(seatDeselectReq = seatDeselectReq)
        }
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    /**
     * Assigns the seat on the server. Runs off the main thread; the views change on the main one.
     * An assigned seat joins the passenger's seats in the view model; a refused one is freed again.
     */
    private suspend fun selectSeatRequestCall(seatSelectRequest: SeatBlockRequestWrapper) {
        // assignSeat suspends until the server answers and reports whether the seat was accepted.
        val assigned = checkInViewModel.assignSeat(seatSelectRequest)
        withContext(Dispatchers.Main) {
            // The result is applied only while the passenger still holds this same designator. If
            // the guest released it while the call ran, nothing changes.
            val passengerSeat = passengerSeatMap[seatSelectRequest.passengerKey]
            if (passengerSeat?.designator == seatSelectRequest.designator && assigned) {
                checkInViewModel.detailedPassengers.value?.find { it.passengerKey == seatSelectRequest.passengerKey }?.let {
                    // A new list with the seat added replaces selectedSeats.
                    // populatePassengerSeatMap reads it again on the next view creation.
                    it.selectedSeats = it.selectedSeats + SelectedSeat(args.journeyKey, args.segIndex,
                        passengerSeat!!.seatIndex, passengerSeat.position, passengerSeat.designator, passengerSeat.price)
                }
            } else if (passengerSeat?.designator == seatSelectRequest.designator) {
                selectedSeatList.remove(seatSelectRequest.designator)
                passengerSeatMap.remove(seatSelectRequest.passengerKey)
                // The adapter and grid are refreshed only while the view exists.
                if (_binding != null) {
                    guestAdapter.notifyDataSetChanged()
                    initSeatView()
                }
            }
            _binding?.loaderSeats?.myLoadingLayout?.visibility = View.GONE
        }
    }

    /** Deletes the seat on the server. */
    private suspend fun unSelectSeatRequestCall(seatDeselectReq: SeatDeselectRequest) {
        checkInViewModel.deleteSeat(seatDeselectReq)
    }

    // The seat grid has 7 columns: seats in columns 0-2 and 4-6, the aisle (row number) in column 3
    private fun seatIndexOf(seatUnitList: ArrayList<SeatUnits>, unitDesignator: String): Int {
        var itemCount: Int = 0
        val items = ArrayList<AbstractItem>()

        val colNo = 7


        val startRemCol = 6
        val endRemCol = 0
        // One label cell per six units, so the item list has as many cells as initSeatView's
        // default layout.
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

        // Label items are checked too, and their seatIndex, a row number, is used as a unit index.
        // Any match still yields the index of a unit with that designator. The result is therefore
        // the last such unit, or 0 when none matches.
        for (index in items.indices) {
            if(seatUnitList[items[index].seatIndex].designator!! == unitDesignator) {
                itemSelected = items[index].seatIndex
            }
        }


        return itemSelected
    }

    /**
     * Builds the same cell list as seatIndexOf and returns the index of the first cell whose unit
     * has the designator, or 0 if none. That is the cell index i that createViews and seatIcon
     * compare with. On padded six-unit rows, 3C at unit 14 is cell 14 + 14 / 6 = 16.
     */
    private fun cellPositionOf(seatUnitList: ArrayList<SeatUnits>, unitDesignator: String): Int {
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

        for (index in items.indices) {
            if(seatUnitList[items[index].seatIndex].designator!! == unitDesignator) {
                itemSelected = index
                // Stops at the first match, which is the seat cell and not a later label cell
                // pointing at the same unit.
                break
            }
        }

        return itemSelected
    }

    /**
     * Must run before the seat checks: until this sets them, the three arrays hold one empty
     * entry, so reading index 1 throws. For family "738", suffix "G" moves every row up by one.
     * Other families use rows 11–12, with emergency rows 12 and 14, which skips 13 like the grid
     * labels.
     */
    private fun exitAndNonRecliningRowsArray(equipmentTypeFamily: String, equipmentTypeSuffix: String) {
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
            // Outside the 738 family, EXIT dividers follow rows 11 and 12, and row 12 is treated
            // as non-reclining by seatIcon.
            exitRows = arrayOf("11F", "12F")
            nonRecliningRows = arrayOf("11", "12")
            emergencySeatsRow = arrayOf("12", "14")
        }
    }
}

/** Ends the seat session: finishes the host activity when the 15 minutes are over. */
class FinishActivityRunnable(private val activity: FragmentActivity) : Runnable {
    override fun run() {
        // Finishes the activity that was captured when the runnable was posted.
        activity.finish()
    }
}

/** Back from the seat screen. */
class NavigateUpClickListener(private val fragment: ManageSeatSelectionFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Returns to the previous destination in the fragment's navigation graph.
        fragment.findNavController().navigateUp()
    }
}
