package com.garbemex.airasia.view.activity

import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.PassengerDetails
import com.garbemex.airasia.model.entity.WheelChairSSRSAvailRequestWrapper
import com.garbemex.airasia.model.utility.NavigationPath
import com.garbemex.airasia.model.utility.PassengerType
import com.garbemex.airasia.model.utility.Utils
import com.garbemex.airasia.view.utils.openPdfInViewer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var binding: ActivityMainBinding
    private lateinit var bottomNavigationView: BottomNavigationView
    /**
     * Only set to true here, by the travelCertificate item. Nothing in this listener sets it back
     * to false.
     */
    private var isTravel = false

    // Routes a selected drawer item to its screen, web page or manage-booking flow.
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Set for every item, including logOut and the items that only open a PDF.
        searchFlightViewModel.initiateCartClicked = true
        // Starts at 0 on every call. Only the update-guests, change-flight and cancel-booking
        // branches add to it, and it counts passengers the first segment does not report with a
        // liftStatus of 0.
        var isValidAdult = 0
        when (menuItem.itemId) {
            R.id.currencyConverter -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCurrencyCodeFragment)
            }

            R.id.aboutUs -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/about-us"
                homeViewModel.webViewTitle = getString(R.string.who_we_are)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.sustainability -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/sustainability"
                homeViewModel.webViewTitle = getString(R.string.sustainability)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.advertiseWithUs -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/advertise-with-us-mb"
                homeViewModel.webViewTitle = getString(R.string.advertise)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.corporateGovernance -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/leadership-governance"
                homeViewModel.webViewTitle = getString(R.string.corporateGov)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.career -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/careers"
                homeViewModel.webViewTitle = getString(R.string.career_)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.cargoServices -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/cargo-services"
                homeViewModel.webViewTitle = getString(R.string.cargo_flights)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.charterFlights -> {
                homeViewModel.webUrl =
                    AAIAppHelper.cmsBaseUrl + "/book-and-manage/charter-services"
                homeViewModel.webViewTitle = getString(R.string.charter)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.smeBooking -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/book-and-manage/sme-booking"
                homeViewModel.webViewTitle = getString(R.string.sme_booking)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.airportTerminal -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/where-we-fly/airports"
                homeViewModel.webViewTitle = getString(R.string.airportTerminals)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.stations -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/stations-mb"
                homeViewModel.webViewTitle = getString(R.string.station)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.productService -> {
                val loyalCustomer: String? = Utils.getString(this, AAIAppHelper.LOYAL_CUSTOMER)
                val newText: String? = loyalCustomer?.uppercase()
                val loyaltyCustomerStatus: String = newText ?: ""
                homeViewModel.webUrl = if (loyaltyCustomerStatus == "Y") {
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                } else {
                    AAIAppHelper.cmsBaseUrl + "/products-and-services"
                }
                homeViewModel.webViewTitle = getString(R.string.productServices)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.rewards -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/loyalty"
                homeViewModel.webViewTitle = getString(R.string.loyalty_program)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tariffSheet -> {
                val pdfUrl =
                    AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/example-air/static-asset/tariff/ExampleAir_Tariff.pdf"
                homeViewModel.webUrl = pdfUrl

                // The PDF opens in a viewer and nothing is navigated. webUrl and the title are
                // still stored on homeViewModel.
                openPdfInViewer(this, pdfUrl)
                homeViewModel.webViewTitle = getString(R.string.tariffsheet)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.feesCharges -> {
                val pdfUrl =
                    AAIAppHelper.cmsBaseUrl + "/appBar.content/dam/example-air/static-asset/tariff/Example-Air-Fees-and-Charges.pdf"
                homeViewModel.webUrl = pdfUrl
                openPdfInViewer(this, pdfUrl)
                homeViewModel.webViewTitle = getString(R.string.feesAndCharges)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.travelCertificate -> {
                // isTravel and the hidden bottom bar apply before checkInFragment opens. The
                // "CurrentPage" argument is what marks this entry as the travel-certificate route
                // into the shared check-in screen.
                isTravel = true
                binding.appBar.content.bottomNavigationView.visibility = View.GONE
                val bundle = bundleOf("CurrentPage" to "Travel")
                findNavController(R.id.fragment_nav_host).navigate(R.id.checkInFragment, bundle)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tripCovid -> {
                // Loads the same FAQ URL as the faqs item; only the title differs.
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webViewTitle = getString(R.string.covid)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.faqs -> {
                homeViewModel.webUrl = AAIAppHelper.cmsBaseUrl + "/support/faqs"
                homeViewModel.webViewTitle = getString(R.string.faq)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.covidInformation -> {
                homeViewModel.webUrl =
                    AAIAppHelper.cmsBaseUrl + "/covid-information-mb/flying-safe-with-example-air-mb"
                homeViewModel.webViewTitle = getString(R.string.covid_information)
                findNavController(R.id.fragment_nav_host).navigate(R.id.multiCardUrlFragment)
                binding.drawerLayout.closeDrawer(GravityCompat.END)
            }

            R.id.tripItinerary -> {
                // Runs detached from the activity's lifecycle. The drawer closes without waiting
                // for the booking trip to load.
                GlobalScope.launch {
                    getBookingTrip()
                }
            }

            R.id.tripManage -> {
                loginSignupViewModel.navIndicator = "tripManage"
                // Setting the selected item runs the bottom navigation's item-selected listener.
                // navIndicator is set first so that handling can see "tripManage".
                binding.appBar.content.bottomNavigationView.selectedItemId = R.id.manageFragment
            }

            R.id.updateGuests -> {
                bookingInState()
                // The wheelchair SSR request is posted before the checked-in gate, so it is sent
                // even when the dialog blocks the flow.
                manageViewModel.postWheelchairSsrKey(
                    WheelChairSSRSAvailRequestWrapper(checkInViewModel.navToken)
                )
                manageViewModel.flowNavIndicator = NavigationPath.UPDATE_GUEST
                // With no PNR data loaded the count stays 0, so the flow goes ahead without the
                // checked-in dialog.
                if (checkInViewModel.withPnrData.value != null) {
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (i in it) {
                            // Only the first segment of the first journey is checked. A passenger
                            // with no entry there gives null, and null != 0, so that passenger is
                            // counted too and blocks the flow.
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    i.passengerKey
                                )?.liftStatus != 0
                            ) {
                                isValidAdult++
                            }
                        }
                    }
                }
                // One counted passenger is enough to show the dialog instead of navigating. With
                // three passengers where one has a non-zero liftStatus, the count is 1 and the
                // flow stops here.
                if (isValidAdult != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    // These actions start from selectPassengersFragment, so this controller's
                    // current destination must be that fragment, or Navigation throws
                    // IllegalArgumentException.
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_updateContactDetailsFragment)
                }
            }

            R.id.changeFlight -> {
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CHANGE_FLIGHT
                if (checkInViewModel.withPnrData.value != null) {
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (i in it) {
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    i.passengerKey
                                )?.liftStatus != 0
                            ) {
                                isValidAdult++
                            }
                        }
                    }
                }
                if (isValidAdult != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    // Change flight uses the same action as cancel booking. The flowNavIndicator
                    // set above is all that tells the two flows apart, so it must be set before
                    // navigating.
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
                }
            }

            R.id.cancelBooking -> {
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CANCEL_BOOKING
                if (checkInViewModel.withPnrData.value != null) {
                    checkInViewModel.withPnrData.value?.data?.data?.passengers?.let {
                        for (i in it) {
                            if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                                    0
                                )?.passengerSegment?.get(
                                    i.passengerKey
                                )?.liftStatus != 0
                            ) {
                                isValidAdult++
                            }
                        }
                    }
                }
                if (isValidAdult != 0) {
                    val message =
                        getString(R.string.restriction_checkin_msg)
                    Utils.commonDialogue(this, "Checked in already?", message)
                } else {
                    findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_selectCancelJourneyFragment)
                }
            }

            R.id.changeSeat -> {
                bookingInState()
                manageViewModel.flowNavIndicator = NavigationPath.CHANGE_SEAT
                findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_manageSeatViewerFragment)
            }

            R.id.bookings -> {
                try {
                    // Called in place here, unlike the tripItinerary branch. Any exception is only
                    // printed, so bookingsFragment still opens.
                    getBookingTrip()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                findNavController(R.id.fragment_nav_host).navigate(R.id.bookingsFragment)
            }

            R.id.splitBooking -> {
                var resultPassenger: List<PassengerDetails>? = null
                var productClass = ""
                if (checkInViewModel.detailedPassengers.value != null) {
                    // Only these four types count toward a split. One adult and one infant gives a
                    // size of 1 and the snackbar. Two students give a size of 2 and the split is
                    // allowed.
                    resultPassenger = checkInViewModel.detailedPassengers.value!!.filter {
                        it.passengerType == PassengerType.ADULT ||
                                it.passengerType == PassengerType.DOCTORNURSES ||
                                it.passengerType == PassengerType.SENIORCITIZEN ||
                                it.passengerType == PassengerType.STUDENT
                    }
                }
                if (checkInViewModel.withPnrData.value != null) {
                    productClass =
                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(
                            0
                        )?.fares?.get(0)?.productClass.toString()
                }
                // At least two such passengers are needed. A null list counts as 0.
                if ((resultPassenger?.size ?: 0) >= 2) {
                    // The booking state and flowNavIndicator are set even when an "FM" fare then
                    // blocks the split with the dialog.
                    bookingInState()
                    manageViewModel.flowNavIndicator = NavigationPath.SPLIT_BOOKING
                    if (productClass == "FM") {
                        val message =
                            getString(R.string.restriction_split_msg)
                        checkinUserStatusDailog(message)
                    } else {
                        findNavController(R.id.selectPassengersLayout).navigate(R.id.action_selectPassengersFragment_to_splitBookingFragment)
                    }
                } else {
                    Utils.showSnackbar(this, "Cannot split requested PNR")
                }
            }

            R.id.account -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.accountFragment)
            }

            R.id.addInfant -> {
                // An infant needs at least one entry in associatedAdultList. Otherwise a snackbar
                // is shown and nothing is created.
                if (checkInViewModel.associatedAdultList.size != 0) {
                    manageViewModel.flowNavIndicator = NavigationPath.ADD_INFANT
                    // A new infant is created before the add-infant screen opens, so that screen
                    // starts with a fresh entry.
                    checkInViewModel.createNewInfant()
                    findNavController(R.id.fragment_nav_host).navigate(R.id.addInfantFragment)
                } else {
                    Utils.showSnackbar(this, "Cannot Add Infant")
                }
            }

            R.id.gstInvoice -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.gstInvoiceFragment)
            }

            R.id.retroClaim -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.retroClaimFragment)
            }

            R.id.support -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.guestSupportFragment)
            }

            R.id.tia -> {
                // The chat screen shows the header group without the toolbar menu, user, divider
                // and cart icons. Both login blocks are hidden before navigating.
                binding.appBar.content.groupHeader.visibility = View.VISIBLE
                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                searchFlightViewModel.initiateCartClicked = true
                binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility =
                    View.GONE
                binding.userBlock.loginBlock.visibility = View.GONE
                findNavController(R.id.fragment_nav_host).navigate(R.id.chatBotFragment)
            }

            R.id.myOffer -> {
                findNavController(R.id.fragment_nav_host).navigate(R.id.exploreALLFragment)
            }

            R.id.logOut -> {
                // Local data is cleared before logOut() runs.
                clearLocalData()
                logOut()
            }
        }
        // Runs after every branch, so items that do not close the drawer themselves, such as
        // account or logOut, still dismiss it.
        binding.drawerLayout.closeDrawer(GravityCompat.END)
        // Returning true marks the drawer item as handled and shows it as selected, even when a
        // branch only showed a dialog or snackbar.
        return true
    }
}
