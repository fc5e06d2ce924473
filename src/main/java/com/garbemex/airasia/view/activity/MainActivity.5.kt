package com.garbemex.airasia.view.activity

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.model.utility.Utils

/**
 * Hosts the navigation graph and the drawer, and sets the shared toolbar, header and login block
 * to match whichever fragment is showing.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    val id: String = ""
    /**
     * Picks between the two checkInFragment layouts below. It is read each time that destination
     * is reached, not when the listener is registered.
     */
    var isTravel: Boolean = false

    // Sets the toolbar, header and login block visibility for each navigation destination.
    private fun setupNavigationListener() {
        // This try covers only looking up the NavController and registering the listener. The
        // lambda runs later on each navigation, so exceptions thrown inside it are not caught
        // here.
        try {
            // The Navigation library also calls the listener at once for the current destination,
            // if there is one. Each call to this method adds another listener. Views a branch does
            // not set keep whatever the previous destination left, so the result depends on where
            // the user came from.
            findNavController(R.id.fragment_nav_host).addOnDestinationChangedListener { _, destination, _ ->
                when (destination.id) {
                    R.id.addInfantFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // The login block exists twice, in drawer header 0 and in userBlock. Every
                        // branch that sets one sets the other to the same value.
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.chatBotFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // This listener only ever sets initiateCartClicked to true, never back to
                        // false.
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.checkInAddOnFragment -> {
                        // headerCheckIn is shown by the check-in and change-flight branches and
                        // hidden only by the else branch. Moving between those and a destination
                        // with its own branch leaves it as it was.
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // The selected tab gets add_ons_selector and the other gets
                        // fare_rectangle. checkInSeatViewerFragment applies the mirror image, with
                        // icons and text colours swapped to match.
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_active)
                        binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_inactive)
                        binding.appBar.content.textViewAddon.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.white
                            )
                        )
                        binding.appBar.content.textViewSeat.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.light_blue_00C1D4
                            )
                        )
                    }
                    // Unlike the check-in tabs, only the backgrounds change here. The tab icons
                    // and text colours keep whatever was last set.
                    R.id.changeFlightAddonFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.fare_rectangle)
                    }
                    R.id.changeFlightSeatViewerFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.add_ons_selector)
                    }
                    // Empty on purpose: matching here keeps this destination out of the else
                    // branch, so the toolbar and headers stay as the previous screen left them.
                    R.id.checkInConfirmationFragment -> {
                    }
                    R.id.checkInFragment -> {
                        // With isTravel set, groupHeader and imgToolbarLeft are left untouched.
                        // Without it, the header is shown and the left icon hidden.
                        if (isTravel) {
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        } else {
                            binding.appBar.content.groupHeader.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                        }
                        // Set on both paths, whatever isTravel is.
                        searchFlightViewModel.initiateCartClicked = true
                    }
                    R.id.checkInSeatViewerFragment -> {
                        binding.appBar.content.headerCheckIn.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.content.headerAddons.setBackgroundResource(R.drawable.fare_rectangle)
                        binding.appBar.content.headerSeat.setBackgroundResource(R.drawable.add_ons_selector)
                        binding.appBar.content.ivAddOns.setImageResource(R.drawable.ic_addons_inactive)
                        binding.appBar.content.imageViewSeat.setImageResource(R.drawable.ic_seat_active)
                        binding.appBar.content.textViewAddon.setTextColor(
                            ContextCompat.getColor(
                                this@MainActivity,
                                R.color.light_blue_00C1D4
                            )
                        )
                        binding.appBar.content.textViewSeat.setTextColor(ContextCompat.getColor(this@MainActivity, R.color.white))
                    }
                    R.id.exploreALLFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.flightStatusListFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                    }
                    R.id.fragmentFlightStatus -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.gstInvoiceFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.homeFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        // This shows the cart only for logged-in users, because the logged-out
                        // path below hides it again. The net result is logged in = visible, logged
                        // out = gone.
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.VISIBLE
                        // The login state is checked on every arrival at home, so a login or
                        // logout shows up on the next visit without re-registering.
                        if (Utils.isUserLoggedIn(this)) {
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                            binding.userBlock.loginBlock.visibility = View.GONE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        } else {
                            binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.VISIBLE
                            binding.userBlock.loginBlock.visibility = View.VISIBLE
                            binding.appBar.calendarCustom.txtUserName.visibility = View.VISIBLE
                            // The hamburger background is applied only when logged out. When
                            // logged in, the menu keeps whatever background it already had.
                            binding.appBar.calendarCustom.imgToolbarMenu.background =
                                getDrawable(R.drawable.hamburger)
                            // imgToolbarUser is hidden only on this path. When logged in, it keeps
                            // its previous state.
                            binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                            binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        }
                        // Runs after the visibility changes on both login paths.
                        makeHomeMenu()
                    }
                    // Only these three views are set. The name, user icon, divider and login
                    // blocks carry over from the previous destination.
                    R.id.infantDetailsFormFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                    }
                    R.id.manageFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
                        searchFlightViewModel.initiateCartClicked = true
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.multiCardUrlFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.pnrTripDetailsFragment -> {
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                        binding.appBar.calendarCustom.txtHeaderName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        // Unlike most branches, the menu icon stays visible here and gets the trip
                        // menu. The login blocks and user views are left as they were.
                        makeMyTripMenu()
                    }
                    R.id.safetyInfoFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.selectCancelJourneyFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.selectPassengersFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        if (Utils.isUserLoggedIn(this)) {
                            // The menu depends on the exact navIndicator string. Any other value,
                            // including null, leaves the menu icon's visibility unchanged.
                            if (manageViewModel.navIndicator.value == "FromManageBooking") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.VISIBLE
                                makeManageMenu()
                            } else if (manageViewModel.navIndicator.value == "FromCheckIn") {
                                binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                            }
                            // The cart is hidden only for logged-in users. When logged out, it
                            // keeps its previous state.
                            binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        } else {
                            binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        }
                    }
                    R.id.splitBookingConfirmationFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    R.id.splitBookingFragment -> {
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                    else -> {
                        // Every destination without its own branch falls back to this, including
                        // headerCheckIn. imgToolbarLeft, imgToolbarLogo and txtHeaderName are not
                        // touched, so they carry over.
                        binding.appBar.content.groupHeader.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarMenu.visibility = View.GONE
                        binding.appBar.content.headerCheckIn.visibility = View.GONE
                        binding.appBar.calendarCustom.txtUserName.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarUser.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarDivider.visibility = View.GONE
                        binding.appBar.calendarCustom.imgToolbarCart.visibility = View.GONE
                        binding.navView.getHeaderView(0).findViewById<LinearLayout>(R.id.login_block).visibility = View.GONE
                        binding.userBlock.loginBlock.visibility = View.GONE
                    }
                }
            }
        } catch (e: Exception) {
            // A failure here is only printed. The activity then runs with no destination listener,
            // and the toolbar keeps its layout defaults.
            e.printStackTrace()
        }
    }
}
