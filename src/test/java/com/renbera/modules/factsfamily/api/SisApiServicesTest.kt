/*
 * Checks the announcements and gradebook API services against the server that StubServerRule
 * starts, after signing in there. Each call returns a flow of Resource values. emitted() collects
 * that flow on another thread while waitUntil keeps running the main looper. loaded() asserts the
 * loading-then-success sequence and returns the data. The tests cover the filtering and ordering
 * applied to responses, the query and Basic authorization header sent, and how HTTP errors fill
 * message and errors. They also check that an expired token that cannot be refreshed ends every
 * call before any request is made.
 */
package com.renbera.modules.factsfamily.api

import android.util.Base64
import com.renbera.general.Aware3Application
import com.renbera.general.api.Resource
import com.renbera.general.api.Status
import com.renbera.testing.StubServerRule
import com.renbera.testing.waitUntil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class SisApiServicesTest {
    @get:Rule
    val stub = StubServerRule()

    private val component = Aware3Application.getAppContext().getAppComponent()

    /** Collects off the main thread, as a view model's flow waits while the main thread runs on. */
    private fun <T> Flow<Resource<T>>.emitted(): List<Resource<T>> {
        // Collecting on a pool thread leaves the test thread free to run the main looper inside
        // waitUntil. The later get() returns at once, because the future is already done.
        val result = CompletableFuture.supplyAsync { runBlocking { toList() } }
        waitUntil { result.isDone }
        return result.get()
    }

    /** Loading, then one success; returns its data. */
    private fun <T> Flow<Resource<T>>.loaded(): T {
        val emitted = emitted()
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), emitted.map { it.status })
        // Index 1 is the success, since the assertion above fixes the list to exactly two entries.
        return emitted[1].data!!
    }

    @Test
    fun classAnnouncementsKeepOnlyTheGivenStudents() {
        val credential = stub.signIn()
        stub.put("sis/v1/announcements/class.json", """[{"announcementId": 1, "studentId": 7},
            {"announcementId": 2, "studentId": 8}, {"announcementId": 3, "studentId": 7}]""")

        // Only studentId 7 is kept. Announcements 1 and 3 pass in their original order, and 2
        // (student 8) is dropped.
        val list = component.announcementsApiService.getClassAnnouncements("2024-01-01", "2024-02-01", 7).loaded()

        assertEquals(listOf(1, 3), list.map { it.announcementId })
        val sent = stub.server.requests("sis/v1/announcements/class").single()
        // The student id is not sent; the query holds only the two dates.
        assertEquals("beginDate=2024-01-01&endDate=2024-02-01", sent.query)
        // The header is "Basic " plus the Base64 of the "access:id" string that signIn returned,
        // with no line breaks.
        assertEquals("Basic " + Base64.encodeToString(credential.toByteArray(), Base64.NO_WRAP),
            sent.headers["authorization"])
    }

    @Test
    fun schoolAnnouncementsPutGlobalFirstThenThoseOfTheSchoolWithThatExactName() {
        stub.signIn()
        stub.put("sis/v1/announcements/school.json", """{"globalSummaries": [{"announcementId": 1}, {"announcementId": 2}],
            "schoolSummaries": [{"schoolName": "North High", "summaries": [{"announcementId": 3}]},
            {"schoolName": "North", "summaries": [{"announcementId": 4}, {"announcementId": 5}]}]}""")

        val list = component.announcementsApiService.getSchoolAnnouncements("2024-01-01", "2024-02-01", "North").loaded()

        // Global summaries 1 and 2 come first. Only the school named exactly "North" adds 4 and 5.
        // North High's 3 is left out even though its name starts with "North".
        assertEquals(listOf(1, 2, 4, 5), list.map { it.announcementId })
    }

    @Test
    fun anAnnouncementDetailIsFoundByIdAndAMissingOneIsA404Error() {
        stub.signIn()
        stub.put("sis/v1/announcements/school/5.json", """{"announcementId": 5, "title": "Closed"}""")
        val service = component.announcementsApiService

        assertEquals("Closed", service.getSchoolAnnouncementDetail(5).loaded().title)
        // No data file exists for class detail 6, so this call ends in an error.
        val missing = service.getClassAnnouncementDetail(6).emitted()
        assertEquals(listOf(Status.LOADING, Status.ERROR), missing.map { it.status })
        // The error message is the HTTP status code alone.
        assertEquals("404", missing[1].message)
    }

    @Test
    fun gradebookCallsLoadAStudentsClassesAndAClassGradebook() {
        stub.signIn()
        stub.put("sis/v1/gradebook/S1/2024/1/1/classes/10.json",
            """{"className": "Math 1", "categories": [{"title": "Tests", "assignments": []}], "standards": []}""")
        val service = component.newGradebookApiService

        // The class list comes from the sample data that StubServerRule copies; this test adds
        // only the gradebook file for class 10.
        assertEquals(listOf(10), service.getStudentClasses("S1", 2024, 1, 1).loaded().map { it.classId })
        val gradebook = service.getStudentCourseInfo("S1", 2024, 1, 1, 10).loaded()
        assertEquals("Math 1", gradebook.className)
        assertEquals("Tests", gradebook.categories!!.single().title)
    }

    @Test
    fun aGradebookHttpErrorGivesItsCodeAndTheErrorBodysMessage() {
        stub.signIn()
        val service = component.newGradebookApiService

        // Neither of these paths has a data file, so each call ends in a 404.
        val classes = service.getStudentClasses("S1", 2024, 1, 2).emitted()
        val course = service.getStudentCourseInfo("S1", 2024, 1, 1, 99).emitted()

        assertEquals(listOf(Status.LOADING, Status.ERROR), classes.map { it.status })
        assertEquals(listOf(Status.LOADING, Status.ERROR), course.map { it.status })
        assertEquals("404", classes[1].message)
        // errors carries the body the server sent with the 404, which here names the missing path.
        assertEquals("Not found: /sis/v1/gradebook/S1/2024/1/2/classes", classes[1].errors)
        assertEquals("404", course[1].message)
        assertEquals("Not found: /sis/v1/gradebook/S1/2024/1/1/classes/99", course[1].errors)
    }

    @Test
    fun anExpiredTokenThatCannotBeRefreshedEmitsOneErrorClearsTheTokenAndSendsNoRequest() {
        val announcements = component.announcementsApiService
        val gradebook = component.newGradebookApiService
        // The lambdas delay each call until that round's signIn and token setup are done.
        val calls = listOf<() -> Flow<Resource<Any>>>(
            { announcements.getClassAnnouncements("2024-01-01", "2024-02-01", 7) },
            { announcements.getSchoolAnnouncements("2024-01-01", "2024-02-01", "North") },
            { announcements.getSchoolAnnouncementDetail(5) },
            { announcements.getClassAnnouncementDetail(5) },
            { gradebook.getStudentClasses("S1", 2024, 1, 1) },
            { gradebook.getStudentCourseInfo("S1", 2024, 1, 1, 10) })

        // With no refresh token the refresh fails at once; with an unknown one, once the server refuses it.
        for (refreshToken in listOf(null, "unknown")) for (call in calls) {
            // A negative expiresIn makes the token already expired, so a refresh is needed before
            // any request.
            stub.signIn(expiresIn = -1000, refreshToken = refreshToken)
            // Storing "old" lets the assertion below show that the failed refresh removes the
            // stored access token.
            component.sisPreferences.edit().putString(FactsApiService.ACCESS_TOKEN_KEY, "old").apply()
            // single() requires exactly one emission: the error arrives with no loading state
            // before it.
            val emitted = call().emitted().single()
            assertEquals(Status.ERROR, emitted.status)
            assertTrue(emitted.message!!.startsWith("Token Refresh failed"))
            assertNull(component.sisPreferences.getString(FactsApiService.ACCESS_TOKEN_KEY, null))
        }
        // Across all twelve rounds (two refresh tokens times six calls), no request under sis/
        // reached the server.
        assertTrue(stub.server.requests("sis/").isEmpty())
    }
}
