package com.renbera.di

import android.app.Activity
import android.app.AppComponentFactory
import android.content.Intent
import com.renbera.general.Aware3Application
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity

/**
 * The app's component factory (manifest android:appComponentFactory): Android gets
 * ResponsiveWebActivity from the app component's factory, filled; everything else as usual.
 */
class ActivityComponentFactory : AppComponentFactory() {
    override fun instantiateActivity(cl: ClassLoader, className: String, intent: Intent?): Activity =
        if (className == ResponsiveWebActivity::class.java.name) {
            Aware3Application.getAppContext().getAppComponent().responsiveWebActivityFactory.get()
        } else {
            super.instantiateActivity(cl, className, intent)
        }
}
