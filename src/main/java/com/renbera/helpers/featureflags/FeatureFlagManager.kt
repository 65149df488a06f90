package com.renbera.helpers.featureflags

import com.renbera.general.appsetup.models.AppSetup
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper

/**
 * The feature flags of the current app setup, read by name.
 */
object FeatureFlagManager {
    private var flags: Map<String, Boolean> = emptyMap()

    fun setUpFeatureFlags(appSetup: AppSetup, prefs: SharedPrefsHelper) {
        flags = appSetup.configuration?.featureFlags ?: emptyMap()
    }

    fun getFeatureFlagValue(name: String): Boolean? = flags[name]
}
