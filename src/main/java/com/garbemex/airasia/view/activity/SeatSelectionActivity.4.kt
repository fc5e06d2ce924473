package com.garbemex.airasia.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionResponse
import com.garbemex.airasia.model.utility.Resource
import com.garbemex.airasia.model.utility.Status
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.ReturnAlertsTabAdapter

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    /**
     * This is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPassenger: SelectedSeatingPassenger
    private lateinit var binding: ActivityBookingSeatSelectionBinding

    /**
     * Both adapters stay null until setupAlertsViews runs.
     */
    private var adapter: DepartAlertsTabAdapter? = null
    private var returnAdapter: ReturnAlertsTabAdapter? = null

    private fun setupViewModel() {

        // The observer is bound to this activity's lifecycle. LOADING shows the loader, and both
        // ERROR and SUCCESS hide it again.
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

                        // On success the layout moves to its end screen, and the notify button is
                        // hidden so the same request is not sent twice.
                        binding.notiflyLayout.apply {
                            txtDeparting.text = searchFlightViewModel.returnFinalValue
                            screenStart.visibility = View.GONE
                            txtDeparting.visibility = View.VISIBLE
                            screenMid.visibility = View.GONE
                            screenMid1.visibility = View.GONE
                            screenEnd.visibility = View.VISIBLE
                            binding.notiflyButton.visibility = View.GONE
                        }

                    }
                }
            }
        )

    }

    private fun setupAlertsViews() {
        // The !! operators throw if origin or destination, or any of these four fields, is null,
        // so both must be set before this runs.
        val stationCode = searchFlightViewModel.origin.value?.stationCode!!
        val stationName = searchFlightViewModel.origin.value?.stationName!!
        val travelLocationCode = searchFlightViewModel.destination.value?.travelLocationCode!!
        val travelLocation = searchFlightViewModel.destination.value?.travelLocation!!

        binding.notiflyLayout.apply {
            sourceName.text =
                "$stationName ($stationCode) - $travelLocation ($travelLocationCode)"

            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.withinDateRange)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.withinMonth)))
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.anytime)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.tripLength)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.withinDateRange)))
            tabLayout1.addTab(tabLayout1.newTab().setText(getString(R.string.oneWay)))

            adapter = DepartAlertsTabAdapter(supportFragmentManager)
            returnAdapter = ReturnAlertsTabAdapter(supportFragmentManager)
            viewPager.adapter = adapter
            viewPager1.adapter = returnAdapter
            setUpDepartViewPager(viewPager)
            setUpReturnViewPager(viewPager1)
            tabLayout.setupWithViewPager(viewPager)
            tabLayout1.setupWithViewPager(viewPager1)

            // The positions follow the order the tabs were added: 0 date range, 1 month, 2
            // anytime. Each branch clears the filters the chosen tab does not use, so no earlier
            // choice leaks into setDepData.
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

            // Position 0 clears the return date range and position 2 clears both return date
            // fields. Position 1 keeps them because it is the date-range tab.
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

                // Reselecting a tab does nothing, so it clears no filters.
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    private fun handleEditAllAlertsNavigation() {
        val txt = binding.notiflyLayout.txtSuccessMessage.text
        val spanTxt = SpannableString(txt)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {

                // This is an unchecked cast. When no response or data is held yet, url is null.
                val createSubscriptionResponse =
                    searchFlightViewModel.createSubscriptionResponse.value as Resource<CreateSubscriptionResponse>?

                val url = createSubscriptionResponse?.data?.manage_subscriptions_url

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
        // A transparent highlight stops a tap on the link from painting a coloured background. The
        // text must hold at least 36 characters, or setSpan gets a negative start and throws.
        binding.notiflyLayout.txtSuccessMessage.highlightColor = Color.TRANSPARENT
        // The last 36 characters of the message act as the link
        spanTxt.setSpan(
            clickableSpan, spanTxt.length - 36, spanTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan never receives taps.
        binding.notiflyLayout.txtSuccessMessage.movementMethod = LinkMovementMethod.getInstance()

        binding.notiflyLayout.txtSuccessMessage.setText(spanTxt)

    }

    private fun passengerSelectionListener(index: Int, passDetails: PassengerDetails) {
        // The index must be within passengerKeys. pasKey is set first because the seat map and
        // bookingViewModel both read the current passenger.
        currentPassenger.pasKey = args.passengerKeys[index]
        currentPassenger.passengerType = passDetails.passengerType.name
        populatePassengerSeatMap()
        bookingViewModel.passengerKey = currentPassenger.pasKey
        initAdapter()
    }

    private fun clearData() {
        abandonedCartViewModel.deleteSeat()
    }


}
