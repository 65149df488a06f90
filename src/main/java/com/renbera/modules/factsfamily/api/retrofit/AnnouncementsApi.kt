/*
 * Adds the SIS announcement endpoints: class and school announcement lists between two dates, and
 * the detail of one class or school announcement by its id.
 */
package com.renbera.modules.factsfamily.api.retrofit

import com.renbera.modules.factsfamily.api.model.announcements.AnnouncementDetail
import com.renbera.modules.factsfamily.api.model.announcements.ClassAnnouncement
import com.renbera.modules.factsfamily.api.model.announcements.SchoolAnnouncementsResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Any instance of this interface also serves getStudents and getSchools from FactsApi.
 */
interface AnnouncementsApi : FactsApi {
    /**
     * Both dates go out as query strings exactly as the caller formats them; the declared result
     * may be null.
     */
    @GET("sis/v1/announcements/class")
    suspend fun getClassAnnouncements(@Query("beginDate") beginDate: String, @Query("endDate") endDate: String): List<ClassAnnouncement>?

    @GET("sis/v1/announcements/school")
    suspend fun getSchoolAnnouncements(@Query("beginDate") beginDate: String, @Query("endDate") endDate: String): SchoolAnnouncementsResponse?

    @GET("sis/v1/announcements/school/{announcementId}")
    suspend fun getSchoolAnnouncementDetail(@Path("announcementId") announcementId: Int): AnnouncementDetail?

    @GET("sis/v1/announcements/class/{announcementId}")
    suspend fun getClassAnnouncementDetail(@Path("announcementId") announcementId: Int): AnnouncementDetail?
}
