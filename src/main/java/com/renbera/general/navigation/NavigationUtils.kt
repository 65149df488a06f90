package com.renbera.general.navigation

import com.renbera.general.appsetup.models.AppFeature

object NavigationUtils {
    /**
     * SIS features still to open after the SIS sign-in; null when none are queued.
     */
    @JvmField
    var nextFactsFeatures: MutableList<AppFeature>? = null
}
