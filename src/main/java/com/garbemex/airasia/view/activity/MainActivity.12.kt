package com.garbemex.airasia.view.activity

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.ItineraryViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import com.garbemex.airasia.viewModel.SearchViewModel
import java.util.HashMap

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each ViewModel keeps its Lazy as a separate field, so isInitialized() can be checked without
     * forcing creation. Default lazy is synchronized, so the factory runs at most once per field.
     */
    private val searchViewModelDelegate = lazy { finalViewModelFactory.create(SearchViewModel::class.java) }
    private val searchViewModel:SearchViewModel by  searchViewModelDelegate


    private val bookingViewModelDelegate = lazy {
        // The let argument is ignored; drawerLayout is read before the factory runs, and only the
        // created BookingViewModel is returned.
        drawerLayout.let {
            finalViewModelFactory.create(
                BookingViewModel::class.java)
        }
    }
    private val bookingViewModel by bookingViewModelDelegate

    private val homeViewModelDelegate = lazy { finalViewModelFactory.create(HomeViewModel::class.java) }
    internal val homeViewModel by  homeViewModelDelegate


    private val searchFlightViewModelDelegate = lazy { finalViewModelFactory.create(SearchFlightViewModel::class.java) }
    internal val searchFlightViewModel by  searchFlightViewModelDelegate


    private val checkInViewModelDelegate = lazy {
        drawerLayout.let {
            finalViewModelFactory.create(
                CheckInViewModel::class.java)
        }
    }
    internal val checkInViewModel by checkInViewModelDelegate


    private val manageViewModelDelegate = lazy { finalViewModelFactory.create(ManageViewModel::class.java) }
    private val manageViewModel by  manageViewModelDelegate


    private val loginSignupViewModelDelegate = lazy { finalViewModelFactory.create(LoginSignupViewModel::class.java) }
    internal val loginSignupViewModel by loginSignupViewModelDelegate


    private val itineraryViewModelDelegate = lazy {
        drawerLayout.let {
            finalViewModelFactory.create(
                ItineraryViewModel::class.java)
        }
    }
    internal val itineraryViewModel by itineraryViewModelDelegate


    private val abandonedCartViewModelDelegate = lazy {
        drawerLayout.let {
            finalViewModelFactory.create(
                AbandonedCartViewModel::class.java)
        }
    }
    private val abandonedCartViewModel by abandonedCartViewModelDelegate


    /**
     * Deferred so the repository receives the activity on first use rather than during field
     * initialisation.
     */
    private val cmsRepositoryDelegate = lazy {
        CmsRepository(this@MainActivity)
    }
    private val cmsRepository by cmsRepositoryDelegate



    /**
     * Maps menu item ids to titles from resources. The map is rebuilt on every call, so it needs a
     * context with resources available. aboutus and aboutUs are distinct ids with different
     * titles.
     */
    private fun addMenuTitle():HashMap<Int,String>{
        return hashMapOf(R.id.changeFlight to getString(R.string.change_flight),
            R.id.cancelBooking to getString(R.string.cancel_booking),
            R.id.changeSeat to getString(R.string.change_seat),
            R.id.updateGuests to getString(R.string.update_guest),
            R.id.addInfant to getString(R.string.add_infant),
            R.id.splitBooking to getString(R.string.split_booking),
            R.id.travelServices to getString(R.string.travel_services),
            R.id.account to getString(R.string.my_account),
            R.id.myOffer to getString(R.string.my_offers),
            R.id.bookings to getString(R.string.my_trip),
            R.id.feesCharges to getString(R.string.feesAndCharges),
            R.id.productService to getString(R.string.productAndServices),
            R.id.airportTerminal to getString(R.string.airportAndTerminals),
            R.id.cargoServices to getString(R.string.cargo_flights),
            R.id.charterFlights to getString(R.string.charter),
            R.id.quickLinks to getString(R.string.quick_links),
            R.id.travelCertificate to getString(R.string.travel_certificates),
            R.id.gstInvoice to getString(R.string.gst_invoice),
            R.id.customerService to getString(R.string.customer_service),
            R.id.faqs to getString(R.string.faq),
            R.id.tia to getString(R.string.chat_with_tia),
            R.id.support to getString(R.string.support),
            R.id.aboutus to getString(R.string.about_us),
            R.id.aboutUs to getString(R.string.who_we_are),
            R.id.sustainability to getString(R.string.sustainability),
            R.id.retroClaim to getString(R.string.retro_claim),
            R.id.advertiseWithUs to getString(R.string.advertise),
            R.id.rewards to getString(R.string.loyalty_program),
            R.id.covidInformation to getString(R.string.covid_information),
            R.id.stations to getString(R.string.stations),
            R.id.corporateGovernance to getString(R.string.corporateGov),
            R.id.career to getString(R.string.career_),
            R.id.tariffSheet to getString(R.string.tariff_sheet),
            R.id.tripCovid to getString(R.string.covid_guidelines),
            R.id.tripManage to getString(R.string.manage),
            R.id.tripItinerary to getString(R.string.itinerary),
            R.id.specialBookings to getString(R.string.special_bookings),
            R.id.smeBooking to getString(R.string.sme_booking))

    }

    /**
     * Rewrites the visible title of each top-level menu item from addMenuTitle(); despite the
     * name, only text is set here. Items without an action view, or without the expected TextView,
     * are skipped. An id missing from the map sets the text to null.
     */
    private fun resetAllMenuItemsTextColor(navigationView: NavigationView){
        for(i in 0 until navigationView.menu.size()){
            val item = navigationView.menu.getItem(i)
            when(item.itemId){
                // These ids are section headers, whose action view holds textMenuHeader instead of
                // textItemMenuHeader.
                R.id.travelServices,R.id.specialBookings,R.id.quickLinks,R.id.customerService,R.id.aboutus->{
                    // addMenuTitle() runs once per item here, so a full pass builds the 38-entry
                    // map once for every menu item.
                    item.actionView?.findViewById<TextView>(R.id.textMenuHeader)?.text = addMenuTitle()[item.itemId]

                }
                else->{
                    item.actionView?.findViewById<TextView>(R.id.textItemMenuHeader)?.text = addMenuTitle()[item.itemId]
                }
            }
        }

    }
}
