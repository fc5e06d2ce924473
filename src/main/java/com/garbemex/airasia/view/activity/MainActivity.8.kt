package com.garbemex.airasia.view.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.utility.Utils

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var binding: ActivityMainBinding;

    // Navigation drawer setup: hides or shows menu groups and the header's passenger name
    // depending on login and loyalty state.
    fun makeHomeMenu() {
        // Booking-specific groups and the login group are hidden on the home menu whatever the
        // login state.
        binding.navView.menu.setGroupVisible(R.id.tripCovidGroup, false);
        binding.navView.menu.setGroupVisible(R.id.tripItineraryGroup, false);
        binding.navView.menu.setGroupVisible(R.id.tripManageGroup, false);
        binding.navView.menu.setGroupVisible(R.id.changeFlightGroup, false);
        binding.navView.menu.setGroupVisible(R.id.cancelBookingGroup, false);
        binding.navView.menu.setGroupVisible(R.id.changeSeatGroup, false);
        binding.navView.menu.setGroupVisible(R.id.updateGuestsGroup, false);
        binding.navView.menu.setGroupVisible(R.id.addInfantGroup, false);
        binding.navView.menu.setGroupVisible(R.id.splitBookingGroup, false);
        binding.navView.menu.setGroupVisible(R.id.loginGroup, false);

        binding.navView.menu.setGroupVisible(R.id.gstInvoiceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.careersGroup, true);
        binding.navView.menu.setGroupVisible(R.id.aboutUsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.supportGroup, true);
        binding.navView.menu.setGroupVisible(R.id.covidInformationGroup, false);

        // Only the exact stored value "Y" counts as a loyal customer. A missing or differently
        // cased value hides retro claims. Rewards stay visible either way.
        if (Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, true);
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true);
        } else {
            binding.navView.menu.setGroupVisible(R.id.retroClaimGroup, false);
            binding.navView.menu.setGroupVisible(R.id.rewardsGroup, true);
        }
        binding.navView.menu.setGroupVisible(R.id.airportTerminalGroup, true);
        binding.navView.menu.setGroupVisible(R.id.productServiceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.faqsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.chatWithTiaGroup, true);
        binding.navView.menu.setGroupVisible(R.id.cargoServicesGroup, true);
        binding.navView.menu.setGroupVisible(R.id.corporateGovernanceGroup, true);
        binding.navView.menu.setGroupVisible(R.id.smeBookingGroup, true);
        binding.navView.menu.setGroupVisible(R.id.travelCertificateGroup, true);
        binding.navView.menu.setGroupVisible(R.id.charterFlightsGroup, true);
        binding.navView.menu.setGroupVisible(R.id.footerGroup, true);
        binding.navView.menu.setGroupVisible(R.id.sustainabilityGroup, true);
        binding.navView.menu.setGroupVisible(R.id.currencyGroup, true);

        // Assumes the drawer has a header at index 0. Without one, the calls on headerView below
        // fail at run time.
        val headerView = binding.navView.getHeaderView(0);
        if (Utils.isUserLoggedIn(this)) {
            binding.navView.menu.setGroupVisible(R.id.accountGroup, true);
            binding.navView.menu.setGroupVisible(R.id.offerGroup, true);
            binding.navView.menu.setGroupVisible(R.id.bookingsGroup, true);
            binding.navView.menu.setGroupVisible(R.id.logOutGroup, true);


            // The header is shown in both branches, so it is visible after every call.
            headerView.setVisibility(View.VISIBLE);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setVisibility(View.VISIBLE);

            binding.userBlock.txtPassengerName.setVisibility(View.VISIBLE);

            // The stored first name is decrypted before display. The drawer header and the user
            // block always show the same text.
            val userFirstName = Utils.getDecryptedString(this, AAIAppHelper.USER_FIRST_NAME);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setText(userFirstName);
            binding.userBlock.txtPassengerName.setText(userFirstName);
        } else {
            headerView.findViewById<TextView>(R.id.txtPassengerName).setVisibility(View.VISIBLE);
            headerView.findViewById<TextView>(R.id.txtPassengerName).setText(getString(R.string.guest_name));
            binding.userBlock.txtPassengerName.setText(getString(R.string.guest_name));
            // Logged-out users get individual items hidden rather than whole groups, so the other
            // entries in those groups still show. The logged-in branch only sets group visibility
            // and never shows these items again.
            binding.navView.menu.findItem(R.id.travelCertificate).setVisible(false);
            binding.navView.menu.findItem(R.id.gstInvoice).setVisible(false);
            binding.navView.menu.findItem(R.id.retroClaim).setVisible(false);
            binding.navView.menu.findItem(R.id.account).setVisible(false);
            binding.navView.menu.findItem(R.id.bookings).setVisible(false);
            binding.navView.menu.findItem(R.id.logOut).setVisible(false);
            binding.navView.getHeaderView(0).setVisibility(View.VISIBLE);
        }
    }
}
