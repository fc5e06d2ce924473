// Stand-in (stubs/) for the Litmus CX feedback SDK's rating screen, which no registry serves: only the member
// the app calls. It shows which feedback survey was asked for; it does not reach the feedback service.
package com.litmusworld.litmuscxlibrary.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

class LitmusRatingActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "Feedback ${intent.getStringExtra(EXTRA_APP_ID)} / ${intent.getStringExtra(EXTRA_RANDOM_ID)}"
        })
    }

    companion object {
        const val EXTRA_APP_ID = "appId"
        const val EXTRA_RANDOM_ID = "randomId"

        /** Opens the survey of the app id for the respondent randomId. */
        @JvmStatic
        fun fnStartActivity(
            strRandomId: String, strAppId: String?, userName: String?, nLanguage: Int, strUserEmail: String?,
            isShowCloseButton: Boolean, strTag: String?, strCustomerId: String?, context: Context,
            isCopyAllowed: Boolean, isShareAllowed: Boolean, isMoreImageBlackElseWhite: Boolean
        ) {
            context.startActivity(
                Intent(context, LitmusRatingActivity::class.java)
                    .putExtra(EXTRA_APP_ID, strAppId)
                    .putExtra(EXTRA_RANDOM_ID, strRandomId)
            )
        }
    }
}
