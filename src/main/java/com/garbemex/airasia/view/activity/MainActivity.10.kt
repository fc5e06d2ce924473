package com.garbemex.airasia.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Utils
import java.util.Calendar

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var binding: ActivityMainBinding

    private fun makeManageMenu() {

        val headerView = binding.navView.getHeaderView(0)
        headerView.visibility = View.GONE

        val withPnrDataResource = checkInViewModel.withPnrData.value
        // Only the first fare of the first segment of the first journey decides the fare class.
        // The lists are assumed non-empty, because the safe calls guard only against null, not
        // against a missing index.
        val fareClass = withPnrDataResource?.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
        // An "FS" fare hides change-flight. A null fare class leaves it visible.
        if(fareClass == "FS") {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false)
        } else {
            binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, true)
        }
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, true)
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, true)
        // A missing passenger list counts as empty, so split booking stays hidden.
        val detailedPassengers = checkInViewModel.detailedPassengers.value ?: emptyList()
        // Only these four types count toward splitting. Any other type, such as infants, is left
        // out.
        val adultsPassengerDetails = detailedPassengers
            .filter { details ->
                details.passengerType == PassengerType.ADULT ||
                        details.passengerType == PassengerType.DOCTORNURSES ||
                        details.passengerType == PassengerType.SENIORCITIZEN ||
                        details.passengerType == PassengerType.STUDENT
            }
        // Splitting needs at least two qualifying passengers, for example one adult and one
        // student.
        val showSplitBooking = adultsPassengerDetails
            .size >= 2
        if(showSplitBooking) {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false)
        }
        // Manage mode shows only the booking groups, so every general-navigation group is turned
        // off.
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)

        val checkedInErrorFwd = validateForwardCheckedInStatus()
        // The return check runs only when the forward check returns no errors.
        val checkedInError = checkedInErrorFwd.isNotEmpty() || validateReturnCheckedInStatus().isNotEmpty()

        var updateGuests = false

        // Guests can only be updated when nobody is checked in and the first journey has not departed yet
        if(!checkedInError) {
            val departure = withPnrDataResource?.data?.data?.journeys?.get(0)?.designator?.departure ?: ""
            val departureDate = Utils.parseISODate(departure)
            val currentDate = Calendar.getInstance().time
            // The comparison includes time of day. A departure exactly equal to now still counts
            // as not departed.
            updateGuests = departureDate >= currentDate
        }

        // Update-guests and add-infant are always shown or hidden together.
        if(updateGuests) {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, true)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, true)
        } else {
            binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false)
            binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false)
        }
    }

}
