package com.garbemex.airasia.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.smartAlerts.Address
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.InboundDates
import com.garbemex.airasia.model.entity.smartAlerts.OutboundDates
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.adapters.smartAlerts.DepartAlertsTabAdapter
import com.garbemex.airasia.view.adapters.smartAlerts.ReturnAlertsTabAdapter
import com.garbemex.airasia.view.fragment.smartAlerts.AnytimeTabFragment
import com.garbemex.airasia.view.fragment.smartAlerts.OneWayTabFragment
import com.garbemex.airasia.view.fragment.smartAlerts.TripLengthFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeDepFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinDateRangeFragment
import com.garbemex.airasia.view.fragment.smartAlerts.WithinMonthFragment

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    lateinit var binding: ActivityBookingSeatSelectionBinding
    private var adapter: DepartAlertsTabAdapter? = null
    private var returnAdapter: ReturnAlertsTabAdapter? = null

    // Builds the smart alert subscription from the selected departure and return tabs.
    private fun signUp(email: String) {
        val outboundDates1: OutboundDates?
        val inboundDates: InboundDates?
        when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
            0 -> {
                outboundDates1 = OutboundDates(
                        getSearchFlightViewModel().onwardSecondDateRanges,
                        getSearchFlightViewModel().onwardDateRange,
                        "range"

                )
            }
            1 -> {
                // monthYear must be set, or the !! throws. The request month is one more than the
                // value convertMonthStringToInt returns.
                outboundDates1 = OutboundDates(
                        null,
                        null,
                        "month",
                        Utils.convertMonthStringToInt(
                                getSearchFlightViewModel().monthYear!!.month
                        ) + 1
                )
            }
            2 -> {
                outboundDates1 = OutboundDates(
                        null,
                        null,
                        "anytime",
                        null

                )
            }
            else -> {
                // With no tab selected the position falls here. The !! on outboundDates1 in the
                // request below then throws, so signUp needs a selected tab.
                outboundDates1 = null
            }
        }
        when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
            0 -> {

                // The same duration fills both numeric slots. The unit loses one trailing "s", so
                // "weeks" becomes "week". The flag is true when tripDurationType contains "about"
                // in any case. tripDurationType must be non-null; setDepData passes true to
                // handleSignUpButton for this tab only when it is.
                inboundDates = InboundDates(
                        "trip_length",

                        null,
                        null,
                        getSearchFlightViewModel().tripDuration?.toInt(),
                        getSearchFlightViewModel().tripDuration?.toInt(),
                        getSearchFlightViewModel().tripDurationLength?.removeSuffix("s"),
                        getSearchFlightViewModel().tripDurationType!!.contains("about", true)
                )
            }
            1 -> {
                inboundDates = InboundDates(
                        "range",
                        getSearchFlightViewModel().returnSecondDateRanges,
                        getSearchFlightViewModel().returnDateRange

                )
            }
            2 -> {
                inboundDates = InboundDates(
                        "one_way"
                )
            }
            else -> {
                // A null here makes the inboundDates!! below throw, as on the departure side.
                inboundDates = null
            }
        }
        // Origin and destination must already be chosen. If either is null, the !! throws before
        // the request is sent.
        getSearchFlightViewModel().createSubscriptions(
                CreateSubscriptionRequest(
                        address = Address(
                                medium = AAIAppHelper.medium,
                                address = email
                        ),
                        cabin = AAIAppHelper.cabin,
                        cultureCode = AAIAppHelper.cultureCode,
                        destination = getSearchFlightViewModel().destination.value?.travelLocationCode!!,
                        origin = getSearchFlightViewModel().origin.value?.stationCode!!,
                        inboundDates = inboundDates!!,
                        outboundDates = outboundDates1!!,
                        partnerId = AAIAppHelper.partnerId,
                        subscriptionType = AAIAppHelper.smartAlertsApiKey,
                        triggerScenario = AAIAppHelper.triggerLabel
                )
        )
    }

    /**
     * Tabs are added in the order that signUp and setDepData read back by position: 0 date range,
     * 1 month, 2 anytime. Reordering these calls changes which request is built. A null viewPager
     * throws here.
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
     * This order fixes the return positions: 0 trip length, 1 date range, 2 one-way. The inbound
     * branches in signUp and setDepData depend on it.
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
     * Both screens write to the same txtDeparting view. The return block runs second, so if both
     * screens are visible its text wins.
     */
    fun setDepData() {
        binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
        if (binding.notiflyLayout.screenMid.visibility == View.VISIBLE) {
            when (binding.notiflyLayout.tabLayout.selectedTabPosition) {
                0 -> {
                    val yearMonth = if (getSearchFlightViewModel().onwardDateRange != null) {
                        getSearchFlightViewModel().onwardDateRange.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    val yearMonth2 = if (getSearchFlightViewModel().onwardSecondDateRanges != null) {
                        getSearchFlightViewModel().onwardSecondDateRanges.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    // Both ends of the range are needed. A missing date becomes an empty string,
                    // so a half-filled range shows "-" and passes false to handleNextButton.
                    if (yearMonth?.isNotEmpty() == true && yearMonth2.isNotEmpty() == true) {
                        binding.notiflyLayout.txtDeparting.text = "departing between $yearMonth and $yearMonth2"
                        handleNextButton(true)

                    } else {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    }


                }
                1 -> {
                    // A null or empty month counts as not chosen.
                    if (getSearchFlightViewModel().monthYear?.month.isNullOrEmpty()) {
                        binding.notiflyLayout.txtDeparting.text = "-"
                        handleNextButton(false)
                    } else {
                        binding.notiflyLayout.txtDeparting.text =
                                "departing in ${getSearchFlightViewModel().monthYear?.month}"
                        handleNextButton(true)
                    }
                }
                2 -> {
                    binding.notiflyLayout.txtDeparting.text = "departing anytime"
                    handleNextButton(true)
                }
            }
        }
        // The return summary always starts with departureFinalValue. Its branches drive
        // handleSignUpButton, while the departure branches drive handleNextButton.
        if (binding.notiflyLayout.screenMid1.visibility == View.VISIBLE) {

            when (binding.notiflyLayout.tabLayout1.selectedTabPosition) {
                0 -> {
                    // For example, with "About", 2 and "weeks" selected, this shows "<departure>,
                    // for about 2 weeks".
                    if (getSearchFlightViewModel().tripDurationType != null) {
                        binding.notiflyLayout.txtDeparting.text =
                                "${getSearchFlightViewModel().departureFinalValue}, for ${
                                    getSearchFlightViewModel().tripDurationType?.toLowerCase()
                                } ${getSearchFlightViewModel().tripDuration} ${getSearchFlightViewModel().tripDurationLength}"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = getSearchFlightViewModel().departureFinalValue
                        handleSignUpButton(false)
                    }

                }
                1 -> {
                    val yearMonth = if (getSearchFlightViewModel().returnDateRange != null) {
                        getSearchFlightViewModel().returnDateRange.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    val yearMonth2 = if (getSearchFlightViewModel().returnSecondDateRanges != null) {
                        getSearchFlightViewModel().returnSecondDateRanges.toString().let {
                            Utils.formatViewableRequestMonthFromString(
                                    it
                            )
                        }
                    } else {
                        ""
                    }
                    // The rule matches the departure range: both dates must format to non-empty
                    // text. Otherwise only the departure text is shown.
                    if (yearMonth?.isNotEmpty() == true && yearMonth2.isNotEmpty() == true) {
                        binding.notiflyLayout.txtDeparting.text =
                                "${getSearchFlightViewModel().departureFinalValue}, returning between $yearMonth and $yearMonth2"
                        handleSignUpButton(true)
                    } else {
                        binding.notiflyLayout.txtDeparting.text = getSearchFlightViewModel().departureFinalValue
                        handleSignUpButton(false)
                    }
                }
                2 -> {
                    binding.notiflyLayout.txtDeparting.text = "${getSearchFlightViewModel().departureFinalValue}, one-way"
                    handleSignUpButton(true)
                }
            }

        }
    }
}
