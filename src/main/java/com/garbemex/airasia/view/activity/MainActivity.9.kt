package com.garbemex.airasia.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Must be assigned before makeMyTripMenu runs; reading a lateinit property early throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding

    /**
     * Sets the drawer to trip mode. Every group is set explicitly, so the result does not depend
     * on what was visible before, and repeated calls give the same menu. Only tripItineraryGroup
     * and tripManageGroup end up shown.
     */
    private fun makeMyTripMenu() {
        // Only the first header view is hidden; any later headers keep their visibility.
        binding.navView.getHeaderView(0).visibility = View.GONE

        // A group missing from this list keeps its current visibility, so a new menu group must be
        // added here to stay hidden in trip mode.
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, false)
        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.stationsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false)
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tariffSheetGroup, false)
        binding.navView.menu.setGroupVisible(R.id.feesChargesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, false)
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, false)
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, false)
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, false)
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, false)
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.supportGroup, false)
        binding.navView.menu.setGroupVisible(R.id.accountGroup, false)
        binding.navView.menu.setGroupVisible(R.id.offerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, false)
        binding.navView.menu.setGroupVisible(R.id.bookingsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.careersGroup, false)
        binding.navView.menu.setGroupVisible(R.id.advertiseWithUsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, false)
        binding.navView.menu.setGroupVisible(R.id.logOutGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, true)
        binding.navView.menu.setGroupVisible(R.id.rewardsGroup, false)

        //hide footer and sustainability groups, show trip manage group
        binding.navView.menu.setGroupVisible(R.id.footerGroup, false)
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, false)
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, true)
    }

}
