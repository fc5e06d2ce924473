/*
 * Shared helpers for the screens: preference storage, plain or encrypted through CryptoManager; a
 * loader that uses the screen's own view or falls back to one progress dialog; dialogs, snackbars
 * and keyboard hiding; and date, price and HTML formatting. The object keeps state across
 * activities: the preferences last opened, the loader dialog and the selected flight number.
 * Preferences are always opened from the application context, so every activity reads what another
 * wrote.
 */
package com.garbemex.airasia.model.utility

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.garbemex.airasia.R
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.garbemex.airasia.model.entity.AAIAppHelper

object Utils {

    private const val PREFERENCES = "AAIPreferences"

    /** The app's preferences, last opened through a context; flushPreference clears these. */
    private var preferences: SharedPreferences? = null

    private var loaderDialog: Dialog? = null

    /**
     * Every access reopens the file by name and caches the result for flushPreference; the system
     * keeps one instance per name, so reopening costs little.
     */
    private fun preferences(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .also { preferences = it }

    fun getString(context: Context, key: String): String? = preferences(context).getString(key, null)

    fun putString(context: Context, key: String, value: String?) {
        // apply writes to disk in the background, and a null value removes the key.
        preferences(context).edit().putString(key, value).apply()
    }

    /** Stores the value encrypted through CryptoManager. */
    fun putEncryptedString(context: Context, key: String, value: String?) {
        putString(context, key, CryptoManager.encryption(value))
    }

    /**
     * A missing key gives null; a stored value that isn't CryptoManager output makes decryption
     * throw.
     */
    fun getDecryptedString(context: Context, key: String): String? =
        CryptoManager.decryption(getString(context, key))

    /** Clears every stored preference, plain and encrypted. */
    fun flushPreference() {
        // Works on the cached instance, so it does nothing until some call has opened the
        // preferences in this process.
        preferences?.edit()?.clear()?.apply()
    }

    /** A user is logged in while an auth token is stored. */
    fun isUserLoggedIn(context: Context): Boolean = !getDecryptedString(context, AAIAppHelper.AUTH_TOKEN).isNullOrEmpty()

    /** Grouped thousands, e.g. 12500 -> "12,500". */
    fun formatPrice(price: Int): String = String.format(Locale.US, "%,d", price)

    /** Parses a departure such as "2030-05-01T10:30:00"; a value that does not parse gives the epoch. */
    fun parseISODate(date: String): Date = try {
        // Parsed in the device's time zone; text after the seconds is ignored, and lenient parsing
        // rolls out-of-range fields over, e.g. month 13 into January of the next year.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(date) ?: Date(0)
    } catch (e: ParseException) {
        Date(0)
    }

    /** Shows the screen's own loader (id mainAppLoader) where it has one, else a progress dialog. */
    fun showLoader(activity: Activity) {
        // findViewById returns null when the current layout lacks this view, which selects the
        // dialog path.
        val loader = activity.findViewById<View>(R.id.mainAppLoader)
        if (loader != null) {
            loader.visibility = View.VISIBLE
        } else if (loaderDialog?.isShowing != true) {
            loaderDialog = Dialog(activity).apply {
                setContentView(ProgressBar(activity))
                setCancelable(false)
                show()
            }
        }
    }

    fun hideLoader(activity: Activity) {
        activity.findViewById<View>(R.id.mainAppLoader)?.visibility = View.GONE
        // Also dismisses the fallback dialog, so one hide call covers both kinds of loader; with
        // nothing shown it has no effect.
        loaderDialog?.dismiss()
        loaderDialog = null
    }

    fun showSnackbar(activity: Activity, message: String, duration: Int = Snackbar.LENGTH_LONG) {
        // android.R.id.content is the root of every activity's content, so this works on any
        // screen.
        Snackbar.make(activity.findViewById<View>(android.R.id.content), message, duration).show()
    }

    fun commonDialogue(activity: Activity, title: String, message: String) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(activity.getString(android.R.string.ok)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun sessionTimeOutDialog(activity: Activity) {
        commonDialogue(activity, "Session expired", "Your session has timed out. Please log in again.")
    }

    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide from, so the method returns.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Asks whether to go back to manage booking; OK reopens the app's manage tab with the booking. */
    fun mmbRedirectionDialog(activity: Activity, recordLocator: String, emailAddress: String) {
        AlertDialog.Builder(activity)
            .setMessage("Your changes are not saved. Go back to manage booking?")
            .setPositiveButton(activity.getString(android.R.string.ok)) { _, _ ->
                val intent = Intent().setClassName(activity, "com.garbemex.airasia.view.activity.MainActivity")
                    .putExtra("FromBookingConfirmation", "FromManageButton")
                    .putExtra("pnr", recordLocator)
                    .putExtra("email", emailAddress)
                // NEW_TASK with CLEAR_TASK drops the whole back stack, so MainActivity starts as
                // the only activity and reads the booking from the extras.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            .setNegativeButton(activity.getString(android.R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** CMS HTML as shown text, paragraphs one line apart, outer blank lines dropped. */
    fun htmlToPlainText(html: String?): CharSequence =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).trim()

    /** CMS HTML as shown text with paragraphs on consecutive lines. */
    fun htmlToPlainCompactText(html: String?): CharSequence =
        HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).trim()

    /** The flight number of the segment being booked, shown on the seat screens. */
    var selectedFlightNumber: String? = null

    /**
     * The platform's EMAIL_ADDRESS pattern must match the whole string, so surrounding spaces
     * fail.
     */
    fun validateEmail(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A date as the price-alert service takes it, e.g. 2025-01-05. */
    fun formatRequestDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.time)

    /** A request date (formatRequestDate) as shown, e.g. 05 Jan 2025; empty when it does not parse. */
    fun formatViewableRequestMonthFromString(date: String): String = try {
        // Both formats use English, so month names don't follow the device language; parse throws
        // rather than returning null, so the !! never fires.
        SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)!!)
    } catch (e: ParseException) {
        ""
    }

    /** The month's index, 0 for January, from its English name; -1 for none. */
    fun convertMonthStringToInt(month: String?): Int = DateFormatSymbols(Locale.ENGLISH).months.indexOf(month)

    /** An amount in the currency stored under "CurrencyCode", e.g. INR 1,250.00. */
    fun fareStringCreation(context: Context, amount: Double): CharSequence =
        listOfNotNull(getString(context, "CurrencyCode"), String.format(Locale.US, "%,.2f", amount)).joinToString(" ")

    fun printLog(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
