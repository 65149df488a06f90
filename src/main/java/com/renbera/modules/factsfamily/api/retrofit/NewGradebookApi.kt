/*
 * Gradebook endpoints on top of FactsApi: the class list at a path built from school code, yearID,
 * gradingID and sasID, and one class's details.
 */
package com.renbera.modules.factsfamily.api.retrofit

import com.renbera.modules.factsfamily.api.model.Course
import com.renbera.modules.factsfamily.api.model.gradebook.GradebookResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface NewGradebookApi : FactsApi {
    @GET("sis/v1/gradebook/{schoolCode}/{yearID}/{gradingID}/{sasID}/classes")
    suspend fun getStudentCourses(
        @Path("schoolCode") schoolCode: String,
        @Path("yearID") yearID: Int,
        @Path("gradingID") gradingID: Int,
        @Path("sasID") sasID: Int
    ): List<Course>

    /**
     * The class-list path with crsID appended, decoded as a GradebookResponse.
     */
    @GET("sis/v1/gradebook/{schoolCode}/{yearID}/{gradingID}/{sasID}/classes/{crsID}")
    suspend fun getStudentCourseInfo(
        @Path("schoolCode") schoolCode: String,
        @Path("yearID") yearID: Int,
        @Path("gradingID") gradingID: Int,
        @Path("sasID") sasID: Int,
        @Path("crsID") crsID: Int
    ): GradebookResponse
}
