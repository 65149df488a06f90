/*
 * Full text of one announcement: id, title, body, date as text.
 */
package com.renbera.modules.factsfamily.api.model.announcements

class AnnouncementDetail {
    var announcementId: Int = 0
    var title: String? = null
    var body: String? = null
    var date: String? = null
}
