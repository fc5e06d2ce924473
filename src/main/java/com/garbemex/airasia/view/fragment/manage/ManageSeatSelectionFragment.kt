package com.garbemex.airasia.view.fragment.manage

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.PassengerDetails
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
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.sharedViewModel

class ManageSeatSelectionFragment : Fragment() {
    private var _binding: ActivityBookingSeatSelectionBinding? = null

    /**
     * Valid only between onCreateView assigning _binding and the view being torn down; any other
     * access throws NullPointerException.
     */
    internal val binding get() = _binding!!

    class SelectedSeatingPassenger(var pasKey: String, var passengerType: String)

    internal val args by navArgs<ManageSeatSelectionFragmentArgs>()
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private lateinit var guestAdapter: ManageGuestAdapter
    /**
     * Starts with empty key and type and is mutated in place by guestSelectionListener rather than
     * replaced.
     */
    private var currentPassenger =
        SelectedSeatingPassenger(
            "", ""
        )
    internal val selectedSeatList = ArrayList<String>()
    internal val passengerSeatMap =
        mutableMapOf<String, PassengerSelectedSeat>()
    private var VIPPackCount = 0
    private var position: Int = 0
    private val cmsRepository by inject<CmsRepository>()
    private lateinit var selectedSeatDetails: SeatSelect
    private var childAvailable = false
    private var seatList: ArrayList<SeatList> = arrayListOf()
    private var seatIconList: HashMap<String, String?> = hashMapOf()
    private var firstInit = true
    var exitRows = arrayOf(String())
    var nonRecliningRows = arrayOf(String())
    var emergencySeatsRow = arrayOf(String())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)
        // Reset on every view creation so the observer in setupViewModel treats its first emission
        // for this view as the initial one.
        firstInit = true

        // This flag is only ever set to true here, from the passengers already loaded when the
        // view is created.
        checkInViewModel.getDetailedPassengers().value?.let { passengers ->
            passengers.forEach {
                if (it.passengerType == PassengerType.CHILD) childAvailable = true
            }
        }

        /**
         * While the hosting activity is not finishing and the fragment is added,
         * post a runnable on the main thread delayed by 15 minutes.
         */
        if (!(context as Activity).isFinishing) {
            activity?.let {
                if (isAdded) {
                    // 900000L ms is 15 × 60 × 1000.
                    Handler(Looper.getMainLooper()).postDelayed(
                        CreateViewRunnable(it),
                        900000L
                    )
                }
            }
        }
        selectedSeatDetails =
            cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.seatSelect
        seatList =
            cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList
        val seatListLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        // With an empty list, bottomSeatList is left without an adapter or layout manager.
        if (seatList.isNotEmpty()) {
            // Used only for its side effect; if two entries share a seatID, the later icon wins.
            seatList.map { seatIconList[it.seatID] = it.seatIcon }
            val seatListAdapter =
                SeatListAdapter(seatList, selectedSeatDetails.businessDefaultIconHrz)
            binding.bottomSeatList.adapter = seatListAdapter
            binding.bottomSeatList.layoutManager = seatListLayoutManager
        }

        // passengerSeatMap is filled before initGuestsView hands that same map to
        // ManageGuestAdapter.
        populatePassengerSeatMap()
        initSeatView()
        initGuestsView()
        setupViewModel()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    private fun setupListeners() {
        binding.btnSubmit.setOnClickListener {
            // The payment request goes through the activity-scoped view model, which outlives this
            // fragment once it is popped.
            fetchPaymentAmount()
            findNavController().popBackStack()
        }
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }

        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(
                this
            )
        )
    }

    private fun fetchPaymentAmount() {
        val anonymousToken = (checkInViewModel.getWithPnrData().value)?.data?.anonymousToken
        // A missing token becomes the string "null" through Kotlin's nullable toString.
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

    private fun setupViewModel() {
        checkInViewModel.getDetailedPassengers().observe(
            viewLifecycleOwner,
            Observer { passengers ->
                if (firstInit) {
                    // Only the first emission after each onCreateView clears the flag; later
                    // emissions leave it false.
                    firstInit = false
                }

            }
        )

    }

    private fun initGuestsView() {
        binding.sourceDestination.text = StringBuilder().let {
            // A missing seat map leaves both stations empty, so the text reads " -> ".
            it.append(checkInViewModel.getSeatMapChart().value?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.departureStation.orEmpty())
                .append(" -> ")
                .append(
                    checkInViewModel.getSeatMapChart().value?.get(args.journeyKey)
                        ?.get(args.segIndex)?.seatMap?.arrivalStation.orEmpty()
                )
                .toString()
        }

        binding.flightNumber.text = Utils.getSelectedFlightNumber()
        // Throws if detailed passengers are not loaded yet; args.pasIndex must be a valid index
        // into that list.
        val passengers = checkInViewModel.getDetailedPassengers().value!!
        val selectedPassengerKey = passengers[args.pasIndex].passengerKey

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
            // On an empty list this returns RecyclerView.NO_POSITION (-1), which takes the else
            // branch.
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
     * The position parameter shadows the field, so it is stored explicitly before initSeatView
     * redraws for the chosen guest.
     */
    private fun guestSelectionListener(passenger: PassengerDetails, position: Int) {
        this.position = position
        currentPassenger.pasKey = passenger.passengerKey
        currentPassenger.passengerType = passenger.passengerType.name
        initSeatView()
    }

}
