package com.renbera.helpers.featureflags

import com.renbera.general.appsetup.models.AppSetup
import com.renbera.helpers.sharedpreferences.SharedPrefsHelper
import com.google.gson.Gson

/**
 * The feature flags of the current app setup, read by name; kept in preferences as JSON.
 */
object FeatureFlagManager {
    private const val FEATURE_FLAGS_KEY = "feature_flags"

    private var flags: Map<String, Boolean> = emptyMap()

    fun setUpFeatureFlags(appSetup: AppSetup, prefs: SharedPrefsHelper) {
        flags = appSetup.configuration?.featureFlags ?: emptyMap()
        prefs.putString(FEATURE_FLAGS_KEY, Gson().toJson(flags))
    }

    fun getFeatureFlagValue(name: String): Boolean? = flags[name]
}
