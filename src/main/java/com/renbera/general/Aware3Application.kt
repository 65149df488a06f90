/*
 * Holds the process-wide application instance and its AppComponent, both set in onCreate. It is
 * the dagger.android entry point, handing out the component's activity injector. Static helpers
 * read the saved instance, and getServerUrl lets a system property override the built-in backend
 * URL.
 */
package com.renbera.general

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager
import com.renbera.di.AppComponent
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

class Aware3Application : Application(), HasAndroidInjector {

    private lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Set before the component is built, so anything reached through getAppContext during
        // construction finds the instance; calling getAppContext before onCreate throws
        // UninitializedPropertyAccessException.
        instance = this
        appComponent = AppComponent(this)
    }

    fun getAppComponent(): AppComponent = appComponent

    override fun androidInjector(): AndroidInjector<Any> = appComponent.activityInjector()

    companion object {
        const val NOTIFICATION_DELETED_MESSAGES = "notification_deleted_messages"
        const val NOTIFICATION_READ_MESSAGES = "notification_read_messages"

        /**
         * The system property that points the app at its backend (BuildConfig.BASE_URL when unset).
         */
        const val SERVER_URL_PROPERTY = "renbera.server.url"

        private lateinit var instance: Aware3Application

        @JvmStatic
        fun getAppContext(): Aware3Application = instance

        @JvmStatic
        fun getWifiManager(): WifiManager? =
            instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        @JvmStatic
        fun getServerUrl(): String = System.getProperty(SERVER_URL_PROPERTY) ?: BuildConfig.BASE_URL
    }
}
