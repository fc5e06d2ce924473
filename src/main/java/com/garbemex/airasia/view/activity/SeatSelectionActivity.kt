/*
 * Runs the seat selection screen for one journey segment, with a NotiFly fare alert panel layered
 * over it. onCreate reads the passengers, the segment's seat map and the CMS icon data.
 * initAdapter then turns the seat units into a seven-cells-per-row item list, and createViews
 * draws that list as TableRows, picking each icon from seat type, price, availability and
 * passenger rules. passengerSeatMap and currentPassenger are shared by the drawing code, the
 * passenger header adapter and the deselect path, and switching passenger redraws the whole map.
 * The NotiFly panel steps through start, departure, return and end screens and sends its
 * subscription through SearchFlightViewModel.
 */
package com.garbemex.airasia.view.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.AbstractItem
import com.garbemex.airasia.model.entity.BlankItem
import com.garbemex.airasia.model.entity.CenterItem
import com.garbemex.airasia.model.entity.EdgeItem
import com.garbemex.airasia.model.entity.EmptyItem
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.SeatDeselectRequest
import com.garbemex.airasia.model.entity.SeatMapV2Response
import com.garbemex.airasia.model.entity.SeatUnits
import com.garbemex.airasia.model.entity.UnitFare
import com.garbemex.airasia.model.entity.addons.SeatList
import com.garbemex.airasia.model.entity.addons.SeatSelect
import com.garbemex.airasia.model.entity.shoppingCart.AbandonedSeatTable
import com.garbemex.airasia.model.entity.smartAlerts.Address
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.InboundDates
import com.garbemex.airasia.model.entity.smartAlerts.OutboundDates
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.model.utility.AnalyticsUtils
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.model.utility.makeVisibleGone
import com.garbemex.airasia.model.utility.showToast
import com.garbemex.airasia.view.adapters.SeatListAdapter
import com.garbemex.airasia.view.adapters.SeatPassengerDetailsAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import com.garbemex.airasia.view.fragment.smartAlerts.AnytimeTabFragment
import com.garbemex.airasia.view.fragment.smartAlerts.OneWayTabFragment
import com.garbemex.airasia.view.fragment.smartAlerts.TripLengthFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeDepFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinMonthFragment
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

