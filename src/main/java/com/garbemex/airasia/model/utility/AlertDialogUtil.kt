/*
 * Builds and shows an AlertDialog from plain arguments in one call, and returns it so the caller
 * can dismiss it later.
 */
package com.garbemex.airasia.model.utility

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

object AlertDialogUtil {

    /** A dialog with a positive button and, when its label is not empty, a negative one; icon 0 shows none. */
    fun alert(
        title: String, message: String, positive: String, negative: String, activity: Activity,
        listener: DialogInterface.OnClickListener, cancelable: Boolean, icon: Int
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positive, listener)
        // Both buttons share one listener, which tells them apart by its which argument,
        // BUTTON_POSITIVE or BUTTON_NEGATIVE.
        if (negative.isNotEmpty()) builder.setNegativeButton(negative, listener)
        if (icon != 0) builder.setIcon(icon)
        return builder.show()
    }
}
