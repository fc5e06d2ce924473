package com.garbemex.airasia.view.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.navigation.NavigationView
import com.garbemex.airasia.R
import com.garbemex.airasia.model.entity.loginSignup.FetchCustomerResponseV3
import com.garbemex.airasia.model.utility.Resource
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var dialog: Dialog

    private fun showDialog() {
        if (!::dialog.isInitialized) return
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The transparent background and cleared dim flag let only the progress layout show over
        // the activity.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.show()
    }

    private fun hideDialog() {
        // Reading a lateinit property before assignment throws
        // UninitializedPropertyAccessException, so dismiss only runs once the dialog exists.
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    private fun personApi() {
        var fetchCustomerResponseV3: FetchCustomerResponseV3? = null
        // When the LiveData value is null or not a Resource, fetchCustomerResponseV3 stays null
        // and the coroutine receives null.
        when(val apiResponse = loginSignupViewModel.fetchCustomerResponseV3().value){
            is Resource -> {
                // A null data passes this cast as null, but data of any other type throws
                // ClassCastException here.
                fetchCustomerResponseV3 = apiResponse.data as FetchCustomerResponseV3?
            }
        }

        var df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val gmt = TimeZone.getDefault()


        df.timeZone = gmt
        df.format(Date())

        // Same moment one year ahead
        val c2 = Calendar.getInstance()
        c2.set(Calendar.YEAR, c2[Calendar.YEAR] + 1)
        df=SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        df.format(c2.time)
        // The response is read once on the calling thread, so the coroutine works on that
        // snapshot. GlobalScope is not tied to this activity's lifecycle, and the coroutine holds
        // this@MainActivity until it finishes.
        GlobalScope.launch {
            personApiCoroutine(this@MainActivity,fetchCustomerResponseV3)
        }
    }

    private fun updateProfile() {
        var fetchCustomerResponseV3: FetchCustomerResponseV3? = null
        when(val apiResponse = loginSignupViewModel.fetchCustomerResponseV3().value){
            is Resource -> {
                fetchCustomerResponseV3 = apiResponse.data as FetchCustomerResponseV3?
            }
        }


        GlobalScope.launch {
            updateProfileCoroutine(this@MainActivity,fetchCustomerResponseV3)
        }


    }

}