// Seat selection screen: wires the passenger header, the seat icon map and the bottom seat list.
class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    /**
     * Seat held by one passenger on this segment. seatIndex indexes the seat unit list and
     * position indexes the item list built by initAdapter. passengerType holds a PassengerType
     * name such as EXTRASEAT. createViews compares position with its loop index to decide which
     * icon marks the seat.
     */
    inner class PassengerSelectedSeat(val seatIndex: Int, val position: Int, val seatPrice: Double = 0.0, val passengerType: String)

    /**
     * Key and PassengerType name of the passenger who is choosing now. Both fields are mutable, so
     * currentPassenger is updated in place when another passenger is picked in the header rather
     * than replaced.
     */
    class SelectedSeatingPassenger(var pasKey: String, var passengerType: String)

    /**
     * Set number of columns as like seat map.
     */
    val COLUMNS = 7
    /**
     * Each of the three row arrays starts with a single element, so index 1 can only be read after
     * exitAndNonRecliningRowsArray has replaced them with two-element arrays. emergencySeatsRow
     * and nonRecliningRows are matched against designators with contains, a substring test, so 14
     * also matches 114A. exitRows must equal a whole designator such as 14F.
     */
    var exitRows: Array<String> = arrayOf(String()) // row numbers with exit
    var emergencySeatsRow: Array<String> =
        arrayOf(String()) // row numbers for special dimensions/separation
    var nonRecliningRows: Array<String> = arrayOf(String()) // row numbers which do not recline
    /**
     * Both values are set once in onCreate from the segment's seat map and fall back to empty.
     * initAdapter, exitAndNonRecliningRowsArray and createViews all branch on them for the 7M8 D
     * or A and 738 G layouts, so they must be set before initAdapter runs.
     */
    private var equipmentType: String = ""
    private var equipmentTypeSuffix: String = ""
    /**
     * Set when any detailed passenger is a child, and never reset on this screen.
     * checkExitRowAvail then blocks the emergency rows for every passenger, not only for the
     * child.
     */
    private var childAvailable = false

    private var VIPPackCount = 0
    /**
     * Both views are looked up by id in onCreate rather than through binding. onSeatSelected
     * dereferences txtSeatSelected with !!, so the layout must contain that id.
     */
    var txtSeatSelected: TextView? = null
    var txtNoRecord: TextView? = null
    /**
     * Pager adapters for the departure and return alert tabs. setUpDepartViewPager and
     * setUpReturnViewPager replace whatever setupAlertsViews first stores here with new instances
     * that hold the fragments.
     */
    var adapter: DepartAlertsTabAdapter? = null
    var returnAdapter: ReturnAlertsTabAdapter? = null
    /**
     * Navigation arguments. journeyKey and segmentIndex pick the seat map and the held seats,
     * pasIndex picks the starting passenger, and navToken goes into the deselect request.
     */
    val args: SeatSelectionActivityArgs by navArgs()
    val bookingViewModel by viewModel<BookingViewModel>()
    private val searchFlightViewModel by viewModel<SearchFlightViewModel>()
    private val abandonedCartViewModel by viewModel<AbandonedCartViewModel>()
    private val homeViewModel by viewModel<HomeViewModel>()
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Passenger header adapter. It is given this activity's passengerSeatMap instance and
     * passengerSelectionListener as its callback, and unSelectSeat calls notifyDataSetChanged on
     * it after changing the map.
     */
    lateinit var seatPassengerDetailsAdapter : SeatPassengerDetailsAdapter
    lateinit var binding : ActivityBookingSeatSelectionBinding

    /**
     * Starts with empty values and is filled from args.pasIndex in onCreate, before initAdapter
     * reads the key to choose the fare index and the selected seat.
     */
    var currentPassenger :  SelectedSeatingPassenger = SelectedSeatingPassenger("", "")
    private val checkInViewModel by viewModel<CheckInViewModel>()
    private val manageViewModel by viewModel<ManageViewModel>()
    private val loginSignupViewModel by viewModel<LoginSignupViewModel>()
    /**
     * CMS seat selection block, assigned in onCreate. Its business icon fields supply every VIP
     * seat icon in createViews: default, selected, unavailable, extra seat and co-traveller.
     */
    lateinit var selectedSeatDetails : SeatSelect

    /**
     * Keyed by passenger key. populatePassengerSeatMap adds or overwrites entries but never clears
     * the map, and unSelectSeat removes only the current passenger's entry. createViews and
     * isSeatSelected compare each entry's position with item positions.
     */
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    /**
     * Seat indices of every held seat on this segment. populatePassengerSeatMap clears the list
     * and refills it, and unSelectSeat removes from it.
     */
    val selectedSeatList: MutableList<Int> = mutableListOf()
    /**
     * Fixed to English so that weekday and month names do not follow the device locale. Callers
     * split the result at the comma and keep the second part, the day, month and year, without the
     * weekday.
     */
    private val dateFormatter = SimpleDateFormat("EEE,dd MMM yyyy", Locale.ENGLISH)
    /**
     * Legend entries from the CMS. onCreate replaces this list and uses it for both the bottom
     * legend and seatIconList.
     */
    private var seatList = ArrayList<SeatList>()
    /**
     * Maps a legend seatID to an icon path, which createViews appends to AAIAppHelper.cmsBaseUrl.
     * The lookups use keys such as Free, Standard, Hot Seat, Non-Reclining, Selected, Xtra Seat,
     * Co-Travellers and Unavailable.
     */
    var seatIconList = HashMap<String, String>()

    /**
     * Sets the screen up in a fixed order: the passenger header, then the current passenger and
     * seat map data, then the legend and the seat grid, and last the NotiFly panel and the
     * observers. equipmentType and the current passenger must be known before initAdapter draws
     * the grid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingSeatSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The NotiFly button starts visible. Opening the panel hides it, and closing the panel
        // through the toolbar back button shows it again.
        binding.notiflyButton.visibility = View.VISIBLE
        analyticsSetup()
        binding.llheader.visibility = View.VISIBLE
        // getToolBar stores Seat Selection in searchFlightViewModel.title, and closing the NotiFly
        // panel later restores the header to that title.
        getToolBar("Seat Selection")
        txtSeatSelected = findViewById(R.id.txt_seat_selected)
        txtNoRecord = findViewById(R.id.txtNoRecord)

        // selectedPassengers must already hold a value, or the !! throws here. Its totalCount also
        // sizes the placeholder fares in initAdapter.
        val seatPassengers = bookingViewModel.selectedPassengers.value!!
        seatPassengerDetailsAdapter = SeatPassengerDetailsAdapter(seatPassengers,bookingViewModel,::passengerSelectionListener,args.pasIndex,passengerSeatMap)
        // Horizontal layout manager. The arrow buttons below scroll by the positions it reports as
        // visible.
        val layoutManager = LinearLayoutManager(this@SeatSelectionActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = layoutManager
        binding.recyclerItemPassengerName.adapter = seatPassengerDetailsAdapter

        // check if child passenger is available
        val detailedPassengers = bookingViewModel.detailedPassengers.value
        // One child anywhere in the booking is enough to set the flag.
        detailedPassengers?.forEach { details->
            if (details.passengerType == PassengerType.CHILD) {
                childAvailable = true
            }
        }

        // Steps the header back one item from the first visible one. At the first item it stays at
        // position 0.
        binding.imgLeftArrow.setOnClickListener() {
            if(layoutManager.findFirstVisibleItemPosition() > 0)
                binding.recyclerItemPassengerName.smoothScrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1)
            else
                binding.recyclerItemPassengerName.smoothScrollToPosition(0)
            
        }
        // Scrolls to the item after the last one that is at least partly visible.
        binding.imgRightArrow.setOnClickListener() {
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                layoutManager.findLastVisibleItemPosition() + 1
            )
        }

        // List.get throws if args.pasIndex lies outside the passenger list. A missing list or a
        // missing key gives empty strings instead.
        currentPassenger.pasKey = (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerKey ?: "")
        currentPassenger.passengerType = (bookingViewModel.detailedPassengers.value?.get(args.pasIndex)?.passengerType?.name ?: "")
        // Fills passengerSeatMap before initAdapter runs, so seats that are already held are drawn
        // as selected on the first display.
        populatePassengerSeatMap()
        // Read from the same journey and segment as the seat grid. An empty value sends
        // initAdapter and createViews down their default branches: no placeholders, row 13 skipped
        // and 70 by 70 seats.
        equipmentType = bookingViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.equipmentType ?: ""
        equipmentTypeSuffix = bookingViewModel.seatMapChart.value?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.equipmentTypeSuffix ?: ""

        val passengerInfo = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio
        selectedSeatDetails = passengerInfo.seatSelect
        // The CMS list replaces the empty initial list. Its entries drive both the legend and the
        // seatIconList map.
        seatList = selectedSeatDetails.seatList
        val layoutManagerSeatList = LinearLayoutManager(this@SeatSelectionActivity, LinearLayoutManager.HORIZONTAL, false)

        // Only the 7M8 layout with suffix D or A keeps a VIP Seats entry, and that entry points at
        // the business default icon instead of the legend's own icon. Every other layout leaves
        // VIP Seats out of the map and the legend. For example, equipment 738 with suffix G gives
        // a legend without VIP Seats.
        if (seatList.size > 0) {
            seatList.forEach {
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
            // Same layout test as the loop above. The second argument is the business default icon
            // for 7M8 D or A and an empty string for every other layout.
            val adapter : SeatListAdapter = if ((equipmentType.isNotEmpty()&& equipmentType == "7M8") && (equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A"))) {
                SeatListAdapter(seatList, selectedSeatDetails.businessDefaultIconHrz)
            } else {
                // A new list that holds the legend without VIP Seats.
                val list = ArrayList(seatList.filter { it.seatID != "VIP Seats" })
                SeatListAdapter(list, "")
            }
                // When seatList is empty, nothing is set on the legend list and seatIconList stays
                // empty as well.
                binding.bottomSeatList.adapter = adapter
                binding.bottomSeatList.layoutManager = layoutManagerSeatList

        }

        // The passenger name and key arrays come from the launching intent extras, not from the
        // navigation args. initAdapter, which draws the grid, runs here only when extras exist. A
        // launch without extras shows a toast, and no seat map appears until a passenger is picked
        // in the header.
        try{
            val bundle = intent.extras
            if (bundle != null) {
                // retrieve the passenger name details from the delivered data
                val passengerFirstNames = bundle.getStringArray("pfname")
                val passengerLastNames = bundle.getStringArray("plname")
                val passengerKeys = bundle.getStringArray("passengerKeys")

                bookingViewModel.pasFirstName.value = passengerFirstNames
                bookingViewModel.pasLastName.value = passengerLastNames
                bookingViewModel.pasKey.value = passengerKeys
                initAdapter()
            } else {
                showToast("bundle without data")
            }
        }
        catch (e:Exception){
            // Any exception while reading the extras or drawing the grid ends up here and is shown
            // as a toast. The rest of onCreate still runs.
            e.printStackTrace()
            showToast("bundle Exception ${e.message}")

        }

        // These run after the grid, in this order. setupViews wires submit and the header texts,
        // setupAlertsViews builds the alert tabs, setupViewModel adds the observers, and
        // setupAlertsListener wires the panel buttons.
        setupViews()
        setupAlertsViews()
        setupViewModel()
        setupAlertsListener()


        // The screen view event is sent last, after analyticsSetup has handed AnalyticsUtils this
        // screen's view models at the top of onCreate.
        AnalyticsUtils.prepareAnalyticsParams(
                this,
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(this,this::class.java,1)
        )

    }



    // Wires up the buttons of the NotiFly panel and moves between its screens.
    private fun setupAlertsListener() {
        // Opening the panel shows the start screen and hides the feedback and NotiFly buttons. For
        // a one way or round trip search the summary is the part of the formatted date after the
        // comma. Other journey types leave the summary text as it was. handleUIBackground then
        // disables the controls behind the panel.
        binding.notiflyButton.setOnClickListener {

            // A title containing NotiFly switches the header to the NotiFly image, and makes the
            // back button close the panel instead of leaving the screen.
            getToolBar("NotiFly")
            binding.notiflyLayout.root.visibility = View.VISIBLE
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.npsFeedbackButton.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    // The start date must be set, and for a round trip the return date too. The !!
                    // throws otherwise, and no try block in this listener catches it.
                    val startDateParts = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text = "Departing " + startDateParts[1].trim()
                }
                JourneyType.ROUND_TRIP -> {
                    val startDateParts = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    val returnDateParts = dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + startDateParts[1].trim() + ", Returning " + returnDateParts[1].trim()
                }
                else -> {
                    //Nothing to do
                }
            }
            handleUIBackground()
        }

        // The email is checked before the departure tabs open. Both a failed validation and a
        // blank value keep the start screen and show a snackbar.
        binding.notiflyLayout.buttonChangeDates.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            if (!Utils.validateEmail(emailAddress.toString()) || emailAddress.isNullOrBlank()) {
                Utils.showSnackbar(this, "Please enter valid Email ID")
                return@setOnClickListener
            }
            //Current screen: First Screen
            Utils.hideSoftKeyboard(this)
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid.visibility = View.VISIBLE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            // The summary is reset to a dash. The departure tab listeners and setDepData refill it
            // once a choice is made.
            binding.notiflyLayout.txtDeparting.text = "-"
        }
        // Quick subscription that skips the tabs. The search start date is sent as both ends of
        // the outbound range, and the return side is sent as one way. A missing destination,
        // origin or start date throws NullPointerException while the request is being built,
        // before createSubscriptions is called.
        binding.notiflyLayout.buttonSignUp.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            if (!Utils.validateEmail(emailAddress.toString()) || emailAddress.isNullOrBlank()) {
                Utils.showSnackbar(this, "Please enter valid Email ID")
                return@setOnClickListener
            }
            // The end screen shows this summary once the subscription is created.
            searchFlightViewModel.returnFinalValue = binding.notiflyLayout.txtDeparting.text.toString()
            searchFlightViewModel.createSubscriptions(
                CreateSubscriptionRequest(
                    address = Address(AAIAppHelper.medium, emailAddress.toString()),
                    AAIAppHelper.cabin,
                    AAIAppHelper.cultureCode,
                    searchFlightViewModel.destination.value?.travelLocationCode
                        ?: throw NullPointerException(),
                    inboundDates = InboundDates(scheduleType = "one_way"),
                    searchFlightViewModel.origin.value?.stationCode
                        ?: throw NullPointerException(),
                    OutboundDates(
                        Utils.formatRequestDate(
                            searchFlightViewModel.getStartDate().value
                                ?: throw NullPointerException()
                        ),
                        Utils.formatRequestDate(
                            searchFlightViewModel.getStartDate().value
                                ?: throw NullPointerException()
                        ), "range"
                    ),
                    AAIAppHelper.partnerId,
                    AAIAppHelper.triggerLabel,
                    AAIAppHelper.smartAlertsApiKey
                )
            )
        }
        // Closing from the end screen reuses the toolbar back button. Its NotiFly listener hides
        // the panel, restores the previous title and re-enables the background.
        binding.notiflyLayout.buttonOk.setOnClickListener {
            binding.guestToolBar.imgToolbarLeft.performClick()
        }
        // Back from the departure tabs rebuilds the start screen summary in the same way the
        // NotiFly button does, including the !! on the dates.
        binding.notiflyLayout.buttonBack.setOnClickListener {
            //second screen navigation
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    val startDateParts = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text = "Departing " + startDateParts[1].trim()
                }
                JourneyType.ROUND_TRIP -> {
                    val startDateParts = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    val returnDateParts = dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + startDateParts[1].trim() + ", Returning " + returnDateParts[1].trim()
                }
                else -> {
                    //Nothing to do
                }
            }
        }
        // Moving to the return tabs saves the departure summary shown now. setDepData uses that
        // value as the prefix of every return summary.
        binding.notiflyLayout.buttonNext.setOnClickListener {
            //First screen navigation
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            searchFlightViewModel.departureFinalValue = binding.notiflyLayout.txtDeparting.text.toString()
        }
        // Back from the return tabs shows the departure tabs again. The saved departureFinalValue
        // is kept.
        binding.notiflyLayout.buttonBack1.setOnClickListener {
            //Second screen navigation
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
        }
        // signUp checks the email itself and returns early on an invalid one. returnFinalValue is
        // stored after the call in every case.
        binding.notiflyLayout.buttonNext1.setOnClickListener {
            //Second screen navigation
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            signUp(emailAddress.toString())
            searchFlightViewModel.returnFinalValue = binding.notiflyLayout.txtDeparting.text.toString()

        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so LiveData stops delivering to them
     * once it is destroyed.
     */
    private fun setupViewModel() {

        // The fare bar shows the booking's total with its held seats each time it is fetched.
        bookingViewModel.fareBreakupResponse.observe(this, Observer {
            // A response without data leaves the total fare text unchanged.
            it.data?.let { fare -> binding.textTotalFare.text = Utils.fareStringCreation(this, fare.totalAmount) }
        })

        // Subscription states: loading shows the loader, error hides it and shows a short
        // snackbar, and success switches the panel to the end screen and makes its link clickable.
        // A status outside these three does nothing.
        searchFlightViewModel.createSubscriptionResponse.observe(
            this,
            Observer { it ->
                when (it.status) {
                    Status.LOADING -> {
                        Utils.showLoader(this)
                    }

                    Status.ERROR -> {
                        Utils.hideLoader(this)
                        Utils.showSnackbar(
                            this,
                            "Error!",
                            Snackbar.LENGTH_SHORT
                        )
                    }
                    Status.SUCCESS -> {
                        Utils.hideLoader(this)

                        // The end screen shows the summary saved before the request, not what the
                        // summary text holds at this moment.
                        binding.notiflyLayout.apply {
                            txtDeparting.text = searchFlightViewModel.returnFinalValue
                            screenStart.visibility = View.GONE
                            txtDeparting.visibility = View.VISIBLE
                            screenMid.visibility = View.GONE
                            screenMid1.visibility = View.GONE
                            screenEnd.visibility = View.VISIBLE
                            binding.notiflyButton.visibility = View.GONE
                        }
                        // Runs on every success, so the link span is set again on the success
                        // message text each time.
                        handleEditAllAlertsNavigation()

                    }
                }
            }
        )

    }

    /**
     * Origin and destination must already be set in SearchFlightViewModel. Each !! throws
     * otherwise, and onCreate calls this outside its try block.
     */
    private fun setupAlertsViews() {
        val stationCode = searchFlightViewModel.origin.value?.stationCode!!
        val stationName = searchFlightViewModel.origin.value?.stationName!!
        val travelLocationCode = searchFlightViewModel.destination.value?.travelLocationCode!!
        val travelLocation = searchFlightViewModel.destination.value?.travelLocation!!

        binding.notiflyLayout.apply {
            // The route text has the form origin name (code) - destination name (code).
            sourceName.text =
                "$stationName ($stationCode) - $travelLocation ($travelLocationCode)"

            // These added tabs do not last: setupWithViewPager below clears each TabLayout and
            // rebuilds its tabs from the pager's adapter.
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.withinDateRange)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.withinMonth)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.anytime)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.tripLength)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.withinDateRange)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.oneWay)))

            // Both adapters are replaced at once inside setUpDepartViewPager and
            // setUpReturnViewPager, which create new ones with the fragments and set them on the
            // pagers.
            adapter = DepartAlertsTabAdapter(supportFragmentManager)
            returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
            viewPager.adapter = adapter
            viewPager1.adapter = returnAdapter
            setUpDepartViewPager(viewPager)
            setUpReturnViewPager(viewPager1)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout1.setupWithViewPager(viewPager1)

            // Each departure tab clears the stored choices of the other departure tabs, so signUp
            // and setDepData only see the selected one. Tab 0 keeps the date range, tab 1 keeps
            // the month, and tab 2 keeps neither. setDepData then refreshes the summary.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            searchFlightViewModel.monthYear = null
                            setDepData()
                        }
                        1 -> {
                            searchFlightViewModel.onwardDateRange = null
                            searchFlightViewModel.onwardSecondDateRanges = null
                            setDepData()
                        }
                        2 -> {
                            searchFlightViewModel.monthYear = null
                            searchFlightViewModel.onwardDateRange = null
                            searchFlightViewModel.onwardSecondDateRanges = null
                            setDepData()
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {

                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })

            // Return tabs 0 and 2 clear the return date range, and tab 1 clears nothing. No tab
            // clears the trip length values, so they stay until changed elsewhere.
            tabLayout1.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                override fun onTabSelected(tab: TabLayout.Tab) {
                    when (tab.position) {
                        0 -> {
                            searchFlightViewModel.returnDateRange = null
                            searchFlightViewModel.returnSecondDateRanges = null
                            setDepData()
                        }
                        1 -> {
                            setDepData()
                        }
                        2 -> {
                            searchFlightViewModel.returnDateRange = null
                            searchFlightViewModel.returnSecondDateRanges = null
                            setDepData()
                        }
                    }

                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun handleEditAllAlertsNavigation() {
        // The message must have at least 36 characters, because a negative span start makes
        // setSpan throw. The span reads the subscription response when it is tapped, not when it
        // is set, so it follows the latest value held.
        val txt = binding.notiflyLayout.txtSuccessMessage.text
        val spanTxt = SpannableString(txt)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // When no response or data is held yet, url is null.
                val createSubscriptionResponse =
                    searchFlightViewModel.createSubscriptionResponse.value

                val url = createSubscriptionResponse?.data?.manage_subscriptions_url

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
        // A transparent highlight means tapping the link leaves no coloured background behind.
        binding.notiflyLayout.txtSuccessMessage.highlightColor = Color.TRANSPARENT
        // The last 36 characters of the message act as the link
        spanTxt.setSpan(
            clickableSpan, spanTxt.length - 36, spanTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what passes taps on to the ClickableSpan. Without it the span
        // would not react.
        binding.notiflyLayout.txtSuccessMessage.movementMethod = LinkMovementMethod.getInstance()

        binding.notiflyLayout.txtSuccessMessage.setText(spanTxt)

    }

    private fun passengerSelectionListener(index: Int, passDetails: PassengerDetails) {
        // pasKey is set first because the seat map and bookingViewModel both read the current
        // passenger.
        currentPassenger.pasKey = passDetails.passengerKey
        currentPassenger.passengerType = passDetails.passengerType.name
        // The map is refreshed from the view model before initAdapter redraws the grid, so the new
        // passenger's held seat and fare index are the ones used.
        populatePassengerSeatMap()
        bookingViewModel.passengerKey = currentPassenger.pasKey
        initAdapter()
    }

    /**
     * Removes the stored abandoned seat data through AbandonedCartViewModel. The submit button
     * calls this just before it inserts the new row.
     */
    private fun clearData() {
        abandonedCartViewModel.deleteSeat()
    }



    private fun setupViews() {
        // Submit replaces the stored abandoned seat data with one row for the current passenger on
        // this journey, then closes the screen.
        binding.btnSubmit.setOnClickListener {
            clearData()
            // Only the first deck and first compartment are read, the same list initAdapter draws
            // from. A missing link in the chain gives an empty list.
            val list = bookingViewModel.seatMapChart.value?.get(args.journeyKey)
                ?.get(args.segmentIndex)?.seatMap?.decks?.get(0)?.compartments?.get(
                    0
                )?.units ?: arrayListOf()

            val passengers = bookingViewModel.detailedPassengers
            // The seat looked for belongs to the current passenger on this journey and segment.
            // With no such passenger or seat, the unit key falls back to an empty string.
            val matchingPassenger = passengers.value?.firstOrNull { it.passengerKey == currentPassenger.pasKey }
            val selectedSeat = matchingPassenger?.selectedSeats?.firstOrNull { it.journeyKey == args.journeyKey && it.segmentIndex == args.segmentIndex }
            // Unit key of the seat this passenger already holds on the current segment, if any
            val unitKey = selectedSeat?.let { list[it.seatIndex].unitKey } ?: ""

            val abandonedSeatTable = AbandonedSeatTable(Utils.getString(this, "CurrencyCode").toString(),
                false, args.journeyKey, currentPassenger.pasKey,
                    unitKey,
                false)
            abandonedCartViewModel.insertSeats(abandonedSeatTable)
            finish()
        }
        // This button only shows a generic error snackbar. Its close action has an empty body, and
        // tapping the action dismisses the snackbar.
        binding.npsFeedbackButton.setOnClickListener {
            Snackbar.make(it, it.context.getString(R.string.error_something_went_wrong), Snackbar.LENGTH_LONG)
                .setAction(it.context.getString(R.string.label_close)) {
                }.show()
        }
        // Builds the route text as departure -> arrival. A missing station leaves that side empty
        // but keeps the arrow.
        binding.sourceDestination.text = StringBuilder().append(bookingViewModel.seatMapChart.value?.get(args.journeyKey)
            ?.get(args.segmentIndex)?.seatMap?.departureStation ?: "").append(" -> ").append(bookingViewModel.seatMapChart.value?.get(args.journeyKey)
            ?.get(args.segmentIndex)?.seatMap?.arrivalStation ?: "").toString()
        binding.flightNumber.text = Utils.selectedFlightNumber
    }



    /**
     * Builds the item list for the whole cabin and then redraws it. Each row has COLUMNS cells: 0
     * and 6 are window seats, 1, 2, 4 and 5 are middle seats, and 3 is the row label. unitIndex
     * advances only on seat cells, so the n-th seat cell points at seatUnits[n]. Layouts with
     * missing front seats first get placeholder units inserted, so their blank cells still line up
     * with the right units.
     */
    fun initAdapter() {
        // Hides the no-record text on every redraw.
        txtNoRecord?.let { makeVisibleGone(it, false) }

        val items = ArrayList<AbstractItem>()
        val allSeatUnits: Map<String, SeatMapV2Response>? =
            bookingViewModel.seatMapChart.value
        val seatUnits: ArrayList<SeatUnits> =
            allSeatUnits?.get(args.journeyKey)?.get(args.segmentIndex)?.seatMap?.decks?.get(0)?.compartments?.get(0)?.units
                ?: ArrayList()
        // selectedPassengers must hold a value. Each placeholder unit gets one fare per passenger,
        // so a fare looked up by index up to totalCount - 1 exists on it.
        val totalPassengers = bookingViewModel.selectedPassengers.value!!.totalCount
        //If EquipmentType == '7M8' && EquipmentTypeSuffix=='D' -- Condition also working for 'A'
        if (equipmentType.isNotEmpty()) {
            if (equipmentType == "7M8") {
                if (equipmentTypeSuffix.isNotEmpty()) {
                    if (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A") {
                        val placeholderFares = ArrayList<UnitFare>()
                        for (a in 0 until totalPassengers) {
                            placeholderFares.add(UnitFare("", "", "", 0.0, ""))
                        }
                        // Each add shifts the later units one place right, so indices 4, 7 and 10
                        // already count the earlier inserts. Example: a first row of 1A, 1C, 1D
                        // and 1F becomes 1A, 1B, 1C, 1D, 1E, 1F, and 1B and 1E then fall on the
                        // blank cells at i 1 and 5, which carry unitIndex 1 and 4.
                        if (seatUnits[1] != SeatUnits(false, "", "", "1B", "", placeholderFares, ""))
                            seatUnits.add(
                                1,
                                SeatUnits(false, "", "", "1B", "", placeholderFares, "")
                            )
                        if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
                            seatUnits.add(
                                4,
                                SeatUnits(false, "", "", "1E", "", placeholderFares, "")
                            )
                        // The second row gets the same treatment. 2B and 2E land at unitIndex 7
                        // and 10, which belong to the blank cells at i 8 and 12.
                        if (seatUnits[7] != SeatUnits(false, "", "", "2B", "", placeholderFares, ""))
                            seatUnits.add(
                                7,
                                SeatUnits(false, "", "", "2B", "", placeholderFares, "")
                            )
                        if (seatUnits[10] != SeatUnits(false, "", "", "2E", "", placeholderFares, ""))
                            seatUnits.add(
                                10,
                                SeatUnits(false, "", "", "2E", "", placeholderFares, "")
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
                        val placeholderFares = ArrayList<UnitFare>()
                        for (a in 0 until totalPassengers) {
                            placeholderFares.add(UnitFare("", "", "", 0.0, ""))
                        }
                        // For 738 G the first row gets 1D, 1E and 1F at indices 3 to 5. With first
                        // row units 1A, 1B and 1C this makes a full row of six, and the last three
                        // land on the blank cells at i 4, 5 and 6.
                        if (seatUnits[3] != SeatUnits(false, "", "", "1D", "", placeholderFares, ""))
                            seatUnits.add(
                                3,
                                SeatUnits(false, "", "", "1D", "", placeholderFares, "")
                            )
                        if (seatUnits[4] != SeatUnits(false, "", "", "1E", "", placeholderFares, ""))
                            seatUnits.add(
                                4,
                                SeatUnits(false, "", "", "1E", "", placeholderFares, "")
                            )
                        if (seatUnits[5] != SeatUnits(false, "", "", "1F", "", placeholderFares, ""))
                            seatUnits.add(
                                5,
                                SeatUnits(false, "", "", "1F", "", placeholderFares, "")
                            )
                    }
                }
            }
        }

        // Example: 186 seat units give 31 row labels and 217 cells, exactly 31 rows of seven.
        // Math.abs changes nothing because a size is never negative. With 190 units the count is
        // 221, so the last row stops after its label cell.
        var i = 0
        val seatCount = seatUnits.size
        val aisleCount = Math.abs(seatCount / 6)
        val cellCount = seatCount + aisleCount

        // Row labels start at 1. Where seat cells pass unitIndex, row label cells pass rowNumber
        // in the same argument.
        var rowNumber = 1

        var unitIndex = 0
        while (i < cellCount) {
            when {
                // Window cells. Only cell 6 of the first row for 738 G is blank, and it carries
                // the 1F placeholder. Every other window cell gets an EdgeItem.
                i % COLUMNS == 0 || i % COLUMNS == 6 -> {
                    if (i == 6) {
                        if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "738") {
                                if (equipmentTypeSuffix.isNotEmpty()) {
                                    if (equipmentTypeSuffix == "G") {
                                        items.add(BlankItem(i.toString(), unitIndex))
                                    } else {
                                        items.add(EdgeItem(i.toString(), unitIndex))
                                    }
                                } else {
                                    items.add(EdgeItem(i.toString(), unitIndex))
                                }
                            } else {
                                items.add(EdgeItem(i.toString(), unitIndex))
                            }
                        } else {
                            items.add(EdgeItem(i.toString(), unitIndex))
                        }
                    } else {
                        items.add(EdgeItem(i.toString(), unitIndex))
                    }
                    unitIndex++
                }
                i % COLUMNS == 1 || i % COLUMNS == 2 || i % COLUMNS == 4 || i % COLUMNS == 5 -> {
                    // Seats missing from the first rows of these layouts are shown blank
                    if ((i == 1 || i == 5 || i == 8 || i == 12) && equipmentType.isNotEmpty() && equipmentType == "7M8"
                        && equipmentTypeSuffix.isNotEmpty() && (equipmentTypeSuffix == "D" || equipmentTypeSuffix == "A")
                    ) {
                        items.add(BlankItem(i.toString(), unitIndex))
                    } else if ((i == 4 || i == 5) && equipmentType.isNotEmpty() && equipmentType == "738") {
                        if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                            items.add(BlankItem(i.toString(), unitIndex))
                        } else {
                            items.add(CenterItem(i.toString(), unitIndex))
                        }
                    } else {
                        items.add(CenterItem(i.toString(), unitIndex))
                    }
                    unitIndex++
                }
                else -> {
                    // For 738 the labels run 1, 2, 3 with no gap. Every other layout, including an
                    // empty equipment type, skips 13: the twelfth label is 12 and the next is 14.
                    if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "738") {
                            items.add(
                                EmptyItem(
                                    i.toString(),
                                    rowNumber
                                )
                            )
                            rowNumber += 1
                        } else {
                            // There is no row 13
                            if (rowNumber == 13) {
                                rowNumber += 1
                            }
                            items.add(
                                EmptyItem(
                                    i.toString(),
                                    rowNumber
                                )
                            )
                            rowNumber += 1 //increment next seat row number
                        }
                    } else {
                        // There is no row 13
                        if (rowNumber == 13) {
                            rowNumber += 1
                        }
                        items.add(
                            EmptyItem(
                                i.toString(),
                                rowNumber
                            )
                        )
                        rowNumber += 1 //increment next seat row number
                    }
                }
            }
            i++
        }

        // Fills the row arrays. This must run before anything reads them.
        exitAndNonRecliningRowsArray(equipmentType, equipmentTypeSuffix)

        // Old rows are removed before createViews adds new ones, so switching passengers redraws
        // from scratch instead of stacking grids.
        binding.seatCreationLl.removeAllViews()

        // unitFare of the first unit must not be null, or the !! throws. The loop looks for the
        // current passenger's fare entry on that first unit and uses its index for every unit.
        // With no match, or no fares at all, index 0 is used.
        val fareIndices = seatUnits[0].unitFare!!.indices

        for (fareIndex in fareIndices.first..fareIndices.last) {
            if (seatUnits[0].unitFare?.get(fareIndex)?.passengerKey
                    .equals(currentPassenger.pasKey)
            ) {
                createViews(
                    items,
                    seatUnits,
                    fareIndex
                )
                // Returning here keeps the fallback call below from drawing the grid a second
                // time.
                return
            }
        }
        createViews(
            items,
            seatUnits,
            0
        )
    }

    /**
     * Sets the exit, non-reclining and emergency rows for three cases: 738 G, other 738, and every
     * other equipment type, including an empty one. Example for 738 G: an exit strip follows rows
     * ending 14F and 15F, non-reclining checks use row 14, the hot seat row checks use row 15, and
     * the emergency rows are 15 and 16.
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
     * Draws the grid from the item list, one TableRow per cabin row, and picks each seat icon in
     * stages. A first icon comes from seat type and price. An availability pass may then replace
     * it with Non-Reclining, Free or Unavailable, and last comes the selected, extra seat or
     * co-traveller icon. A later load on the same view replaces an earlier one. fare picks the
     * unitFare entry read on every seat.
     */
    private fun createViews(animationList: List<AbstractItem>, seatList: List<SeatUnits>, fare: Int) {
        try {
            // These start at -1 and null. Each seat's listener receives the values they hold when
            // it is built. Seats drawn before the current passenger's seat therefore get -1 and
            // null, and seats drawn at or after it get that seat's index and type.
            var seatIndex: Int? = -1
            var seatType: String? = null
            var seatRow = TableRow(this)
            // All sizes and margins below are raw pixels. Screens wider than 730 pixels get the
            // larger margins.
            val metrics: DisplayMetrics = resources.displayMetrics
            val displayWidth = metrics.widthPixels

            for (position in animationList.indices) {

                /** TABLE ROW START **/
                // A seat in column A starts a new row
                if (animationList[position].type == 1 && seatList[animationList[position].seatIndex].designator!!.contains("A")) {
                    // Each row is created here. The column F item further down adds it to
                    // seatCreationLl, so middle seats and labels in between are appended to this
                    // row.
                    seatRow = TableRow(this).apply {
                        layoutParams = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT
                        )
                        orientation = TableRow.HORIZONTAL
                    }

                    /** SEAT ICON START **/
                    val pic = ImageView(this)
                    // The view id is the seat unit index, so findViewById with that index finds
                    // this view once its row is attached. The tag stores the fare's seat type for
                    // the VIP tests below.
                    pic.id = animationList[position].seatIndex
                    pic.tag = seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType

                    // The front seats 1A and 2A of the 7M8 D or A layout are drawn 120 by 90 and
                    // stretched to fit. Every other A seat is 70 by 70.
                    when (seatList[animationList[position].seatIndex].designator!!) {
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


                    // Example: on a screen 1080 pixels wide the A seat starts 60 pixels in, and on
                    // one 720 pixels wide 26. The end margin of 20 and the bottom margin of 24 are
                    // the same on every screen.
                    val seatParams = pic.layoutParams as TableRow.LayoutParams

                    /*Modifications for other form factor devices*/
                    seatParams.marginStart = when {
                        displayWidth > 730 -> {
                            60
                        }
                        else -> {
                            26
                        }
                    }
                    seatParams.marginEnd = 20
                    seatParams.bottomMargin = 24
                    pic.layoutParams = seatParams
                    // First icon by seat type, compared ignoring case. A fare with no seat type
                    // skips this step, and the view shows an icon only if a later step loads one.
                    if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        // Hot seats. A seat in row nonRecliningRows[1] with a price above 0 shows
                        // Hot Seat, and a missing price counts as 0. In rows 1 and 14 a zero price
                        // shows Free and any other price shows Hot Seat. Elsewhere a zero price
                        // shows Free and a paid seat shows Standard. With the default arrays, 12A
                        // at price 10 shows Hot Seat and 5A at price 10 shows Standard.
                        if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            //hot seat
                            when {
                                seatList[animationList[position].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[position].seatIndex].unitFare?.get(
                                        fare
                                    )?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[position].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[position].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[position].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        checkHotSeats(seatList[animationList[position].seatIndex].designator!!) -> {
                                            when {
                                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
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

                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            //standard seat
                            when {
                                // Standard seats show the Free icon at a price of exactly 0.0. A
                                // null price is not 0.0 and shows Standard.
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            // Free seats always show the Free icon, whatever their price.
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            // VIP seats show the Free icon at zero price, and otherwise the CMS
                            // business default icon rather than an entry from seatIconList.
                            when {
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                                }
                            }

                        }
                    }

                    when {
                        // Availability pass. A seat keeps its first icon only if it is assignable,
                        // passes checkExitRowAvail, and has none of the five blocked availability
                        // values. Among those seats, a false from checkNonRecSeats replaces the
                        // icon with Free at zero price or Non-Reclining otherwise. Seats that fail
                        // get the Unavailable icon, or the business unavailable icon when the tag
                        // is VIP Seats.
                        seatList[animationList[position].seatIndex].assignable && checkExitRowAvail(animationList[position].seatIndex,seatList) && seatList[animationList[position].seatIndex].availability != "Reserved" && seatList[animationList[position].seatIndex].availability != "CheckedIn" && seatList[animationList[position].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[position].seatIndex].availability != "Unavailable" && seatList[animationList[position].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                // assignable is already known to be true here. Example:
                                // checkNonRecSeats returns false for 31C when the last unit is
                                // 31F, so a paid 31C shows Non-Reclining.
                                seatList[animationList[position].seatIndex].assignable && !checkNonRecSeats(animationList[position].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0-> {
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
                                // toString turns a null tag into the text null, which never equals
                                // VIP Seats.
                                pic.tag.toString().equals("VIP Seats",true)->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+ selectedSeatDetails.businessClassUnavailableIconHrz)
                                }else -> {
                                pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }


                    seatRow.addView(pic)
                    // The stored position is an index into animationList and is compared with the
                    // loop index. The stored seatIndex indexes seatList. Both must point at the same
                    // seat, or one seat is drawn as selected while the listener gets the type of
                    // another.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == position) {
                        // seatRow is added to the layout only when its column F item is reached, so
                        // while this row is still being built the activity lookup finds nothing
                        // unless another attached view already carries this id. The fallback,
                        // pic.findViewById, returns pic itself because its own id matches.
                        if (findViewById<View?>(animationList[position].seatIndex) == null) {
                            if(pic.tag.toString().equals("VIP Seats",true)){
                                pic.findViewById<ImageView>(animationList[position].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                            }
                            else {
                                pic.findViewById<ImageView>(animationList[position].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                            }

                        } else {
                            if(pic.tag.toString().equals("VIP Seats",true)){
                                findViewById<ImageView>(animationList[position].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                            }
                            else {
                                findViewById<ImageView>(animationList[position].seatIndex)
                                    .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                            }

                        }
                        seatIndex = animationList[position].seatIndex
                        // The seat type comes from the seatList entry the map records for this
                        // passenger, not from animationList[position]. The !! on seatIndex cannot
                        // fail here, because the position match above proves the map entry exists.
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        // Another passenger holds this seat. If the first map entry at this
                        // position has type EXTRASEAT, the seat shows the Xtra Seat icon, and any
                        // other type shows Co-Travellers. VIP seats use the matching business
                        // variants of both icons.
                        if (isSeatSelected(position)) {

                            if (passengerSeatMap.values.firstOrNull { it.position == position}?.passengerType ==
                                PassengerType.EXTRASEAT.name) {
                                // Here VIP is decided from the fare's seat type. The selected
                                // branch above decides it from the tag, which was set from the
                                // same fare entry.
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats", true
                                    ) == true-> {AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> { AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                                    }

                                }
                                when {
                                    // Same lookup order as the selected branch: the activity is
                                    // searched first, and pic itself is the fallback while its row
                                    // is not yet attached.
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {

                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)

                                    }
                                }

                            } else {
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true) == true-> { AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> { AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)

                                    }
                                }
                            }

                        }
                    }
                    // A new listener is built for each seat with its own position, and with
                    // seatIndex and seatType as they stand at this point in the loop.
                    pic.setOnClickListener(
                        SeatClickListener(
                            this, animationList,
                            pic, seatList, position, seatIndex, seatType, fare
                        )
                    )
                    /** SEAT ICON END **/
                    /** TABLE ROW END **/
                } else if (animationList[position].type == 1 && seatList[animationList[position].seatIndex].designator!!.contains(
                        "F"
                    )
                ) {
                    // Seat in column F
                    val pic = ImageView(this)
                    // Column F follows the same icon rules as column A. It differs in its margins,
                    // and this is the branch where the row is later added to the layout.
                    pic.id = animationList[position].seatIndex
                    pic.tag = seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType

                    // Only 1F and 2F of the 7M8 D or A layout get the 120 by 90 front seat size.
                    when (seatList[animationList[position].seatIndex].designator!!) {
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

                    // seatParams is the same object the view holds, so these margins take effect at
                    // the first layout without being assigned back.
                    val seatParams = pic.layoutParams as TableRow.LayoutParams

                    /*Modifications for other form factor devices*/
                    seatParams.marginEnd = if (displayWidth > 730) 70 else 20
                    // Example: on a screen 1080 pixels wide the F seat keeps 70 pixels at its end,
                    // and on one 720 pixels wide 20. The start margin is 20 on every screen.
                    // seatParams is the view's own params object, so no reassignment is needed.
                    seatParams.marginStart = 20
                    seatParams.bottomMargin = 24
                    // Same type and price rules as column A, including the hot seat row tests
                    // against nonRecliningRows[1] and checkHotSeats.
                    if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[position].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[position].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[position].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[position].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                            else -> if (checkHotSeats(seatList[animationList[position].seatIndex].designator!!)) {
                                when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                        pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                    }
                                    else -> {
                                        pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                    }
                                }
                            }
                            }
                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }

                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            when {

                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price== 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else ->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)}
                            }

                        }
                    }
                    when {
                        // Same availability pass as column A. The VIP test in the failing branch
                        // reads the fare's seat type directly rather than the tag, which holds
                        // that same value.
                        seatList[animationList[position].seatIndex].assignable && checkExitRowAvail(animationList[position].seatIndex,seatList) && seatList[animationList[position].seatIndex].availability != "Reserved" && seatList[animationList[position].seatIndex].availability != "CheckedIn" && seatList[animationList[position].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[position].seatIndex].availability != "Unavailable" && seatList[animationList[position].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                seatList[animationList[position].seatIndex].assignable && !checkNonRecSeats(animationList[position].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price== 0.0-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                        else-> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])}
                                    }
                                }
                            }

                        }
                        else -> {

                            when {
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true) == true->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassUnavailableIconHrz)
                                }

                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }

                    seatRow.addView(pic)
                    // Besides loading the selected icon, this branch sets the view's alpha to 1,
                    // whichever lookup found it.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == position) {
                        when {
                            findViewById<View?>(animationList[position].seatIndex) == null -> {
                                when {
                                    pic.tag.toString().equals("VIP Seats",true)->{
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else ->{
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }
                                }
                                pic.findViewById<ImageView>(animationList[position].seatIndex).alpha = 1f
                            }
                            else -> {

                                when {
                                    pic.tag.toString().equals(
                                        "VIP Seats",true)->{
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                        }
                                    else ->{
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                        }

                                }
                                findViewById<ImageView>(animationList[position].seatIndex).alpha = 1f


                            }
                        }
                        seatIndex = animationList[position].seatIndex
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        if (isSeatSelected(position)) {
                            // Same co-passenger rule as column A: the first map entry at this
                            // position decides between Xtra Seat and Co-Travellers.
                            if (passengerSeatMap.values.firstOrNull { it.position == position} ?.passengerType == PassengerType.EXTRASEAT.name) {
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats", true) == true->{ AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> {AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]}
                                }

                                when {
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)

                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)

                                    }
                                }

                            }
                            else {
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true) == true->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> {AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]}
                                    }

                                when {
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)

                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)
                                    }
                                }
                            }

                        }
                    }
                    pic.setOnClickListener(
                        SeatClickListener(
                            this,
                            animationList,
                            pic,
                            seatList,
                            position,
                            seatIndex,
                            seatType,
                            fare
                        )
                    )
                }
                // Seats between the window seats
                if (animationList[position].type == 0) {
                    // Middle seats do no row start or row end work. They are appended to the row
                    // most recently created by an A seat.
                    val pic = ImageView(this)
                    pic.id = animationList[position].seatIndex
                    pic.tag = seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType
                    // In the 7M8 D or A layout the front middle seats 1C, 1D, 2C and 2D are drawn
                    // 120 by 90 and stretched. Every other middle seat is 70 by 70.
                    when (seatList[animationList[position].seatIndex].designator!!) {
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
                    // Middle seats get 20 pixel side margins on screens wider than 730 pixels and
                    // 15 otherwise, with 30 below. The params object is changed in place.
                    val seatParams = pic.layoutParams as TableRow.LayoutParams
                    /*Modifications for other form factor devices*/
                    seatParams.marginStart = if (displayWidth > 730) 20 else 15
                    seatParams.marginEnd = if (displayWidth > 730) 20 else 15
                    seatParams.bottomMargin = 30

                    // Same type and price rules as the window seats, in the same order: Hot Seat,
                    // Standard Seat, Free Seat, VIP Seats.
                    if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType != null) {

                        if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Hot Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[position].seatIndex].designator!!.contains(nonRecliningRows[1]) && (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price ?: 0.0) > 0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                                !checkHotSeats(seatList[animationList[position].seatIndex].designator!!) -> {
                                    when {
                                        seatList[animationList[position].seatIndex].designator!!.contains(
                                            nonRecliningRows[1]
                                        ) && (seatList[animationList[position].seatIndex].unitFare?.get(
                                                fare
                                            )?.price ?: 0.0) == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                        }
                                        else -> {
                                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                        }
                                    }
                                }
                                else -> {
                                    when {
                                        checkHotSeats(seatList[animationList[position].seatIndex].designator!!) -> {
                                            when {
                                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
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
                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "Standard Seat",
                                true
                            )!!
                        ) {
                            when {
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price == 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }

                        } else if (seatList[animationList[position].seatIndex].unitFare?.get(fare)
                                ?.seatType?.equals(
                                "Free Seat",
                                true
                            )!!
                        ) {
                            pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        else if(seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                "VIP Seats", true)!!
                        ){
                            when {
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price== 0.0 -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])}
                                else ->{
                                    pic.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                                }
                            }

                        }
                    }

                    when {
                        // Same availability pass as the window seats. The empty else keeps the
                        // first icon for seats that pass and are not flagged by checkNonRecSeats.
                        seatList[animationList[position].seatIndex].assignable && checkExitRowAvail(animationList[position].seatIndex,seatList) && seatList[animationList[position].seatIndex].availability != "Reserved" && seatList[animationList[position].seatIndex].availability != "CheckedIn" && seatList[animationList[position].seatIndex].availability != "HeldForAnotherSession" && seatList[animationList[position].seatIndex].availability != "Unavailable" && seatList[animationList[position].seatIndex].availability != "FleetBlocked" -> {
                            when{
                                seatList[animationList[position].seatIndex].assignable && !checkNonRecSeats(animationList[position].seatIndex,seatList)->{
                                    when{
                                        seatList[animationList[position].seatIndex].unitFare?.get(fare)?.price== 0.0-> {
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
                                seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true) == true->{
                                    pic.load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassUnavailableIconHrz)
                                }
                                else -> {
                                    pic.load(AAIAppHelper.cmsBaseUrl+seatIconList["Unavailable"])
                                }
                            }

                        }
                    }

                    seatRow.addView(pic)
                    // The VIP test here reads the fare's seat type rather than the tag, and alpha
                    // is set to 1 as in column F.
                    if (passengerSeatMap[currentPassenger.pasKey]?.position == position) {
                        when {
                            findViewById<View?>(animationList[position].seatIndex) == null -> {
                                when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals("VIP Seats", true) == true->{
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else -> {
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }
                                }
                                pic.findViewById<ImageView>(animationList[position].seatIndex).alpha = 1f
                            }
                            else -> {
                                when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true) == true->{
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+selectedSeatDetails.businessClassSelectedIconHrz)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(AAIAppHelper.cmsBaseUrl+seatIconList["Selected"])
                                    }

                                }

                                findViewById<ImageView>(animationList[position].seatIndex).alpha = 1f
                            }
                        }
                        seatIndex = animationList[position].seatIndex
                        seatType = seatList[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare?.get(fare)
                            ?.seatType
                    } else {
                        if (isSeatSelected(position)) {
                            if (passengerSeatMap.values.firstOrNull { it.position == position}?.passengerType == PassengerType.EXTRASEAT.name) {
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true) == true->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                                    }
                                    else -> {
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {
                                        pic.findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)
                                    }
                                    else -> {
                                        findViewById<ImageView>(animationList[position].seatIndex)
                                            .load(url)
                                    }
                                }
                            }
                            else {
                                var url: String = when {
                                    seatList[animationList[position].seatIndex].unitFare?.get(fare)?.seatType?.equals(
                                        "VIP Seats",true) == true->{
                                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                                    }
                                    else -> {
                                        AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                                    }

                                }
                                when {
                                    findViewById<View?>(animationList[position].seatIndex) == null -> {
                                    pic.findViewById<ImageView>(animationList[position].seatIndex)
                                        .load(url)
                                    }
                                    else -> {
                                    findViewById<ImageView>(animationList[position].seatIndex)
                                        .load(url)
                                    }
                                }
                             }
                        }
                    }
                    pic.setOnClickListener(
                        SeatClickListener(
                            this,
                            animationList,
                            pic,
                            seatList,
                            position,
                            seatIndex,
                            seatType,
                            fare
                        )
                    )
                }
                // Row number label
                if (animationList[position].type == 2) {
                    // Row label cell. Its text is the item's seatIndex value, and for these items
                    // initAdapter passes rowNumber in that argument.
                    val textLabelTv = TextView(this)
                    // Labels are 90 pixels wide, sit in the aisle cell between the two seat
                    // groups, and are centred.
                    textLabelTv.layoutParams = TableRow.LayoutParams(90, TableRow.LayoutParams.WRAP_CONTENT)
                    val labelParams = textLabelTv.layoutParams as TableRow.LayoutParams

                    labelParams.bottomMargin = 30
                    labelParams.topMargin = 10
                    textLabelTv.textSize = 14f
                    textLabelTv.gravity = Gravity.CENTER
                    textLabelTv.text = animationList[position].seatIndex.toString()
                    textLabelTv.setTextColor(Color.BLACK)
                    seatRow.addView(textLabelTv)
                }
                // Invisible placeholder
                if (animationList[position].type == 3) {
                    // The placeholder takes the unit index as its id, and INVISIBLE keeps it in
                    // the row in the order it was added.
                    val pic = ImageView(this)
                    pic.id = animationList[position].seatIndex
                    pic.layoutParams = TableRow.LayoutParams(
                        TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    pic.visibility = View.INVISIBLE
                    seatRow.addView(pic)
                }
                // A row is complete once its column F item is reached
                if (animationList[position].type == 1 || animationList[position].type == 3) {

                    // Any designator holding an F ends a row. Example: for 738 G the first row
                    // ends on the blank cell that carries the 1F placeholder, which still adds the
                    // row to the layout.
                    if (seatList[animationList[position].seatIndex].designator!!.contains("F")) {

                        binding.seatCreationLl.addView(seatRow)
                        // A divider row follows row 2 of the 7M8 D or A layout only, between the
                        // large front seats and the rows after them.
                        if (seatList[animationList[position].seatIndex].designator!! == "2F") {
                            when {
                                equipmentType.isNotEmpty() -> {
                                    when (equipmentType) {
                                        "7M8" -> {
                                            when {
                                                equipmentTypeSuffix.isNotEmpty() -> {
                                                    when (equipmentTypeSuffix) {
                                                        "D", "A" -> {

                                                            // Separator row drawn below the front rows
                                                            val separatorRow = TableRow(this)
                                                            /** TABLE ROW START  */
                                                            val horlay = LinearLayout(this)
                                                            separatorRow.setLayoutParams(
                                                                TableRow.LayoutParams(
                                                                    TableRow.LayoutParams.MATCH_PARENT,
                                                                    TableRow.LayoutParams.WRAP_CONTENT
                                                                )
                                                            )
                                                            separatorRow.orientation =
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
                                                            // Example on a screen 1080 pixels wide: middleMargin
                                                            // is 60, so each grey bar is 60 + 210 + 60 = 330
                                                            // pixels wide and the gap between them is 70 + 60 =
                                                            // 130 pixels. All three parts are 10 pixels tall.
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
                                                                    // Only the right bar has a 20 pixel start margin on
                                                                    // top of the gap.
                                                                    marginStart = 20
                                                                    bottomMargin = 24
                                                                    view.layoutParams = this
                                                                }
                                                                horlay.addView(view)
                                                            }
                                                            separatorRow.addView(horlay)
                                                            /** BASE LINEAR LAYOUT END  */
                                                            binding.seatCreationLl.addView(
                                                                separatorRow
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
                        if (seatList[animationList[position].seatIndex].designator == exitRows[0] || seatList[animationList[position].seatIndex].designator == exitRows[1]) {
                            // An exit strip follows each row whose F designator equals exitRows[0]
                            // or exitRows[1] exactly, for example 11F and 12F outside 738. Both
                            // strips use a 100 pixel tall inner layout with content centred
                            // vertically.
                            val exitStripRow = TableRow(this)
                            /** TABLE ROW START  */
                            val horlay = LinearLayout(this)
                            if (seatList[animationList[position].seatIndex].designator == exitRows[0]) {
                                exitStripRow.setLayoutParams(
                                    TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                exitStripRow.orientation = TableRow.HORIZONTAL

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
                            } else if (seatList[animationList[position].seatIndex].designator == exitRows[1]) {
                                exitStripRow.setLayoutParams(
                                    TableRow.LayoutParams(
                                        TableRow.LayoutParams.MATCH_PARENT,
                                        TableRow.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                exitStripRow.orientation = TableRow.HORIZONTAL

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
                            // The screen height only selects the divisor used for the gap between
                            // the two arrows.
                            val displayHeight = metrics.heightPixels

                            /** EXIT TEXT START */
                            val exitTextTV = TextView(this)
                            exitTextTV.layoutParams =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                                )
                            // The left EXIT label is bold, 12 sp, and turned 90 degrees.
                            exitTextTV.text = getString(R.string.exit)
                            exitTextTV.textSize = 12f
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
                            // Example: a 1080 by 2340 screen gives 1080 * 5 / 11.5 = 469 after
                            // truncation, so the right arrow starts 611 pixels after the left one.
                            // A screen 1799 pixels tall or less uses 1080 * 5 / 12 = 450 and a gap
                            // of 630.
                            val leftAisleSize = metrics.widthPixels - largeSeatSize

                            // Arrow height is 55 pixels on screens wider than 730 pixels and 40
                            // otherwise.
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
                                // The left arrow uses the same drawable turned 180 degrees, so the
                                // two arrows point in opposite directions.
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
                            // The right label is turned 270 degrees, opposite to the left label's
                            // 90.
                            exitTextTVEND.rotation = 270f
                            // Kept to a single line so that the rotated label does not wrap.
                            exitTextTVEND.setSingleLine(true)
                            exitTextTVEND.setTextColor(resources.getColor(R.color.black))
                            horlay.addView(exitTextTVEND)
                            /** EXIT TEXT  END  */

                            exitStripRow.addView(horlay)
                            /** BASE LINEAR LAYOUT END  */
                            binding.seatCreationLl.addView(exitStripRow)
                        }

                        /********************************** EXIT ROW DEFINITION END  **********************************/
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while drawing is printed and ends the loop. Rows already added stay on
            // screen.
            e.printStackTrace()
        }


    }

    /**
     * Reads every passenger's seats on this journey and segment into passengerSeatMap and
     * selectedSeatList. Only the list is cleared first, so map entries are added or overwritten by
     * passenger key and otherwise kept. Each matching seat shows the bottom bar and requests the
     * fare breakup again, so three seated passengers cause three requests.
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        // detailedPassengers must hold a value, or the !! throws.
        bookingViewModel.detailedPassengers.value!!.forEach { passenger ->
            passenger.selectedSeats.forEach { selectedSeat ->
                if (selectedSeat.journeyKey == args.journeyKey && selectedSeat.segmentIndex == args.segmentIndex) {
                    // seatPrice must not be null, and position comes from appPosIndex, which
                    // createViews compares with item positions.
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                        seatIndex = selectedSeat.seatIndex,
                        position = selectedSeat.appPosIndex,
                        seatPrice = selectedSeat.seatPrice!!,
                        passengerType = passenger.passengerType.name
                    )
                    selectedSeatList.add(selectedSeat.seatIndex)
                    binding.bottomFixedBar.visibility = View.VISIBLE
                    // navToken on the view model must be set, or the !! throws. This token is
                    // separate from args.navToken, which unSelectSeat uses.
                    bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken!!)
                }
            }
        }
    }

    /**
     * True when any passenger, the current one included, holds the item at this position.
     */
    fun isSeatSelected(position: Int): Boolean {
        return passengerSeatMap.values.any {
            it.position == position
        }
    }

    /**
     * A false result means the seat is treated as non-reclining. Example with 738 G: 14C contains
     * 14 and returns false. With a last unit of 31F, 31A returns false too, and 20C returns true.
     * contains is a substring test, so 114A would also match 14.
     */
    fun checkNonRecSeats(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        var isReclining = true
        // checking for the non reclining seat
        var designator = seatUnitLists[seatIndex].designator
        if (designator != null && designator.contains(nonRecliningRows[0])) {
            isReclining = false
            return isReclining
        }

        // seats in the same row as the last seat are not allowed either
        val lastRow = seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1)

        // dropLast(1) removes the seat letter, so a last unit of 31F gives row 31.
        designator = seatUnitLists[seatIndex].designator
        if(designator != null){
            if(designator.contains(lastRow.toString()))
                isReclining = false
        }
        return isReclining
    }

    /**
     * Returns false for seats in either emergency row when the current passenger has an infant or
     * any child is booked. Every other case returns true. Example with the default arrays: 12A and
     * 14C return false in a booking with a child and true without one.
     */
    fun checkExitRowAvail(seatIndex: Int, seatUnitLists: List<SeatUnits>): Boolean {
        val passenger = bookingViewModel.detailedPassengers.value?.find {
            it.passengerKey == currentPassenger.pasKey
        }

        if(passenger?.associatedInfant != null) {
            val designator = seatUnitLists[seatIndex].designator

            if(designator != null && designator.contains(emergencySeatsRow[0])) {
                return false
            }

            if(designator != null && designator.contains(emergencySeatsRow[1])) {
                return false
            }

            return true
        } else if(childAvailable) {
            val designator = seatUnitLists[seatIndex].designator

            if(designator != null && designator.contains(emergencySeatsRow[0])) {
                return false
            }

            if(designator != null && designator.contains(emergencySeatsRow[1])) {
                return false
            }

            return true
        }

        return true
    }

    /**
     * Returns false for the seats of rows 1 and 14.
     */
    fun checkHotSeats(designator: String): Boolean {
        // Example: 14C gives 14 and 1A gives 1, both false. 10A gives 10 and returns true.
        if(designator.dropLast(1) == "1" || designator.dropLast(1) == "14") {
            return false
        } else {
            return true
        }
    }

    /**
     * Order: local state is cleared first, then the view model, then the header adapter, and last
     * the deselect request. The map entry removed is always the current passenger's, while the
     * view model and the request use passengerKey, so the two agree only when passengerKey is the
     * current passenger's key. The fare text is then set to zero and the seat loader hidden.
     */
    fun unSelectSeat(passengerKey: String, unitKey: String, passengerSeat: PassengerSelectedSeat) {
        println("Deselecting unitKey $unitKey")
        println("Deselecting seat index${passengerSeat.seatIndex}")
        // The request carries args.navToken, not the view model token used for the fare breakup
        // fetch.
        val deselectRequest = SeatDeselectRequest(
            passengerKey = passengerKey, unitKey = unitKey, navToken = args.navToken
        )
        // remove the seat from the local selection
        passengerSeatMap.remove(currentPassenger.pasKey)
        // remove takes a value here: it drops the first entry equal to the seat index, not the
        // entry at that position.
        selectedSeatList.remove(passengerSeat.seatIndex)

        bookingViewModel.removeSeatForPassenger(passengerKey,args.journeyKey,passengerSeat.seatIndex,args.segmentIndex,passengerSeat.position,0.0)
        seatPassengerDetailsAdapter.notifyDataSetChanged()
        bookingViewModel.deselectSeat(deselectRequest)
        binding.textTotalFare.text = Utils.fareStringCreation(this,0.0)
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    /**
     * txtSeatSelected must have been found in onCreate, or the !! throws.
     */
    override fun onSeatSelected(count: Int) {
        txtSeatSelected!!.text = "Book $count seats"
    }

    /**
     * A title containing notifly in any case shows the NotiFly image and leaves
     * searchFlightViewModel.title untouched, so that field keeps the last ordinary title. Every
     * call replaces the back listener, which captures this title.
     */
    fun getToolBar(title: String) {
        if (title.contains("notifly", true)) {
            binding.guestToolBar.imgNotifly.visibility = View.VISIBLE
            binding.guestToolBar.txtHeaderName.visibility = View.GONE
        } else {
            searchFlightViewModel.title = title
            binding.guestToolBar.imgNotifly.visibility = View.GONE
            binding.guestToolBar.txtHeaderName.visibility = View.VISIBLE
        }
        binding.guestToolBar.imgToolbarLeft.visibility = View.VISIBLE
        binding.guestToolBar.txtHeaderName.text = title
        binding.guestToolBar.imgToolbarLogo.visibility = View.GONE
        // For a NotiFly title, back restores the saved header, hides the panel, shows the two
        // buttons again and re-enables the background. For any other title it performs the normal
        // back action.
        binding.guestToolBar.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (title.contains("notifly", true)) {
                    getToolBar(searchFlightViewModel.title)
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
        homeViewModel.screenTitle = title
    }

    /**
     * Gives AnalyticsUtils this screen's view models. onCreate runs this before any analytics
     * call.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.apply {
            bookingViewModel = this@SeatSelectionActivity.bookingViewModel
            searchFlightViewModel = this@SeatSelectionActivity.searchFlightViewModel
            checkInViewModel = this@SeatSelectionActivity.checkInViewModel
            manageViewModel = this@SeatSelectionActivity.manageViewModel
            loginSignupViewModel = this@SeatSelectionActivity.loginSignupViewModel
            homeViewModel = this@SeatSelectionActivity.homeViewModel
        }
    }

    // Checks the email, then builds the smart alert subscription from the selected departure and
    // return tabs.
    private fun signUp(email: String) {
        // Same email rule as the panel buttons: an invalid or blank address shows a snackbar and
        // sends nothing.
        if (!Utils.validateEmail(email) || email.isNullOrBlank()) {
            Utils.showSnackbar(this, "Please enter valid Email ID")
            return
        }
        val outboundDates: OutboundDates?
        val inboundDates: InboundDates?
        when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
            0 -> {
                outboundDates = OutboundDates(
                        searchFlightViewModel.onwardSecondDateRanges,
                        searchFlightViewModel.onwardDateRange,
                        "range"

                )
            }
            // Month tab. monthYear must be set, or the !! throws. The value sent is the result of
            // convertMonthStringToInt plus one.
            1 -> {
                outboundDates = OutboundDates(
                        null,
                        null,
                        "month",
                        Utils.convertMonthStringToInt(
                                searchFlightViewModel.monthYear!!.month
                        ) + 1
                )
            }
            // The anytime tab sends only its schedule type, with no dates or month.
            2 -> {
                outboundDates = OutboundDates(
                        null,
                        null,
                        "anytime",
                        null

                )
            }
            else -> {
                // With no tab selected the position falls here. The !! on outboundDates in the
                // request below then throws, so signUp needs a selected tab.
                outboundDates = null
            }
        }
        when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
            0 -> {

                // Trip length tab. tripDurationType must be set, or the !! throws. The length unit
                // loses a trailing s, so days becomes day, and the last flag is true when the type
                // contains about in any case.
                inboundDates = InboundDates(
                        "trip_length",

                        null,
                        null,
                        searchFlightViewModel.tripDuration?.toInt(),
                        searchFlightViewModel.tripDuration?.toInt(),
                        searchFlightViewModel.tripDurationLength?.removeSuffix("s"),
                        searchFlightViewModel.tripDurationType!!.contains("about", true)
                )
            }
            1 -> {
                inboundDates = InboundDates(
                        "range",
                        searchFlightViewModel.returnSecondDateRanges,
                        searchFlightViewModel.returnDateRange

                )
            }
            // The one way return tab sends only its schedule type.
            2 -> {
                inboundDates = InboundDates(
                        "one_way"
                )
            }
            else -> {
                inboundDates = null
            }
        }
        // destination, origin and both date objects are forced with !!, so a missing value throws
        // while the request is being built, before createSubscriptions is reached.
        searchFlightViewModel.createSubscriptions(
                CreateSubscriptionRequest(
                        address = Address(
                                medium = AAIAppHelper.medium,
                                address = email
                        ),
                        cabin = AAIAppHelper.cabin,
                        cultureCode = AAIAppHelper.cultureCode,
                        destination = searchFlightViewModel.destination.value?.travelLocationCode!!,
                        origin = searchFlightViewModel.origin.value?.stationCode!!,
                        inboundDates = inboundDates!!,
                        outboundDates = outboundDates!!,
                        partnerId = AAIAppHelper.partnerId,
                        subscriptionType = AAIAppHelper.smartAlertsApiKey,
                        triggerScenario = AAIAppHelper.triggerLabel
                )
        )
    }

    /**
     * Creates a fresh adapter with the departure fragments in tab order: date range, month,
     * anytime. The tab positions 0 to 2 used in signUp and setDepData follow this order.
     */
    private fun setUpDepartViewPager(viewPager: ViewPager?) {

        adapter = DepartAlertsTabAdapter(supportFragmentManager)
        adapter?.addFragment(
                WithinDateRangeFragment(), getString(
                R.string.withinDateRange
        )
        )
        adapter?.addFragment(
                WithinMonthFragment(), getString(
                R.string.withinMonth
        )
        )
        adapter?.addFragment(
                AnytimeTabFragment(), getString(
                R.string.anytime
        )
        )
        viewPager!!.adapter = adapter

    }

    /**
     * The return fragments come in tab order too: trip length, date range, one way. These match
     * return tab positions 0 to 2 in signUp and setDepData.
     */
    private fun setUpReturnViewPager(viewPager: ViewPager?) {

        returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
        returnAdapter?.addFragment(
                TripLengthFragment(), getString(
                R.string.tripLength
        )
        )
        returnAdapter?.addFragment(
                WithinDateRangeDepFragment(), getString(
                R.string.withinDateRange
        )
        )
        returnAdapter?.addFragment(
                OneWayTabFragment(), getString(
                R.string.oneWay
        )
        )
        viewPager!!.adapter = returnAdapter

    }

    /**
     * Rebuilds the NotiFly summary from the stored choices for whichever tab screen is visible,
     * and enables or disables that screen's button. If neither tab screen is visible, only the
     * summary's visibility changes.
     */
    fun setDepData() {
        binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
        if (binding.notiflyLayout.screenMid.visibility == View.VISIBLE) {
            when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
                0 -> {
                    // A missing date gives an empty text without calling the formatter.
                    val startDate = if (searchFlightViewModel.onwardDateRange != null) {
                        searchFlightViewModel.onwardDateRange.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    val endDate = if (searchFlightViewModel.onwardSecondDateRanges != null) {
                        searchFlightViewModel.onwardSecondDateRanges.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    // Both ends of the range are needed. With only one date the summary shows a
                    // dash and Next stays disabled.
                    if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text = "departing between $startDate and $endDate"
                        handleNextButton(true)

                    } else {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    }


                }
                1 -> {
                    // A missing or empty month disables Next.
                    if (searchFlightViewModel.monthYear?.month.isNullOrEmpty()) {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                                "departing in ${searchFlightViewModel.monthYear?.month}"
                        handleNextButton(true)
                    }
                }
                2 -> {
                    binding.notiflyLayout.txtDeparting.text = "departing anytime"
                    handleNextButton(true)
                }
            }
        }
        // Return screen. Every summary here starts with departureFinalValue, which buttonNext
        // saved.
        if (binding.notiflyLayout.screenMid1.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
                0 -> {
                    // Example: departureFinalValue departing anytime, type About, duration 5 and
                    // length days give departing anytime, for about 5 days.
                    if (searchFlightViewModel.tripDurationType != null) {
                        binding.notiflyLayout.txtDeparting.text =
                                "${searchFlightViewModel.departureFinalValue}, for ${
                                    searchFlightViewModel.tripDurationType?.toLowerCase()
                                } ${searchFlightViewModel.tripDuration} ${searchFlightViewModel.tripDurationLength}"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = searchFlightViewModel.departureFinalValue
                        handleSignUpButton(false)
                    }

                }
                1 -> {
                    val startDate = if (searchFlightViewModel.returnDateRange != null) {
                        searchFlightViewModel.returnDateRange.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    val endDate = if (searchFlightViewModel.returnSecondDateRanges != null) {
                        searchFlightViewModel.returnSecondDateRanges.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    // As on the departure side, both return dates are needed before Sign up is
                    // enabled.
                    if (startDate.isNotEmpty() && endDate.isNotEmpty()) {
                        binding.notiflyLayout.txtDeparting.text =
                                "${searchFlightViewModel.departureFinalValue}, returning between $startDate and $endDate"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = searchFlightViewModel.departureFinalValue
                        handleSignUpButton(false)
                    }
                }
                2 -> {
                    // The one way choice needs no input, so Sign up is enabled at once.
                    binding.notiflyLayout.txtDeparting.text = "${searchFlightViewModel.departureFinalValue}, one-way"
                    handleSignUpButton(true)
                }
            }

        }
    }

    fun dialogCallBack(count: Int) {}

    /**
     *  Handle Next button
     * */

    private fun handleNextButton(isUIEnabled: Boolean) {
        // Enabled buttons use the red tint and disabled ones tintRed, and isEnabled and
        // isClickable are always set together.
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                isEnabled = true
                isClickable = true
            }
        } else {
            binding.notiflyLayout.buttonNext.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.tintRed)
                isEnabled = false
                isClickable = false
            }
        }
    }

    /**
     *  Handle SignUp button
     * */

    private fun handleSignUpButton(isUIEnabled: Boolean) {
        // Same pattern for buttonNext1, the button that calls signUp.
        if (isUIEnabled) {
            binding.notiflyLayout.buttonNext1.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                isEnabled = true
                isClickable = true
            }

        } else {
            binding.notiflyLayout.buttonNext1.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.tintRed)
                isEnabled = false
                isClickable = false
            }
        }

    }

    /**
     *  Handle Feedback, Button, Scroll
     * */

    private fun handleUIBackground() {

        // While the panel is visible, the feedback button, the submit button and everything inside
        // the scroll view are disabled. Once it is hidden, they are enabled again. This reads the
        // panel's visibility, so callers change that visibility first.
        if (binding.notiflyLayout.root.visibility == View.VISIBLE) {
            binding.npsFeedbackButton.apply {
                isEnabled = false
                isClickable = false
            }
            binding.btnSubmit.apply {
                isEnabled = false
                isClickable = false
            }
            binding.scrollView.enableDisableViewGroup(false)
        } else {
            binding.npsFeedbackButton.apply {
                isEnabled = true
                isClickable = true
            }
            binding.btnSubmit.apply {
                isEnabled = true
                isClickable = true
            }
            binding.scrollView.enableDisableViewGroup(true)
        }
    }

    /**
     *  Recursively enables or disables all children of the view group
     * */

    private fun ViewGroup.enableDisableViewGroup(enabled: Boolean) {
        // Walks the tree depth first and sets every descendant, but not the group it is called on.
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val view = this.getChildAt(i)
            view.isEnabled = enabled
            if (view is ViewGroup) {
                view.enableDisableViewGroup(enabled)
            }
        }
    }
}
