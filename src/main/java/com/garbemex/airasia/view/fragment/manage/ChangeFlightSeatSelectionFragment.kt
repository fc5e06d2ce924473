/*
 * Lets a passenger who is changing a flight pick seats for one journey and segment, on a seat
 * chart drawn at run time from the shared check-in view model's seat map. onCreateView first
 * restores earlier picks into passengerSeatMap. initSeatView then turns the units of the first
 * deck and compartment into a seven-column cell list, and createViews draws it row by row,
 * choosing each seat's icon from its fare type, price, row and availability. Tapping a guest in
 * the strip switches currentPassenger and redraws the chart for that passenger's fare. Tapping a
 * seat records it in passengerSeatMap and in the passenger's modifiedSelectedSeats, and tapping it
 * again releases it through the view model. currentPassenger, position, passengerSeatMap and the
 * row arrays are shared state that redraws and clicks read, so they must be set before
 * initSeatView runs.
 */
package com.garbemex.airasia.view.fragment.manage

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
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.garbemex.airasia.view.adapters.changeFlight.ChangeFlightGuestAdapter
import com.garbemex.airasia.view.adapters.manage.ChangeFlightSeatAdapter
import com.garbemex.airasia.view.fragment.CheckInSeatSelectionFragmentArgs
import com.garbemex.airasia.viewModel.AddOnsViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import kotlin.math.abs
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Selection state lives in instance fields rather than in the binding, so passengerSeatMap,
 * selectedSeatList and currentPassenger are kept through onDestroyView; only _binding and the
 * pending timeout are dropped there.
 */
class ChangeFlightSeatSelectionFragment : Fragment() {

    private var _binding: ActivityBookingSeatSelectionBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView: the !! throws a NullPointerException
     * whenever _binding is null.
     */
    private val binding get() = _binding!!

    /** Carries the session timeout, which onDestroyView removes. */
    private val sessionTimeout = Handler(Looper.getMainLooper())

    /**
     * Supplies journeyKey and segIndex, which select the seat map and filter the restored seats,
     * and pasIndex, which picks the passenger whose seat is edited first.
     */
    private val args by navArgs<CheckInSeatSelectionFragmentArgs>()
    /**
     * Koin scopes this view model to the host activity, so the passengers, change-flight seat maps
     * and PNR data read here are the instances other screens of that activity use, and
     * modifiedSelectedSeats written through it stay after this fragment is popped.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val addOnsViewModel by viewModel<AddOnsViewModel>()
    private val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Created in initGuestsView, which onCreateView calls after the first initSeatView; only seat
     * click handlers and unSelectSeat use it, and both run only after a tap.
     */
    private lateinit var guestAdapter : ChangeFlightGuestAdapter
    private var airplaneSeatAdapter: ChangeFlightSeatAdapter? = null
    /**
     * Seat-selection content from the CMS model; here only its businessDefaultIconHrz is passed
     * on, to the legend adapter.
     */
    private lateinit var selectedSeatDetails: SeatSelect
    private var firstInit: Boolean = true
    /**
     * Set in onCreateView when any detailed passenger is a CHILD, and never reset here, so
     * checkExitRowAvail then bars both emergency rows for every passenger not caught by its infant
     * rule.
     */
    private var childAvailable: Boolean = false
    private var VIPPackCount = 0

    /**
     * The passenger whose seat taps apply. populatePassengerSeatMap and guestSelectionListener
     * overwrite its fields in place, and the empty starting key matches no fare until then.
     */
    private var currentPassenger =
        SelectedSeatingPassenger(
            pasKey = "",
            passengerType = ""
        )
    /**
     * Injected by Koin; onCreateView reads the seat legend and the icon names from its
     * passenger-information model.
     */
    private val cmsRepository: CmsRepository by inject()

    //passenger position
    private var position : Int =0
    /**
     * CMS seat legend entries; each seatID names a seat category, and its seatIcon is appended to
     * AAIAppHelper.cmsBaseUrl when an icon is loaded.
     */
    private var seatList = ArrayList<SeatList>()
    /**
     * Maps each legend seatID to its icon. createViews matches the keys exactly and
     * case-sensitively; an absent key yields null, which string concatenation appends to the URL
     * as the text "null".
     */
    private var seatIconList = hashMapOf<String?, String?>()
    private var passengerList: List<PassengerDetails>? = null

    /**
     * Single-element placeholders. exitAndNonRecliningRowsArray replaces them with two-element
     * arrays before any seat is drawn.
     */
    var exitRows = arrayOf("")
    /**
     * Index 0 is the row checkNonRecSeats treats as non-reclining; index 1 is the row that the Hot
     * Seat icon rules in createViews handle apart.
     */
    var nonRecliningRows = arrayOf("")
    /**
     * Rows checkExitRowAvail withholds: both are barred for a passenger whose PNR entry has an
     * infant, and both are barred for everyone when the booking has a child.
     */
    var emergencySeatsRow = arrayOf("")

    /**
     * Designators of the seats held on this segment. Each pick or restore appends one, and each
     * release removes one, so a designator restored twice appears twice.
     */
    val selectedSeatList = mutableListOf<String>()
    /**
     * Keyed by passengerKey, holding at most one seat per passenger. The map instance is handed to
     * ChangeFlightGuestAdapter, and notifyDataSetChanged follows each change made to it here.
     */
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()

    /**
     * Mutable so that currentPassenger can be retargeted in place; passengerType holds
     * PassengerType.name, the same text PassengerSelectedSeat stores and createViews compares with
     * EXTRASEAT.
     */
    class SelectedSeatingPassenger(var pasKey: String, var passengerType: String)

