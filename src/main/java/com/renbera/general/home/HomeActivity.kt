/*
 * Lists the app setup's features by title in a plain ListView and routes a tapped feature by its
 * featureType. None of the three SIS types is started directly: its intent rides as an extra on an
 * intent to FactsActivity, along with the title. Other types are ignored.
 */
package com.renbera.general.home

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.renbera.general.Aware3Application
import com.renbera.general.appsetup.models.AppFeature
import com.renbera.modules.factsfamily.attendance.AttendanceActivity
import com.renbera.modules.factsfamily.auth.FactsActivity
import com.renbera.modules.factsfamily.gradebook.GradebookActivity
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity

/**
 * The home screen: the app's features by title. A SIS feature opens its screen after the SIS
 * sign-in.
 */
class HomeActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val features = Aware3Application.getAppContext().getAppComponent().appSetupManager.getFeatures()
        val list = ListView(this)
        // A null title becomes an empty row, so positions still match features.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, features.map { it.title ?: "" })
        // position indexes the same list the adapter was built from.
        list.setOnItemClickListener { _, _, position, _ -> openFeature(features[position]) }
        setContentView(list)
    }

    private fun openFeature(feature: AppFeature) {
        val destination = when (feature.featureType) {
            "sis-attendance" -> Intent(this, AttendanceActivity::class.java)
            "sis-responsive-web" -> Intent(this, ResponsiveWebActivity::class.java).putExtra(ResponsiveWebActivity.EXTRA_URL, feature.url)
            "sis-gradebook" -> Intent(this, GradebookActivity::class.java)
            else -> return
        }
        // The extra keys are literal strings, so the receiving screen must read these exact
        // spellings.
        startActivity(Intent(this, FactsActivity::class.java)
            .putExtra("com.aware3.module.title", feature.title)
            .putExtra("factsDestinationIntent", destination))
    }
}
