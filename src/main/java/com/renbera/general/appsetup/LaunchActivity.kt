/*
 * Shows one padded TextView driven by three LiveData streams of LaunchActivityViewModel. A
 * destination either sets the text or opens HomeActivity and closes this screen; a status picks
 * one of three messages; an error shows as is.
 */
package com.renbera.general.appsetup

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.renbera.general.Aware3Application
import com.renbera.general.Constants
import com.renbera.general.R
import com.renbera.general.home.HomeActivity

/**
 * The launcher: sets the app up through LaunchActivityViewModel, then opens the home screen or
 * says why it cannot.
 */
class LaunchActivity : FragmentActivity() {

    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        message = TextView(this).apply { setPadding(48, 48, 48, 48) }
        setContentView(message)

        val viewModel = ViewModelProvider(this, Aware3Application.getAppContext().getAppComponent().viewModelFactory)[LaunchActivityViewModel::class.java]
        // Any destination other than AppSearch counts as ready; finish() removes this screen, so
        // Back from home does not return here.
        viewModel.navDestination.observe(this) { destination ->
            if (destination == Constants.NavDestination.AppSearch) {
                message.setText(R.string.no_linked_app)
            } else {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
        // A status matching neither branch, null included, falls back to app_unavailable.
        viewModel.appStatus.observe(this) { status ->
            message.setText(when (status) {
                "updateNeeded" -> R.string.update_needed
                "setupFailed" -> R.string.setup_failed
                else -> R.string.app_unavailable
            })
        }
        viewModel.errorMessage.observe(this) { message.text = it }

        // Skipped on recreation: the view model survives rotation and replays its last values to
        // the new observers.
        if (savedInstanceState == null) {
            viewModel.getUserLocation()
            viewModel.initApp()
        }
    }
}
