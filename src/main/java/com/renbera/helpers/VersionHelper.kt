package com.renbera.helpers

import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig

object VersionHelper {
    /**
     * The installed version name, or the build's when the package manager has none.
     */
    fun getAppVersion(): String {
        val context = Aware3Application.getAppContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: BuildConfig.VERSION_NAME
    }
}
