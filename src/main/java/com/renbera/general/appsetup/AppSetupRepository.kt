/*
 * Reads loaded setup: unread-notification flag, all features, or one by id, possibly null.
 */
package com.renbera.general.appsetup

import com.renbera.general.appsetup.models.AppFeature

interface AppSetupRepository {
    fun hasUnreadNotifications(): Boolean

    fun getSingleFeature(id: String): AppFeature?

    fun getFeatures(): List<AppFeature>
}
