/*
 * Sets up the process before any screen runs: onCreate creates the default Firebase app from
 * string resources when none exists yet, then starts the global Koin container with appModule.
 * Firebase comes first and Koin second.
 */
package com.garbemex.airasia.app

import android.app.Application
import com.garbemex.airasia.R
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AAIApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // No google-services plugin here: the options come from the string resources it would write.
        if (FirebaseApp.getApps(this).isEmpty()) {
            // Runs only when no FirebaseApp exists yet in this process, so the default app is
            // never created twice.
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .setProjectId(getString(R.string.project_id))
                    .build()
            )
        }
        // Application.onCreate runs once per process, so the global Koin container is started
        // once. androidContext registers this Application, which is what androidContext() returns
        // inside appModule.
        startKoin {
            androidContext(this@AAIApplication)
            modules(appModule)
        }
    }
}
