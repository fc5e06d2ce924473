package com.garbemex.airasia.view.activity

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.navArgs
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityBookingSeatSelectionBinding
import com.garbemex.airasia.model.entity.OnSeatSelected
import com.garbemex.airasia.model.repository.CmsRepository
import com.garbemex.airasia.viewModel.AbandonedCartViewModel
import com.garbemex.airasia.viewModel.BookingViewModel
import com.garbemex.airasia.viewModel.CheckInViewModel
import com.garbemex.airasia.viewModel.HomeViewModel
import com.garbemex.airasia.viewModel.LoginSignupViewModel
import com.garbemex.airasia.viewModel.ManageViewModel
import com.garbemex.airasia.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject

class SeatSelectionActivity : AppCompatActivity(), OnSeatSelected {

    val args: SeatSelectionActivityArgs by navArgs()

    lateinit var binding: ActivityBookingSeatSelectionBinding

    //region ViewModel
    val bookingViewModel: BookingViewModel by viewModels()
    /**
     * viewModels() scopes each of these to this activity, so they survive configuration changes.
     */
    private val searchFlightViewModel: SearchFlightViewModel by viewModels()
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val cmsRepository: CmsRepository by inject()
    private val checkInViewModel: CheckInViewModel by viewModels()
    private val manageViewModel: ManageViewModel by viewModels()
    private val loginSignupViewModel: LoginSignupViewModel by viewModels()
    // endregion - ViewModel

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val seatPrice: Double = 0.0,
        val passengerType: String
    )


    /**
     * Declared as a nested class rather than inner, so instances can be created without an
     * activity and hold no reference to it.
     */
    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String
    )

    fun dialogCallBack(count: Int) {}

    /**
     *  Handle Next button
     * */

    private fun handleNextButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            // Tint, isEnabled and isClickable are always set together, so the button never looks
            // active while it ignores taps.
            binding.notiflyLayout.buttonNext.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                isEnabled = true
                isClickable = true
            }
        } else {
            binding.notiflyLayout.buttonNext.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.tintRed)
                isEnabled = false
                isClickable = false
            }
        }
    }

    /**
     *  Handle SignUp button
     * */

    private fun handleSignUpButton(isUIEnabled: Boolean) {
        if (isUIEnabled) {
            // Same red or tintRed scheme as handleNextButton, so both overlay buttons show their
            // state the same way.
            binding.notiflyLayout.buttonNext1.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.red)
                isEnabled = true
                isClickable = true
            }

        } else {
            binding.notiflyLayout.buttonNext1.apply {
                backgroundTintList = ContextCompat.getColorStateList(context, R.color.tintRed)
                isEnabled = false
                isClickable = false
            }
        }

    }

    /**
     *  Handle Feedback, Button, Scroll
     * */

    private fun handleUIBackground() {

        // While the notiflyLayout overlay is visible, the feedback button, submit button and
        // scroll content behind it are disabled so only the overlay takes input. Hiding it
        // re-enables all three.
        if (binding.notiflyLayout.root.visibility == View.VISIBLE) {
            binding.npsFeedbackButton.apply {
                isEnabled = false
                isClickable = false
            }
            binding.btnSubmit.apply {
                isEnabled = false
                isClickable = false
            }
            binding.scrollView.enableDisableViewGroup(false)
        } else {
            binding.npsFeedbackButton.apply {
                isEnabled = true
                isClickable = true
            }
            binding.btnSubmit.apply {
                isEnabled = true
                isClickable = true
            }
            binding.scrollView.enableDisableViewGroup(true)
        }
    }

    /**
     *  Recursively enables or disables all children of the view group
     * */

    private fun ViewGroup.enableDisableViewGroup(enabled: Boolean) {
        // Only descendants are changed: the group's own enabled state is left as it is, and only
        // isEnabled is set, not isClickable.
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val view = this.getChildAt(i)
            view.isEnabled = enabled
            if (view is ViewGroup) {
                // Recurses into nested groups so that deeply nested inputs are covered too. Depth
                // is bounded by the view hierarchy.
                view.enableDisableViewGroup(enabled)
            }
        }
    }
}
