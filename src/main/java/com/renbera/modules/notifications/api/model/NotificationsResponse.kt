/*
 * The notification list of one response, null until set.
 */
package com.renbera.modules.notifications.api.model

class NotificationsResponse {
    var notifications: List<Notification>? = null
}
