/*
 * Stamps each request that passes through with X-A3 headers naming platform, bundle, app version
 * and client id, plus the device and end-user ids when known.
 */
package com.renbera.helpers.Retrofit

import com.renbera.general.BuildConfig
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.helpers.VersionHelper
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the X-A3 headers that tell the backend which app, device and user is calling.
 */
class HeaderInterceptor(private val sharedPrefs: SharedPrefsHelper) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any same-named value; without a stored "app_id" the client id falls
        // back to the build's APP_ID.
        val builder = chain.request().newBuilder()
            .header("X-A3-Platform", "Android")
            .header("X-A3-BundleIdentifier", BuildConfig.APPLICATION_ID)
            .header("X-A3-Version", VersionHelper.getAppVersion())
            .header("X-A3-ClientId", sharedPrefs.getStringValue("app_id") ?: BuildConfig.APP_ID.toString())
        // Unknown ids leave their header out rather than sent empty.
        sharedPrefs.getDeviceIdentifier()?.let { builder.header("X-A3-Identifier", it) }
        AppSetupManager.currentEndUserId?.let { builder.header("X-A3-EndUserId", it) }
        return chain.proceed(builder.build())
    }
}
