package com.garbemex.airasia.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.databinding.ActivityMainBinding
import com.garbemex.airasia.model.entity.AAIAppHelper
import com.garbemex.airasia.model.entity.loginSignup.RefreshTokenRequest
import com.garbemex.airasia.model.utility.AlertDialogUtil
import com.garbemex.airasia.model.utility.Utils

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    lateinit var binding: ActivityMainBinding
    private var performLogout: Boolean = false

    var dialog: Dialog? = null

    fun paymentBackDailog(msg: String) {
        AlertDialogUtil.alert(getString(R.string.app_full_name),
                msg, getString(R.string.ok_text), "",
                this@MainActivity,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        when (which) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                dialog.dismiss()
                                val shopIntent = Intent(this@MainActivity,
                                        MainActivity::class.java)
                                // NEW_TASK with CLEAR_TASK empties the task, so the fresh
                                // MainActivity is the only screen and Back cannot return to the
                                // abandoned flow.
                                shopIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(shopIntent)
                            }
                            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                        }
                    }
                }, false, 0)
    }


    fun checkinUserStatusDailog(msg: String) {
        // The negative label is empty, so only the OK button closes this dialog.
        AlertDialogUtil.alert(getString(R.string.app_full_name),
                msg, getString(R.string.ok_text), "",
                this@MainActivity, DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> dialog.dismiss()
                DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
            }
        }, false, 0)
    }

    fun logOut() {
        AAIAppHelper.setLoggedInEnabled(false)
        Utils.flushPreference()
        val txtLogin = findViewById<View>(R.id.txtUserName) as TextView
        txtLogin.text = resources.getString(R.string.login)
        // The flag is raised before the token refresh is requested.
        performLogout = true
        // The refresh is requested with an empty token after preferences are flushed.
        loginSignupViewModel.refreshToken(RefreshTokenRequest(""))
        val intent = Intent(this@MainActivity, LandingPageActivity::class.java)
        intent.putExtra("option", "logout")
        startActivity(intent)
        // Finishing here keeps MainActivity out of the back stack behind LandingPageActivity.
        finish()
    }

    private fun clearLocalData() {
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()

        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()

        val pax = bookingViewModel.getDetailedPassengers().value

        // This clears the held list in place; no new LiveData value is posted.
        pax?.clear()

    }

    private fun bookingInState() {

        // If any link in this chain is null, toString() yields the text "null", and that text is
        // what gets passed on.
        val anonymousToken: String = checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        manageViewModel.bookingInState(anonymousToken)

    }

    fun setTitleNav(title: String?) {
        val navView: NavigationView = binding.navView

        // The name is written to both the drawer header and userBlock so that the two always
        // match.
        val headerView = navView.getHeaderView(0)
        val txtPassengerName = headerView.findViewById<View>(R.id.txtPassengerName) as TextView
        binding.userBlock.txtPassengerName.text = title
        txtPassengerName.text = title
    }

    fun getToolBar(title: String, flag: Int = 0, backIcon: Boolean = true, isTia: Boolean = false, airasiaHeadeer: Boolean = false) {

        if (isTia) {
            // isTia hides the whole toolbar, and the back and logo settings below then have no
            // visible effect.
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.GONE
        } else {
            binding.appBar.calendarCustom.relativeLayoutToolbar.visibility = View.VISIBLE
        }


        if (backIcon) {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLeft.visibility = View.GONE
        }

        if (airasiaHeadeer) {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.VISIBLE
        } else {
            binding.appBar.calendarCustom.imgToolbarLogo.visibility = View.GONE
        }

        binding.appBar.calendarCustom.txtHeaderName.visibility = View.VISIBLE
        binding.appBar.calendarCustom.txtHeaderName.text = title
        // flag picks the back icon's action: 0 back, 1 restart home, 2 confirm data loss, 3 manage booking
        binding.appBar.calendarCustom.imgToolbarLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                if (flag == 0) {
                    Utils.hideSoftKeyboard(this@MainActivity)
                    onBackPressed()
                } else if (flag == 1) {
                    val shopIntent = Intent(this@MainActivity,
                            MainActivity::class.java)
                    shopIntent.flags = (
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(shopIntent)
                } else if (flag == 2) {
                    paymentBackDailog(getString(R.string.data_lost_message))
                } else if (flag == 3) {
                    deepLinkInManage()
                }

            }
        })

        // This reads the logo visibility set from airasiaHeadeer above, so it must stay after that
        // block; a logo header always reports "Home" whatever title is given.
        if (binding.appBar.calendarCustom.imgToolbarLogo.visibility == View.VISIBLE) {
            homeViewModel.setScreenTitle("Home")
        } else {
            homeViewModel.setScreenTitle(title)
        }

    }

    private fun deepLinkInManage() {

        manageViewModel.setManageChangesSaved(false)

        // The !! operators throw NullPointerException unless the PNR data, its record locator and
        // the primary contact's email are all loaded, so flag 3 is only usable after withPnrData
        // holds a booking.
        Utils.mmbRedirectionDialog(this@MainActivity as Activity,
                recordLocator = checkInViewModel.withPnrData.value?.data?.data?.recordLocator!!,
                emailAddress = checkInViewModel.withPnrData.value?.data?.data?.contacts?.p?.emailAddress!!)
    }

    fun setTransparentToolBarColor(color: Int) {
            // color is a color resource id, not an ARGB value.
            binding.appBar.calendarCustom.relativeLayoutToolbar.setBackgroundColor(resources.getColor(color))
    }

}
