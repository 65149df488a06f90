/*
 * Gets NewGradebookViewModel from the app component's factory, scoped to this activity, and shows
 * it in the Compose GradebookScreen.
 */
package com.renbera.modules.factsfamily.gradebook

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import com.renbera.general.Aware3Application
import com.renbera.modules.factsfamily.gradebook.view.screens.GradebookScreen
import com.renbera.modules.factsfamily.gradebook.viewmodel.NewGradebookViewModel

/**
 * Hosts the gradebook screen.
 */
class GradebookActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same model after configuration changes, so the screen's
        // state survives rotation.
        val model = ViewModelProvider(this, Aware3Application.getAppContext().getAppComponent().viewModelFactory)[NewGradebookViewModel::class.java]
        setContent { GradebookScreen(model, navigateToAnotherScreen = { }) }
    }
}
