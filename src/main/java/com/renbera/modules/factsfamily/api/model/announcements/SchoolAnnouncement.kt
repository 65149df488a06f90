/*
 * Summary of a school announcement: id, title and date, without body.
 */
package com.renbera.modules.factsfamily.api.model.announcements

class SchoolAnnouncement {
    var announcementId: Int = 0
    var title: String? = null
    var date: String? = null
}
