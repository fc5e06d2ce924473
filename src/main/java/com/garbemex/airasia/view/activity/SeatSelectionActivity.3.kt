package com.garbemex.airasia.view.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.entity.smartAlerts.Address
import com.garbemex.airasia.model.entity.smartAlerts.CreateSubscriptionRequest
import com.garbemex.airasia.model.entity.smartAlerts.InboundDates
import com.garbemex.airasia.model.entity.smartAlerts.OutboundDates
import com.garbemex.airasia.model.utility.JourneyType
import com.garbemex.airasia.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Locale

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    private lateinit var binding: ActivityBookingSeatSelectionBinding
    /**
     * The weekday comes first and is followed by the only comma, so splitting a formatted date on
     * "," gives the weekday name at index 0 and the "dd MMM yyyy" part at index 1. The fixed
     * English locale keeps the month and day names the same on every device.
     */
    private val dateFormatter = SimpleDateFormat("EEE,dd MMM yyyy", Locale.ENGLISH)

    // Wires up the buttons of the NotiFly panel and moves between its screens.
    private fun setupAlertsListener() {
        binding.notiflyButton.setOnClickListener {

            getToolBar("NotiFly")
            binding.notiflyLayout.root.visibility = View.VISIBLE
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.npsFeedbackButton.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE

            // For any other journey type, txtDeparting keeps whatever text it already held.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    // If the start date has not been set, the !! throws and the click crashes.
                    val list = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text = "Departing " + list[1].trim()
                }
                JourneyType.ROUND_TRIP -> {
                    val list = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    // A round trip also needs a return date, or the !! here throws.
                    val list1 = dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + list[1].trim() + ", Returning " + list1[1].trim()
                }
                else -> {
                    //Nothing to do
                }
            }
            handleUIBackground()
        }

        binding.notiflyLayout.buttonChangeDates.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            // Either failed check shows the snackbar and leaves the panel on the current screen.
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

            // Whatever txtDeparting holds is later saved by buttonNext and buttonNext1. After this
            // line that is "-", unless Back has filled it in again.
            binding.notiflyLayout.txtDeparting.text = "-"
        }
        binding.notiflyLayout.buttonSignUp.setOnClickListener {
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            if (!Utils.validateEmail(emailAddress.toString()) || emailAddress.isNullOrBlank()) {
                Utils.showSnackbar(this, "Please enter valid Email ID")
                return@setOnClickListener
            }
            // A missing destination, origin or start date throws NullPointerException here, and
            // nothing is sent.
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
        binding.notiflyLayout.buttonOk.setOnClickListener {
            // OK runs the same handler as the toolbar's left icon.
            binding.guestToolBar.imgToolbarLeft.performClick()
        }
        binding.notiflyLayout.buttonBack.setOnClickListener {
            //second screen navigation
            binding.notiflyLayout.screenStart.visibility = View.VISIBLE
            binding.notiflyLayout.txtDeparting.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            // This uses the same text as when the panel opens, so going back shows the dates
            // again.
            when (searchFlightViewModel.journeyType.value) {
                JourneyType.ONE_WAY -> {
                    val list = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text = "Departing " + list[1].trim()
                }
                JourneyType.ROUND_TRIP -> {
                    val list = dateFormatter.format(searchFlightViewModel.getStartDate().value?.time!!)
                        .split(",")
                    val list1 = dateFormatter.format(searchFlightViewModel.getReturnDate().value?.time!!)
                        .split(",")
                    binding.notiflyLayout.txtDeparting.text =
                        "Departing " + list[1].trim() + ", Returning " + list1[1].trim()
                }
                else -> {
                    //Nothing to do
                }
            }
        }
        binding.notiflyLayout.buttonNext.setOnClickListener {
            //First screen navigation
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid1.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
            // This saves the text currently in txtDeparting, which is hidden on this screen.
            searchFlightViewModel.setDepartureFinalValue(binding.notiflyLayout.txtDeparting.text.toString())
        }
        binding.notiflyLayout.buttonBack1.setOnClickListener {
            //Second screen navigation
            binding.notiflyLayout.screenStart.visibility = View.GONE
            binding.notiflyLayout.txtDeparting.visibility = View.GONE
            binding.notiflyLayout.screenMid.visibility = View.VISIBLE
            binding.notiflyLayout.screenMid1.visibility = View.GONE
            binding.notiflyLayout.screenEnd.visibility = View.GONE
            binding.notiflyButton.visibility = View.GONE
        }
        binding.notiflyLayout.buttonNext1.setOnClickListener {
            //Second screen navigation
            val emailAddress = binding.notiflyLayout.editTextEmailAddress.text
            signUp(emailAddress.toString())
            // This runs even when signUp rejected the email and returned early.
            searchFlightViewModel.setReturnFinalValue(binding.notiflyLayout.txtDeparting.text.toString())

        }
    }
    /**
     * This checks the email, shows only the end screen, and then triggers the toolbar's left icon.
     */
    private fun signUp(email: String) {
        if (!Utils.validateEmail(email) || email.isNullOrBlank()) {
            Utils.showSnackbar(this, "Please enter valid Email ID")
            return
        }

        //Current screen: Second screen
        binding.notiflyLayout.screenStart.visibility = View.GONE
        binding.notiflyLayout.txtDeparting.visibility = View.GONE
        binding.notiflyLayout.screenMid.visibility = View.GONE
        binding.notiflyLayout.screenMid1.visibility = View.GONE
        binding.notiflyLayout.screenEnd.visibility = View.VISIBLE
        binding.notiflyButton.visibility = View.GONE
        // The left-icon handler runs right away, straight after screenEnd is made visible.
        binding.guestToolBar.imgToolbarLeft.performClick()
    }
}
