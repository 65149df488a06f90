/*
 * Retrofit endpoints for students and schools, which the gradebook and announcement interfaces
 * extend.
 */
package com.renbera.modules.factsfamily.api.retrofit

import com.renbera.modules.factsfamily.api.model.School
import com.renbera.modules.factsfamily.api.model.Student
import retrofit2.http.GET

interface FactsApi {
    @GET("sis/v1/students")
    suspend fun getStudents(): List<Student>

    @GET("sis/v1/schools")
    suspend fun getSchools(): List<School>
}