    /**
     * seatIndex indexes seatUnits, while position is the cell index into the item list built by
     * initSeatView; isSeatSelected and the position == i checks in createViews compare position,
     * not seatIndex. As an inner class, each instance also holds a reference to this fragment.
     */
    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val designator: String,
        val price: Double? = 0.0,
        val passengerType: String
    )

    /**
     * The call order matters. The binding must exist before populatePassengerSeatMap shows the
     * bottom bar. populatePassengerSeatMap must set currentPassenger and position before
     * initSeatView picks a fare index and marks selected seats. initGuestsView must create
     * guestAdapter before any seat tap can reach it.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)

        //Handling session timeout in seat selection
        activity?.let {
            if(isAdded) {
                // Finishes the host activity after 900000 ms (15 minutes) unless the view is
                // destroyed first.
                sessionTimeout.postDelayed({ it.finish() }, 900000L)
            }
        }
        // Reset on each view creation; setupViewModel's observer clears it on the first emission
        // it receives.
        firstInit = true

        // One CHILD passenger is enough to set the flag; a null passenger list leaves it as it
        // was.
        checkInViewModel.detailedPassengers.value?.forEach{
            if(it.passengerType == PassengerType.CHILD){
                childAvailable = true
            }
        }

        // Both lines walk the same CMS property chain without safe calls, so each level must be
        // non-null here.
        selectedSeatDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect
        seatList = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList

        //seat legend list
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // With an empty list neither the legend nor seatIconList is filled, and every icon lookup
        // in createViews then returns null.
        if(seatList.size > 0) {
            for (list in seatList) {
                // Later lookups use the literal keys "Hot Seat", "Standard", "Free",
                // "Non-Reclining", "Unavailable", "Selected", "Xtra Seat" and "Co-Travellers", so
                // a CMS seatID must carry exactly that text for its icon to load; a repeated
                // seatID keeps the last icon.
                seatIconList[list.seatID] = list.seatIcon
            }

            // The legend adapter receives the whole CMS list plus the default horizontal business
            // icon, and scrolls horizontally through its own layout manager.
            val adapter = SeatListAdapter(seatList,selectedSeatDetails.businessDefaultIconHrz)
            binding.bottomSeatList.adapter = adapter
            binding.bottomSeatList.layoutManager = layoutManager
        }

        populatePassengerSeatMap()
        initSeatView()
        initGuestsView()
        setupViewModel()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView , AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0))
        return binding.root
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending callback on this handler, so leaving
     * the screen cancels the pending finish, and the next onCreateView starts a fresh delay.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sessionTimeout.removeCallbacksAndMessages(null)
        _binding = null
    }

    private fun setupListeners() {
        // The payment-amount request is started on the activity-scoped view model and the screen
        // is popped at once, without waiting for a result here.
        binding.btnSubmit.setOnClickListener {
            fetchPaymentAmount()
            findNavController().popBackStack()
        }

        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }

        binding.npsFeedbackButton.setOnClickListener {
            findNavController().navigateUp()
        }

    }

    private fun fetchPaymentAmount(){
        // A missing token becomes the text "null", because toString on a null reference returns
        // that; unSelectSeat builds its token the same way.
        val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        checkInViewModel.fetchPaymentAmount(anonymousToken)
    }

    private fun setupViewModel(){
        // The observer only clears firstInit on its first call; later emissions change nothing in
        // this fragment.
        checkInViewModel.detailedPassengers.observe( viewLifecycleOwner, {
            if(firstInit){
                firstInit = false
            }
        })
    }
    // initialize the Guest Name View according to number of passengers
    private fun initGuestsView() {
        // Builds "departure -> arrival" from the seat map of the current journey and segment; a
        // missing station leaves only its own side empty.
        binding.sourceDestination.text = checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.departureStation.orEmpty()+" -> "+checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.arrivalStation.orEmpty()
        binding.flightNumber.text= Utils.selectedFlightNumber

        // Both !! assertions throw if detailedPassengers has no value, and args.pasIndex must be a
        // valid index into it. The second argument tells the adapter which passenger starts as
        // selected, and guestSelectionListener receives later guest taps.
        guestAdapter = ChangeFlightGuestAdapter(
            checkInViewModel.detailedPassengers.value!!,
            checkInViewModel.detailedPassengers.value!![args.pasIndex].passengerKey,
            ::guestSelectionListener, checkInViewModel, passengerSeatMap)

        // A separate layout manager from the legend's; the arrow buttons below query it for
        // visible positions.
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = layoutManager
        binding.recyclerItemPassengerName.adapter = guestAdapter

        // Scrolls to the item before the first visible one: with item 3 first visible it targets
        // 2, and at item 0 it stays at 0.
        binding.imgLeftArrow.setOnClickListener {
            if(layoutManager.findFirstVisibleItemPosition()>0)
                binding.recyclerItemPassengerName.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition()-1)
            else
                binding.recyclerItemPassengerName.smoothScrollToPosition(0)
        }
        // Scrolls to the item after the last visible one; with items 0 to 2 visible it targets
        // item 3.
        binding.imgRightArrow.setOnClickListener {
            binding.recyclerItemPassengerName.smoothScrollToPosition(layoutManager.findLastVisibleItemPosition()+1)
        }

    }

    //On click of guest listener details
    private fun guestSelectionListener(passDetails: PassengerDetails, gPosition : Int) {
        // checkExitRowAvail uses position to index the PNR passenger list for its infant rule.
        // initSeatView then rebuilds the whole chart, so the fare index, the selected seat and the
        // co-traveller icons follow the newly chosen guest.
        position = gPosition
        currentPassenger.pasKey = passDetails.passengerKey
        currentPassenger.passengerType = passDetails.passengerType.name
        initSeatView()
    }

    // initialize the seating chart view
    private fun initSeatView() {
        // With no decks the method does nothing, not even clearing, so the chart drawn earlier
        // stays on screen.
        val numDecks = checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.size?:0
        if (numDecks > 0) {
            // Only the units of the first deck's first compartment are drawn. A null anywhere
            // along the chain gives an empty list.
            val seatUnits =
                checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)
                    ?.get(args.segIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units?:arrayListOf<SeatUnits>()

            val equipmentType = checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentType.orEmpty()
            val equipmentTypeSuffix = checkInViewModel.seatMapChartChangeFlight.value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.equipmentTypeSuffix.orEmpty()

            //fare for  dummy seat added
            val pasCount = checkInViewModel.detailedPassengers.value!!.size

            //missing seat number insertion, if equipment type 7M8 and if G/A suffix
            if (equipmentType.isNotEmpty() && equipmentType == "7M8" && equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "G" || equipmentTypeSuffix == "A")) {
                //adding dummy values to create dummy seat
                val dFare = arrayListOf<UnitFare>()
                // One empty fare per passenger, each priced 0.0, so unitFare?.get(fareIndex) on a
                // placeholder finds an entry whenever fareIndex is below the passenger count.
                for (i in 0 until pasCount){
                    dFare.add(UnitFare("", "", "", 0.0, ""))
                }
                // Each insert happens only when the unit at that index differs from a fresh
                // placeholder. Each insert shifts the later units, so the indices 4, 7 and 10
                // already count the earlier inserts. For example, units starting 1A, 1C, 1D, 1F,
                // 2A, 2C, 2D, 2F become 1A, 1B, 1C, 1D, 1E, 1F, 2A, 2B, 2C, 2D, 2E, 2F, the
                // six-per-row order the cell loop below expects.
                if (seatUnits[1] != SeatUnits(false, "", "", "1B", "", dFare, "")) seatUnits.add(1, SeatUnits(false, "", "", "1B", "", dFare, ""))
                if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", dFare, "")) seatUnits.add(4, SeatUnits(false, "", "", "1E", "", dFare, ""))
                if (seatUnits[7] != SeatUnits(false, "", "", "2B", "", dFare, "")) seatUnits.add(7, SeatUnits(false, "", "", "2B", "", dFare, ""))
                if (seatUnits[10] != SeatUnits(false, "", "", "2E", "", dFare, "")) seatUnits.add(10, SeatUnits(false, "", "", "2E", "", dFare, ""))

            }

            //missing seat number insertion for 738 with G suffix
            if (equipmentType.isNotEmpty() && equipmentType == "738" && equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                //adding dummy values to create dummy seat
                val dFare = arrayListOf<UnitFare>()
                for (i in 0 until pasCount){
                    dFare.add(UnitFare("", "", "", 0.0, ""))
                }
                // The same guarded insert, filling row 1 after its first three units: 1A, 1B, 1C,
                // 2A becomes 1A, 1B, 1C, 1D, 1E, 1F, 2A. For this type the cell loop below draws
                // units 3 to 5 as blank cells, so the placeholders take up space without showing a
                // seat.
                if (seatUnits[3] != SeatUnits(false, "", "", "1D", "", dFare, "")) seatUnits.add(3, SeatUnits(false, "", "", "1D", "", dFare, ""))
                if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", dFare, "")) seatUnits.add(4, SeatUnits(false, "", "", "1E", "", dFare, ""))
                if (seatUnits[5] != SeatUnits(false, "", "", "1F", "", dFare, "")) seatUnits.add(5, SeatUnits(false, "", "", "1F", "", dFare, ""))

            }

            //creating list of items: edge and centre seats, blanks and row numbers, seven columns per row
            val items: MutableList<AbstractItem> = ArrayList()
            val brkIndex = 6
            val maxwidth = 7
            val lastindex = 6
            var midindex = 0
            var keyindex = 1
            // Adds one label cell per six units: 180 units give 180 + 180 / 6 = 210 cells, which
            // is thirty rows of seven, with labels at cells 3, 10, 17 and so on.
            val total = seatUnits.size + abs(seatUnits.size/brkIndex)

            // Cell i falls in column i % 7. Columns 0 and 6 are edge seats, columns 1, 2, 4 and 5
            // are centre seats, and column 3 is the row label. midindex counts only seat and blank
            // cells, so it is the index into seatUnits. keyindex counts only label cells.
            for (i in 0 until total) {
                if (i % maxwidth == 0 || (i % maxwidth == lastindex)) {
                    // Only cell 6, the right edge of the first row, is special. For 738 with
                    // suffix G it becomes a blank holding the inserted 1F placeholder, so row 1
                    // still closes on an F designator in createViews.
                    if (i == 6 && equipmentType.isNotEmpty() && equipmentType == "738") {
                        if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                            items.add(BlankItem(i.toString(), midindex))
                        } else {
                            items.add(EdgeItem(i.toString(), midindex))
                        }
                    } else {
                        items.add(EdgeItem(i.toString(), midindex))
                    }
                } else if (i % maxwidth == 1 || i % maxwidth == 2|| i % maxwidth == 4 || i % maxwidth == 5) {
                    // Cells 4 and 5 are the first row's right centre seats; for 738 with suffix G
                    // they become blanks over the 1D and 1E placeholders.
                    if ((i == 4 || i == 5) && equipmentType.isNotEmpty() && equipmentType == "738") {
                        if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                            items.add(BlankItem(i.toString(), midindex))
                        } else {
                            items.add(CenterItem(i.toString(), midindex))
                        }
                    } else {
                        items.add(CenterItem(i.toString(), midindex))
                    }
                } else if (equipmentType.isNotEmpty() && equipmentType == "738") {
                    // For 738 the labels count 1, 2, 3 with no gap. continue skips the midindex
                    // step, so a label never consumes a seat unit.
                    items.add(EmptyItem(i.toString(), keyindex))
                    keyindex += 1
                    continue
                } else {
                    // Outside 738 the label value 13 is skipped, so labels read 1 to 12 and then
                    // 14, 15; every row from the thirteenth on shows a number one above its place
                    // in the chart.
                    if (keyindex == 13) keyindex++
                    items.add(EmptyItem(i.toString(), keyindex))
                    keyindex++
                    continue
                }
                // Only seat and blank cells reach this step, so midindex equals the number of seat
                // units consumed so far: cell 4 gets midindex 3, and cell 7 gets 6.
                midindex += 1
            }

            //for passing Exit and NonReclining rows array according to flight type
            exitAndNonRecliningRowsArray(equipmentType, equipmentTypeSuffix)

            //seat layout clearing
            binding.seatCreationLl.removeAllViews()

            //fare index of the current passenger, first one if not found
            val fareIndex = seatUnits[0].unitFare?.indices!!.firstOrNull {
                seatUnits[0].unitFare?.get(it)?.passengerKey == currentPassenger.pasKey
            } ?: 0

            createViews(items, seatUnits, fareIndex)
        }
    }

    //creating items
    private fun createViews(
        items: List<AbstractItem>,
        seatUnitLists: List<SeatUnits>,
        fareIndex: Int
    ) {
        // Builds the chart one TableRow at a time from the cells made in initSeatView. fareIndex
        // picks the current passenger's fare on every unit; checkExitRowAvail reads the guest
        // position field instead.
        var tableRow = TableRow(activity)
        var selectedSeatIndex: Int? = -1
        var selectedSeatType: String? = null

        // Sizes are raw pixel values; screens at most 730 pixels wide get narrower margins in all
        // three seat blocks.
        val displayMetrics = resources.displayMetrics
        val width: Int = displayMetrics.widthPixels

        for (i in items.indices) {
            // Edge cells are drawn only when their designator contains A or F; an edge cell with
            // neither letter adds no view.
            if (items[i].type == 1) {
                // The A seat starts a new TableRow and replaces the previous row object, which
                // reaches the layout only through the F step further down.
                if (seatUnitLists[items[i].seatIndex].designator!!.contains("A")) {
                    tableRow = TableRow(activity)
                    tableRow.layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    tableRow.orientation = LinearLayout.HORIZONTAL
                    val img = ImageView(activity)
                    // View ids are seat unit indices, small integers that the findViewById lookups
                    // further down search for; the seat type is kept as the view's tag.
                    img.id = items[i].seatIndex
                    img.tag = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                    img.layoutParams = TableRow.LayoutParams(70, 70)
                    img.layoutParams = (img.layoutParams as TableRow.LayoutParams).apply {
                        marginStart = if (width <= 730) 26 else 60
                        marginEnd = 20
                        bottomMargin = 24
                    }

                    // Icon rules for a Hot Seat type: in row nonRecliningRows[1], a price above 0
                    // shows Hot Seat. Otherwise, a priced seat in row 1 or 14 shows Hot Seat, any
                    // other priced seat shows Standard, and a zero price shows Free. For example,
                    // a priced 1C shows Hot Seat and a priced 21C shows Standard. A Standard Seat
                    // type shows Free at price 0 and Standard otherwise.
                    // A null price counts as 0 only where `?: 0.0` is applied; a plain `== 0.0`
                    // comparison treats it as paid.
                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType != null ) {
                        // A null seat type skips this step and leaves the icon to the availability
                        // check below; a seat type other than Hot Seat, Standard Seat or Free Seat
                        // loads nothing here.
                        when {
                            //if hot seat
                            seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Hot Seat",
                                ignoreCase = true
                            )!! -> {
                                // Example with nonRecliningRows[1] = "12": a Hot Seat 12C priced
                                // 25.0 shows Hot Seat, while at price 0 it falls through to the
                                // free branch and shows Free. The row test is a substring match on
                                // the designator.
                                when {
                                    //if this column is any non reclining row
                                    seatUnitLists[items[i].seatIndex].designator!!.contains(
                                        nonRecliningRows[1]
                                    ) -> {
                                        if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price ?: 0.0) > 0.0
                                        ) {
                                            img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        } else {
                                            when {
                                                !checkHotSeats(
                                                    seatUnitLists[items[i].seatIndex].designator!!
                                                ) -> {
                                                    //if seat is in non-reclining row
                                                    when {
                                                        seatUnitLists[items[i].seatIndex].designator!!.contains(
                                                            nonRecliningRows[1]
                                                        ) -> {
                                                            if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                                    fareIndex
                                                                )?.price ?: 0.0) == 0.0
                                                            ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                            else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                        }
                                                        //if seat is free
                                                        seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                            fareIndex
                                                        )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                        else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                    }
                                                }
                                                checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                                    //if seat is free
                                                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                            fareIndex
                                                        )?.price == 0.0
                                                    ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                    else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                                }
                                            }
                                        }
                                    }
                                    !checkHotSeats(
                                        seatUnitLists[items[i].seatIndex].designator!!
                                    ) -> {
                                        //if seat is in non-reclining row
                                        when {
                                            seatUnitLists[items[i].seatIndex].designator!!.contains(
                                                nonRecliningRows[1]
                                            ) -> {
                                                if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                        fareIndex
                                                    )?.price ?: 0.0) == 0.0
                                                ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                            }
                                            //if seat is free
                                            seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                            else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                    checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                        //if seat is free
                                        if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price == 0.0
                                        ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                    }
                                }
                            }

                            //if standard seat
                            seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Standard Seat",
                                ignoreCase = true
                            )!! -> {
                                when {
                                    //if seat is free
                                    seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price == 0.0 ->
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    else ->
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        }

                        // Free Seat types match neither branch of the when above, so this separate
                        // check is what gives them the Free icon.
                        if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Free Seat",
                                ignoreCase = true
                            )!!
                        ) {
                            img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                    }

                    //code for showing unavailable icon
                    when {
                        // Each load on the same ImageView replaces the previous Coil request, so
                        // this block, running after the seat-type step, decides the icon unless
                        // the selection marking below loads again. An open seat outside the
                        // non-reclining rows keeps its seat-type icon, and one inside them shows
                        // Free at price 0 and Non-Reclining otherwise. Any other case, such as
                        // FleetBlocked or an emergency row the current passenger may not take,
                        // shows Unavailable.
                        seatUnitLists[items[i].seatIndex].assignable &&
                                checkExitRowAvail(items[i].seatIndex, seatUnitLists) &&
                                (seatUnitLists[items[i].seatIndex].availability != "Reserved" &&
                                        seatUnitLists[items[i].seatIndex].availability != "CheckedIn" &&
                                        seatUnitLists[items[i].seatIndex].availability != "HeldForAnotherSession" &&
                                        seatUnitLists[items[i].seatIndex].availability != "Unavailable" &&
                                        seatUnitLists[items[i].seatIndex].availability != "FleetBlocked") -> {
                            //if seat is in non-reclining row
                            when {
                                (seatUnitLists[items[i].seatIndex].assignable) &&
                                        !checkNonRecSeats(
                                            items[i].seatIndex,
                                            seatUnitLists
                                        ) ->  {
                                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                            fareIndex
                                        )?.price == 0.0
                                    )
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    else
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])
                                }
                            }
                        }
                        else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])
                    }
                    tableRow.addView(img)

                    // Marks the current passenger's own seat by comparing the stored cell position
                    // with i. This load comes last, so Selected overrides the icons chosen above.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == i) {
                        // When the activity finds no view with this id, the lookup on img returns
                        // img itself, because a view's findViewById matches its own id first;
                        // otherwise the view the activity found is updated.
                        if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                            img.findViewById<ImageView>(items[i].seatIndex)
                                .load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        } else {
                            activity?.findViewById<ImageView>(items[i].seatIndex)
                                ?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        }
                        selectedSeatIndex = items[i].seatIndex
                        selectedSeatType =
                            seatUnitLists[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(
                                fareIndex
                            )?.seatType
                    } else if (isSeatSelected(i)) {
                        // A cell held by another passenger shows Xtra Seat when that passenger's
                        // type is EXTRASEAT and Co-Travellers otherwise; find returns the first
                        // entry with this position.
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val imgUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                            img.findViewById<ImageView>(items[i].seatIndex).load(imgUrl)
                        } else {
                            activity?.findViewById<ImageView>(items[i].seatIndex)?.load(imgUrl)
                        }

                    }

                    // The listener reads currentPassenger and passengerSeatMap at tap time, not at
                    // draw time, and uses the fareIndex of the passenger the chart was last drawn
                    // for.
                    img.setOnClickListener {
                        //occupied seats can't be picked
                        if (seatUnitLists[items[i].seatIndex].availability == "Reserved" ||
                            seatUnitLists[items[i].seatIndex].availability == "CheckedIn" ||
                            seatUnitLists[items[i].seatIndex].availability == "HeldForAnotherSession"
                        ) {
                            return@setOnClickListener
                        }
                        // A passenger who already holds a different seat gets no response from
                        // tapping another one, so their own seat must be tapped first to release
                        // it. A cell held by someone else, an unassignable seat, or one barred by
                        // checkExitRowAvail is ignored in the same way.
                        val passengerSeat = passengerSeatMap[currentPassenger.pasKey]
                        if (passengerSeat != null && passengerSeat.position == i) {
                            //tapping the own seat again releases it
                            unSelectSeat(currentPassenger.pasKey, passengerSeat.designator, passengerSeat)
                            selectedSeatIndex = -1
                            selectedSeatType = null
                            // A full redraw follows a release, because the icon the seat returns
                            // to depends on the whole icon sequence above.
                            initSeatView()
                        } else if (passengerSeat == null && !isSeatSelected(i) &&
                            seatUnitLists[items[i].seatIndex].assignable &&
                            checkExitRowAvail(items[i].seatIndex, seatUnitLists)
                        ) {
                            //adding pax details to passengerSeatMap
                            passengerSeatMap[currentPassenger.pasKey] = PassengerSelectedSeat(
                                items[i].seatIndex,
                                i,
                                seatUnitLists[items[i].seatIndex].designator.orEmpty(),
                                seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price,
                                currentPassenger.passengerType
                            )
                            selectedSeatList.add(seatUnitLists[items[i].seatIndex].designator.orEmpty())
                            // handOnSeat copies the map entry written just above into the
                            // passenger's modifiedSelectedSeats, so the !! holds.
                            handOnSeat(passengerSeatMap[currentPassenger.pasKey]!!)
                            selectedSeatIndex = items[i].seatIndex
                            selectedSeatType = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                            // Only the tapped view changes, and the rest of the chart is not
                            // redrawn on a pick; notifyDataSetChanged lets the guest strip read
                            // the updated map.
                            img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                            binding.bottomFixedBar.visibility = View.VISIBLE
                            guestAdapter.notifyDataSetChanged()
                        }
                    }
                }

            }

            // F seats join the row that the A seat opened; the row itself is attached in the step
            // after the centre and label branches, once this cell has been added to it.
            if (items[i].type == 1) {
                if (seatUnitLists[items[i].seatIndex].designator!!.contains("F")) {
                    val img = ImageView(activity)
                    img.id = items[i].seatIndex
                    img.tag = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                    // Mirror of the A-seat margins: here the wider gap sits on the end side.
                    img.layoutParams = TableRow.LayoutParams(70, 70)
                    (img.layoutParams as TableRow.LayoutParams).marginEnd =
                        if (width <= 730) 20 else 70
                    (img.layoutParams as TableRow.LayoutParams).marginStart = 20
                    (img.layoutParams as TableRow.LayoutParams).bottomMargin = 24

                    // The same icon rules as for the A seats, with the same Free Seat override and
                    // the same availability check after them.
                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType != null ) {
                        when {
                            //if hot seat
                            seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Hot Seat",
                                ignoreCase = true
                            )!! -> {
                                when {
                                    //if this column is any non reclining row
                                    seatUnitLists[items[i].seatIndex].designator!!.contains(
                                        nonRecliningRows[1]
                                    ) -> {
                                        if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price ?: 0.0) > 0.0
                                        ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        else {
                                            when {
                                                !checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                                    when {
                                                        seatUnitLists[items[i].seatIndex].designator!!.contains(
                                                            nonRecliningRows[1]
                                                        ) -> {
                                                            //if seat is free
                                                            if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                                    fareIndex
                                                                )?.price ?: 0.0) == 0.0
                                                            ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                            else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                        }
                                                        //if seat is free
                                                        seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                            fareIndex
                                                        )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                        else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                    }
                                                }
                                                checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                                    //if seat is free
                                                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                            fareIndex
                                                        )?.price == 0.0
                                                    ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                    else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                                }
                                            }


                                        }
                                    }
                                    !checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                        when {
                                            seatUnitLists[items[i].seatIndex].designator!!.contains(
                                                nonRecliningRows[1]
                                            ) -> {
                                                //if seat is free
                                                if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                        fareIndex
                                                    )?.price ?: 0.0) == 0.0
                                                ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                            }
                                            //if seat is free
                                            seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                            else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                    checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                        //if seat is free
                                        if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                fareIndex
                                            )?.price == 0.0
                                        ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                    }
                                }
                            }

                            //if standard seat
                            seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Standard Seat",
                                ignoreCase = true
                            )!! -> {
                                when {
                                    //if seat is free
                                    seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price == 0.0 ->
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    else ->
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }

                        }

                        if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                                "Free Seat",
                                ignoreCase = true
                            )!!
                        ){
                            img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                    }

                    //code for showing unavailable icon
                    when {
                        seatUnitLists[items[i].seatIndex].assignable &&
                                checkExitRowAvail(items[i].seatIndex, seatUnitLists) &&
                                (seatUnitLists[items[i].seatIndex].availability != "Reserved" &&
                                        seatUnitLists[items[i].seatIndex].availability != "CheckedIn" &&
                                        seatUnitLists[items[i].seatIndex].availability != "HeldForAnotherSession" &&
                                        seatUnitLists[items[i].seatIndex].availability != "Unavailable" &&
                                        seatUnitLists[items[i].seatIndex].availability != "FleetBlocked") -> {
                            //if seat is in non-reclining row
                            when {
                                seatUnitLists[items[i].seatIndex].assignable &&
                                        !checkNonRecSeats(items[i].seatIndex, seatUnitLists) ->  {
                                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price == 0.0)
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    else
                                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])
                                }
                            }

                        }
                        else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])
                    }
                    tableRow.addView(img)

                    if (passengerSeatMap[currentPassenger.pasKey]?.position == i) {
                        if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                            img.findViewById<ImageView>(items[i].seatIndex)
                                .load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        } else {
                            activity?.findViewById<ImageView>(items[i].seatIndex)
                                ?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        }
                        selectedSeatIndex = items[i].seatIndex
                        selectedSeatType =
                            seatUnitLists[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(
                                fareIndex
                            )?.seatType
                    } else if (isSeatSelected(i)) {
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val imgUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                            img.findViewById<ImageView>(items[i].seatIndex).load(imgUrl)
                        } else {
                            activity?.findViewById<ImageView>(items[i].seatIndex)?.load(imgUrl)
                        }

                    }

                    img.setOnClickListener {
                        //occupied seats can't be picked
                        if (seatUnitLists[items[i].seatIndex].availability == "Reserved" ||
                            seatUnitLists[items[i].seatIndex].availability == "CheckedIn" ||
                            seatUnitLists[items[i].seatIndex].availability == "HeldForAnotherSession"
                        ) {
                            return@setOnClickListener
                        }
                        val passengerSeat = passengerSeatMap[currentPassenger.pasKey]
                        if (passengerSeat != null && passengerSeat.position == i) {
                            //tapping the own seat again releases it
                            unSelectSeat(currentPassenger.pasKey, passengerSeat.designator, passengerSeat)
                            selectedSeatIndex = -1
                            selectedSeatType = null
                            initSeatView()
                        } else if (passengerSeat == null && !isSeatSelected(i) &&
                            seatUnitLists[items[i].seatIndex].assignable &&
                            checkExitRowAvail(items[i].seatIndex, seatUnitLists)
                        ) {
                            //adding pax details to passengerSeatMap
                            passengerSeatMap[currentPassenger.pasKey] = PassengerSelectedSeat(
                                items[i].seatIndex,
                                i,
                                seatUnitLists[items[i].seatIndex].designator.orEmpty(),
                                seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price,
                                currentPassenger.passengerType
                            )
                            selectedSeatList.add(seatUnitLists[items[i].seatIndex].designator.orEmpty())
                            handOnSeat(passengerSeatMap[currentPassenger.pasKey]!!)
                            selectedSeatIndex = items[i].seatIndex
                            selectedSeatType = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                            img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                            binding.bottomFixedBar.visibility = View.VISIBLE
                            guestAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }

            // Centre seats use equal start and end margins and a larger bottom margin than edge
            // seats. Otherwise their icon, selection and click handling match the edge blocks, and
            // they also set alpha to 1.0f on selection.
            if (items[i].type == 0) {
                val img = ImageView(activity)
                img.id = items[i].seatIndex

                img.tag = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                img.layoutParams = TableRow.LayoutParams(70, 70)
                (img.layoutParams as TableRow.LayoutParams).marginStart =
                    if (width <= 730) 15 else 20
                (img.layoutParams as TableRow.LayoutParams).marginEnd =
                    if (width <= 730) 15 else 20
                (img.layoutParams as TableRow.LayoutParams).bottomMargin = 30

                if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType != null ) {
                    when {
                        //if hot seat
                        seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                            "Hot Seat",
                            ignoreCase = true
                        )!! -> {
                            when {
                                //if this column is any non reclining row
                                seatUnitLists[items[i].seatIndex].designator!!.contains(
                                    nonRecliningRows[1]
                                ) -> {
                                    if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                            fareIndex
                                        )?.price ?: 0.0) > 0.0
                                    ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                    else {
                                        when {
                                            !checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                                when {
                                                    seatUnitLists[items[i].seatIndex].designator!!.contains(
                                                        nonRecliningRows[1]
                                                    ) -> {
                                                        //if seat is free
                                                        if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                                fareIndex
                                                            )?.price ?: 0.0) == 0.0
                                                        ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                        else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                    }
                                                    //if seat is free
                                                    seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                        fareIndex
                                                    )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                    else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                                }
                                            }
                                            checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                                //if seat is free
                                                if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                        fareIndex
                                                    )?.price == 0.0
                                                ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                                else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                            }
                                        }


                                    }
                                }
                                !checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                    when {
                                        seatUnitLists[items[i].seatIndex].designator!!.contains(
                                            nonRecliningRows[1]
                                        ) -> {
                                            //if seat is free
                                            if ((seatUnitLists[items[i].seatIndex].unitFare?.get(
                                                    fareIndex
                                                )?.price ?: 0.0) == 0.0
                                            ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                            else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                        //if seat is free
                                        seatUnitLists[items[i].seatIndex].unitFare?.get(
                                            fareIndex
                                        )?.price == 0.0 -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                    }
                                }
                                checkHotSeats(seatUnitLists[items[i].seatIndex].designator!!) -> {
                                    //if seat is free
                                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(
                                            fareIndex
                                        )?.price == 0.0
                                    ) img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    else img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        }

                        //if standard seat
                        seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                            "Standard Seat",
                            ignoreCase = true
                        )!! -> {
                            when {
                                //if seat is free
                                seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price == 0.0 ->
                                    img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                else ->
                                    img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }

                    }

                    if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType?.equals(
                            "Free Seat",
                            ignoreCase = true
                        )!!
                    ){
                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                    }
                }

                //code for showing unavailable icon
                when {
                    seatUnitLists[items[i].seatIndex].assignable &&
                            checkExitRowAvail(items[i].seatIndex, seatUnitLists) &&
                            (seatUnitLists[items[i].seatIndex].availability != "Reserved" &&
                                    seatUnitLists[items[i].seatIndex].availability != "CheckedIn" &&
                                    seatUnitLists[items[i].seatIndex].availability != "HeldForAnotherSession" &&
                                    seatUnitLists[items[i].seatIndex].availability != "Unavailable" &&
                                    seatUnitLists[items[i].seatIndex].availability != "FleetBlocked") -> {
                        //if seat is in non-reclining row
                        when {
                            seatUnitLists[items[i].seatIndex].assignable &&
                                    !checkNonRecSeats(items[i].seatIndex, seatUnitLists) ->  {
                                if (seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price == 0.0)
                                    img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                else
                                    img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])
                            }
                        }

                    }
                    else -> img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])
                }
                tableRow.addView(img)

                if (passengerSeatMap[currentPassenger.pasKey]?.position == i) {
                    if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                        img.findViewById<ImageView>(items[i].seatIndex)
                            .load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        img.findViewById<ImageView>(items[i].seatIndex).alpha = 1.0f
                    } else {
                        activity?.findViewById<ImageView>(items[i].seatIndex)
                            ?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        activity?.findViewById<ImageView>(items[i].seatIndex)?.alpha = 1.0f
                    }
                    selectedSeatIndex = items[i].seatIndex
                    selectedSeatType =
                        seatUnitLists[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(
                            fareIndex
                        )?.seatType
                } else if (isSeatSelected(i)) {
                    val passenger = passengerSeatMap.values.find { it.position == i }
                    val imgUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                        AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                    } else {
                        AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                    }
                    if (activity?.findViewById<ImageView>(items[i].seatIndex) == null) {
                        img.findViewById<ImageView>(items[i].seatIndex).load(imgUrl)
                    } else {
                        activity?.findViewById<ImageView>(items[i].seatIndex)?.load(imgUrl)
                    }

                }

                img.setOnClickListener {
                    //occupied seats can't be picked
                    if (seatUnitLists[items[i].seatIndex].availability == "Reserved" ||
                        seatUnitLists[items[i].seatIndex].availability == "CheckedIn" ||
                        seatUnitLists[items[i].seatIndex].availability == "HeldForAnotherSession"
                    ) {
                        return@setOnClickListener
                    }
                    val passengerSeat = passengerSeatMap[currentPassenger.pasKey]
                    if (passengerSeat != null && passengerSeat.position == i) {
                        //tapping the own seat again releases it
                        unSelectSeat(currentPassenger.pasKey, passengerSeat.designator, passengerSeat)
                        selectedSeatIndex = -1
                        selectedSeatType = null
                        initSeatView()
                    } else if (passengerSeat == null && !isSeatSelected(i) &&
                        seatUnitLists[items[i].seatIndex].assignable &&
                        checkExitRowAvail(items[i].seatIndex, seatUnitLists)
                    ) {
                        //adding pax details to passengerSeatMap
                        passengerSeatMap[currentPassenger.pasKey] = PassengerSelectedSeat(
                            items[i].seatIndex,
                            i,
                            seatUnitLists[items[i].seatIndex].designator.orEmpty(),
                            seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.price,
                            currentPassenger.passengerType
                        )
                        selectedSeatList.add(seatUnitLists[items[i].seatIndex].designator.orEmpty())
                        handOnSeat(passengerSeatMap[currentPassenger.pasKey]!!)
                        selectedSeatIndex = items[i].seatIndex
                        selectedSeatType = seatUnitLists[items[i].seatIndex].unitFare?.get(fareIndex)?.seatType
                        img.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        img.alpha = 1.0f
                        binding.bottomFixedBar.visibility = View.VISIBLE
                        guestAdapter.notifyDataSetChanged()
                    }
                }
            }

            // Text cells print the cell's seatIndex as a number; no seat unit is read for them.
            if (items[i].type == 2) {
                val tv = TextView(activity)
                tv.layoutParams = TableRow.LayoutParams(90, ViewGroup.LayoutParams.WRAP_CONTENT)
                (tv.layoutParams as TableRow.LayoutParams).apply {
                    bottomMargin = 30
                    topMargin = 10
                }
                tv.textSize = 14f
                tv.gravity = Gravity.CENTER
                tv.text = items[i].seatIndex.toString()
                tv.setTextColor(Color.BLACK)
                tableRow.addView(tv)
            }

            // Blank cells take up space without showing anything, because INVISIBLE keeps a view's
            // layout space, and they get no click listener. Their seatIndex still points at a seat
            // unit, which the row-closing check below reads.
            if (items[i].type == 3) {
                val img = ImageView(activity)
                img.id = items[i].seatIndex
                img.layoutParams = TableRow.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                img.visibility = View.INVISIBLE
                tableRow.addView(img)
            }

            // Only seat and blank cells can close a row; for 738 with suffix G, the first row
            // closes on its blank 1F placeholder.
            if (items[i].type == 1 || items[i].type == 3) {
                if (seatUnitLists[items[i].seatIndex].designator!!.contains("F")) {
                    binding.seatCreationLl.addView(tableRow)
                    // Example outside 738: after the row ending in 11F, and after the one ending
                    // in 12F, an extra row of exit markers is added below.
                    if (seatUnitLists[items[i].seatIndex].designator == exitRows[0] || seatUnitLists[items[i].seatIndex].designator == exitRows[1]) {
                        val exitRow = TableRow(activity)

                        val linearLayout = LinearLayout(activity)
                        // Both branches apply the same parameters, so the rows after exitRows[0]
                        // and exitRows[1] look alike.
                        if (seatUnitLists[items[i].seatIndex].designator == exitRows[0]) {
                            exitRow.layoutParams = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT
                            )
                            exitRow.orientation = LinearLayout.HORIZONTAL
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.layoutParams = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT
                            )
                        } else if (seatUnitLists[items[i].seatIndex].designator == exitRows[1]) {
                            exitRow.layoutParams = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT
                            )
                            exitRow.orientation = LinearLayout.HORIZONTAL
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            linearLayout.layoutParams = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT,
                                TableRow.LayoutParams.WRAP_CONTENT
                            )
                        }

                        val iconHeight = if (width <= 730) 40 else 55

                        val imageView = ImageView(activity)
                        imageView.layoutParams = LinearLayout.LayoutParams(40, iconHeight)
                        imageView.setImageResource(R.drawable.ic_back_green_arrow)
                        (imageView.layoutParams as LinearLayout.LayoutParams).apply {
                            bottomMargin = 10
                        }
                        // The first arrow is turned 180 degrees and the second is not, so the two
                        // point in opposite directions at the two ends of the row.
                        imageView.rotation = 180f

                        linearLayout.addView(imageView)

                        // Integer example: a width of 1080 with a height up to 1799 gives 1080 * 5
                        // / 12 = 450, and a taller screen gives 5400 / 13.5 = 400. The first exit
                        // label then gets the rest, 630 or 680 pixels, which pushes the second
                        // label and arrow toward the right end.
                        val txtDividerWidth = if (displayMetrics.heightPixels <= 1799) ((width * 5) / 12) else (((width * 5) / 13.5).toInt())
                        val txtDividerRemainingWidth = displayMetrics.widthPixels - txtDividerWidth

                        val exitTxt = TextView(activity)
                        exitTxt.layoutParams = LinearLayout.LayoutParams(txtDividerRemainingWidth, 85)
                        exitTxt.text = getString(R.string.exit)
                        exitTxt.textSize = 12f
                        exitTxt.setTypeface(Typeface.DEFAULT_BOLD)
                        exitTxt.setTextColor(resources.getColor(R.color.black))
                        exitTxt.layoutParams = (exitTxt.layoutParams as LinearLayout.LayoutParams).apply {
                            marginStart = 5
                        }
                        linearLayout.addView(exitTxt)

                        val exitTxtdup = TextView(activity)
                        exitTxtdup.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            85
                        )
                        exitTxtdup.text = getString(R.string.exit)
                        exitTxtdup.textSize = 12f
                        exitTxtdup.setTypeface(Typeface.DEFAULT_BOLD)
                        exitTxtdup.setTextColor(resources.getColor(R.color.black))


                        linearLayout.addView(exitTxtdup)

                        val imageViewdup = ImageView(activity)
                        imageViewdup.layoutParams = LinearLayout.LayoutParams(40, iconHeight)
                        imageViewdup.setImageResource(R.drawable.ic_back_green_arrow)
                        imageViewdup.layoutParams = (imageViewdup.layoutParams as LinearLayout.LayoutParams).apply {
                            marginStart = 5
                        }
                        linearLayout.addView(imageViewdup)
                        exitRow.addView(linearLayout)
                        // Added after the seat row, so the exit markers sit below the exit-row
                        // seats.
                        binding.seatCreationLl.addView(exitRow)
                    }
                }

            }
        }
    }

    /**
     * Rebuilds passengerSeatMap entries from each passenger's modifiedSelectedSeats for this
     * journey and segment, then points currentPassenger and position at args.pasIndex;
     * initSeatView reads all of these.
     */
    private fun populatePassengerSeatMap() {

        // Only selectedSeatList is cleared; an entry already in passengerSeatMap stays unless a
        // matching seat overwrites it.
        selectedSeatList.clear()
        val passengers = checkInViewModel.detailedPassengers.value!!
        passengers.forEach { passenger ->
            passenger.modifiedSelectedSeats.forEach {
                // Seats must match both journeyKey and segment index. If one passenger has several
                // matches, the last one wins in the map while every designator is added to
                // selectedSeatList. unitDesignator!! throws if a matching seat has no designator.
                if (it.journeyKey == args.journeyKey && it.segmentIndex==args.segIndex){
                    //create PassengerSelectedSeat entity for journey
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                        seatIndex = it.seatIndex,
                        position = it.appPosIndex,
                        designator = it.unitDesignator!!,
                        price = it.seatPrice,
                        passengerType = passenger.passengerType.name
                    )
                    //only added if Passenger assigned to seat
                    selectedSeatList.add(it.unitDesignator!!)

                    // The bar is shown once any restored seat exists and is never hidden here.
                    binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
        // The starting passenger and the guest position both come from the navigation argument.
        currentPassenger.pasKey = passengers[args.pasIndex].passengerKey
        // passengers[args.pasIndex] throws if the index is out of range.
        currentPassenger.passengerType = passengers[args.pasIndex].passengerType.name
        position = args.pasIndex
    }

    private fun isSeatSelected(position: Int): Boolean {
        // Compares cell positions, not seat indices, by a linear scan of all held seats; it is
        // true for the current passenger's own cell too.
        return passengerSeatMap.values.find { it.position == position } != null
    }


    /**
     * Returns false for seats treated as non-reclining: designators containing nonRecliningRows[0]
     * or the last unit's row text. Outside 738, with nonRecliningRows[0] = "11" and a last unit
     * 31F, seats 11C and 31C give false and 21C gives true. Both tests are substring matches.
     */
    fun checkNonRecSeats(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        when {
            (seatUnitLists[seatIndex].designator?.contains(
                nonRecliningRows[0]
            ) == true) -> {
                return false
            }
        }
        // the last row is treated as non-reclining as well
        val lastNumber = seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1).toString()

        return seatUnitLists[seatIndex].designator?.contains(lastNumber) != true

    }

    //for checking seat is assignable or not
    fun checkExitRowAvail(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        if (checkInViewModel.detailedPassengers.value?.find { it.passengerKey == currentPassenger.pasKey } != null) {
            // position is a guest index and is applied directly to the PNR passenger list; missing
            // PNR data gives null and skips the infant rule.
            if (checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant != null) {
                when {
                    (seatUnitLists[seatIndex].designator?.contains(
                        emergencySeatsRow[0]
                    ) == true) -> {
                        return false
                    }
                }
                return seatUnitLists[seatIndex].designator?.contains(emergencySeatsRow[1]) != true
            }
        }
        //for checking childAvailability
        if(childAvailable) {
            when {
                (seatUnitLists[seatIndex].designator?.contains(
                    emergencySeatsRow[0]
                ) == true) -> {
                    return false
                }
            }
            when {
                (seatUnitLists[seatIndex].designator?.contains(
                    emergencySeatsRow[1]
                ) == true) -> {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Row texts per layout: 738 with suffix G uses exit rows after 14F and 15F, non-reclining rows
     * 14 and 15, and emergency rows 15 and 16. Other 738 suffixes shift each row down by one.
     * Every other equipment type uses 11F and 12F, 11 and 12, and 12 and 14.
     */
    private fun exitAndNonRecliningRowsArray(equipmentType: String, equipmentTypeSuffix: String) {
        if (equipmentType.isNotEmpty() && equipmentType == "738") {
            if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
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

    /**
     * Returns false for the seats of rows 1 and 14, such as "1A" or "14C", and true for others
     * such as "21F" or "35C".
     */
    fun checkHotSeats(designator: String): Boolean {
        // The comparison is exact, so 11A gives "11" and returns true; only a row text of exactly
        // "1" or "14" returns false.
        if (designator.dropLast(1) == "1")
            return false
        if (designator.dropLast(1) == "14")
            return false
        return true

    }

    /** Hands a picked seat on to the passenger's flight-change seats, where restore and release find it. */
    private fun handOnSeat(seat: PassengerSelectedSeat) {
        // Adding to a list with + builds a new list and assigns it, so the passenger object gets a
        // fresh modifiedSelectedSeats; if no passenger has the current key, nothing is recorded.
        checkInViewModel.detailedPassengers.value?.find { it.passengerKey == currentPassenger.pasKey }?.let {
            it.modifiedSelectedSeats = it.modifiedSelectedSeats +
                    SelectedSeat(args.journeyKey, args.segIndex, seat.seatIndex, seat.position, seat.designator, seat.price)
        }
    }

    // To de-selecting seat from PassengerSeatMap
    fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        val seatDeselectRequest = SeatDeselectRequest(
            passengerKey,
            unitKey,
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        )
        // Removes the first equal designator only, so a designator listed twice keeps one copy.
        selectedSeatList.remove(passengerSeat.designator)
        // Removes by currentPassenger.pasKey rather than passengerKey; every caller in createViews
        // passes currentPassenger.pasKey, so both name the same entry.
        passengerSeatMap.remove(currentPassenger.pasKey)
        guestAdapter.notifyDataSetChanged()
        checkInViewModel.removeModifiedGuestSeat(seatDeselectRequest)
        // The loader is hidden right after the request is started; nothing here waits for the view
        // model's result.
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }
}
