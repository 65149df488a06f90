/*
 * Summary of a class announcement for one student, without its body.
 */
package com.renbera.modules.factsfamily.api.model.announcements

class ClassAnnouncement {
    var announcementId: Int = 0
    var studentId: Int = 0
    var title: String? = null
    var date: String? = null
}
