/*
 * Small view helpers: a short toast from any Context, and showing a view or removing it from the
 * layout.
 */
package com.garbemex.airasia.model.utility

import android.content.Context
import android.view.View
import android.widget.Toast

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/** Shows the view, or removes it from the layout. */
fun makeVisibleGone(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
