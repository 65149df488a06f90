/*
 * Packs one user event, with the app keys, the feature's id and the package name, into a map and
 * hands it to the app-setup API's activity log on a background coroutine, so the caller returns at
 * once.
 */
package com.renbera.helpers

import android.content.Context
import com.renbera.general.appsetup.api.LaunchApiService
import com.renbera.general.appsetup.models.AppFeature
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Sends one user activity to the activity log of the app-setup API.
 */
class ActivityMonitor(private val context: Context, private val launchApiService: LaunchApiService) {

    fun logActivity(
        appId: String?,
        apiKey: String?,
        appMode: String,
        appFeature: AppFeature?,
        eventName: String,
        actionType: String,
        extras: Map<String, Any?>?
    ) {
        val activity = mapOf(
            "appId" to appId,
            "apiKey" to apiKey,
            "appMode" to appMode,
            "featureId" to appFeature?.id,
            "eventName" to eventName,
            "actionType" to actionType,
            "package" to context.packageName,
            "extras" to extras
        )
        // The launch is on GlobalScope with the IO dispatcher, so the send outlives any screen,
        // and its result or failure never reaches the caller.
        GlobalScope.launch(Dispatchers.IO) { launchApiService.logActivity(activity) }
    }
}
