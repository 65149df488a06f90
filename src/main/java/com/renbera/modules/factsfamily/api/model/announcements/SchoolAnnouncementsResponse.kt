/*
 * School announcements in two groups: global summaries, and summaries listed under each school's
 * name.
 */
package com.renbera.modules.factsfamily.api.model.announcements

class SchoolAnnouncementsResponse {
    var globalSummaries: List<SchoolAnnouncement> = emptyList()
    var schoolSummaries: List<SchoolSummary> = emptyList()

    class SchoolSummary {
        var schoolName: String? = null
        var summaries: List<SchoolAnnouncement>? = null
    }
}
