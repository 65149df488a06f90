package com.renbera.helpers

import com.renbera.general.appsetup.AppSetupManager
import com.renbera.general.log.Log

/**
 * Keeps the app and user keys that go with a crash report.
 */
object CrashHelper {
    val crashData: MutableMap<String, String?> = mutableMapOf()

    fun addCrashData(appSetupManager: AppSetupManager) {
        crashData["app_id"] = appSetupManager.getCurrentApp()?.appId
        crashData["end_user_id"] = appSetupManager.currentUser?.endUserId
        Log.d("CrashHelper", "Crash data: $crashData")
    }
}
