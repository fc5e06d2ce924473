// Stand-in (stubs/) for the Litmus CX feedback SDK's rating dialog, which no registry serves: only the member
// the app calls. It shows which feedback survey was asked for; it does not reach the feedback service.
package com.litmusworld.litmuscxlibrary.fragments.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class LitmusRatingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("Feedback")
            .setMessage("${requireArguments().getString(ARG_APP_ID)} / ${requireArguments().getString(ARG_RANDOM_ID)}")
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        const val TAG = "LitmusRatingDialogFragment"
        private const val ARG_APP_ID = "appId"
        private const val ARG_RANDOM_ID = "randomId"

        /** Shows the survey of the app id for the respondent randomId as a dialog. */
        @JvmStatic
        fun newInstanceAndShow(
            userName: String?, strRandomId: String, strAppId: String?, strUserEmail: String?, nLanguage: Int,
            strTag: String?, isShowCloseButton: Boolean, strCustomerId: String?, fragmentManager: FragmentManager,
            isCopyAllowed: Boolean, isShareAllowed: Boolean, isMoreImageBlackElseWhite: Boolean
        ): LitmusRatingDialogFragment = LitmusRatingDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_APP_ID, strAppId)
                putString(ARG_RANDOM_ID, strRandomId)
            }
            show(fragmentManager, TAG)
        }
    }
}
