/*
 * First screen: shows its layout, loads the CMS models in the background, and moves on to
 * MainActivity only when both loaded, otherwise it shows an error text.
 */
package com.garbemex.airasia.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.garbemex.airasia.R
import com.garbemex.airasia.model.repository.CmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.IOException

/**
 * The launcher, also opened after a logout (extra "option" = "logout"): loads the CMS content that
 * MainActivity's screens read at once, then opens MainActivity.
 */
class LandingPageActivity : AppCompatActivity() {

    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing_page)
        // lifecycleScope cancels the load if the activity is destroyed first.
        lifecycleScope.launch {
            val loaded = try {
                // Runs on the IO dispatcher; a network IOException counts as a failed load, while
                // other exceptions propagate.
                withContext(Dispatchers.IO) { cmsRepository.loadCmsModels() }
            } catch (e: IOException) {
                false
            }
            if (loaded) {
                startActivity(Intent(this@LandingPageActivity, MainActivity::class.java))
                // finish removes this screen, so Back from MainActivity does not return to it.
                finish()
            } else {
                findViewById<TextView>(R.id.txtLandingMessage).setText(R.string.error_something_went_wrong)
            }
        }
    }
}
