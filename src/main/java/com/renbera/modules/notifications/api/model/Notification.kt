/*
 * One notification entry; unreadMessage stays false until set.
 */
package com.renbera.modules.notifications.api.model

class Notification {
    var notificationId: String = ""
    var scheduledDate: String? = null
    var unreadMessage: Boolean = false
}
