/*
 * Holds an app's identity, configuration and feature list. toAppObject copies only id, apiKey,
 * appName and packageId into a new AppObject, with id going to appId; configuration and features
 * are left out.
 */
package com.renbera.general.appsetup.models

import com.renbera.general.api.model.AppObject

class AppSetup {
    var id: String? = null
    var apiKey: String? = null
    var appName: String? = null
    var packageId: String? = null
    var configuration: AppConfiguration? = null
    var features: List<AppFeature>? = null

    fun toAppObject(): AppObject = AppObject().also {
        it.appId = id
        it.apiKey = apiKey
        it.appName = appName
        it.packageId = packageId
    }
}
