/*
 * Hands a local file or a web PDF to whatever app can view it, and shows a toast when none can.
 */
package com.garbemex.airasia.view.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.garbemex.airasia.R
import java.io.File

/** Opens a file of the app's cache (e.g. a downloaded itinerary) in a viewer app. */
fun openFileForViewing(context: Context, path: String?, mimeType: String) {
    // A null path returns without doing anything; the authority must match the FileProvider
    // declared in the manifest.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path ?: return))
    // The read grant lets the viewer open the content URI.
    startViewer(context, Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}

/** Opens a PDF on the web in a viewer app. */
fun openPdfInViewer(context: Context, url: String) {
    startViewer(context, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf"))
}

private fun startViewer(context: Context, intent: Intent) {
    try {
        // NEW_TASK is added so that a non-Activity context can start the viewer.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.no_viewer, Toast.LENGTH_SHORT).show()
    }
}
