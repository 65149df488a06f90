/*
 * Fetches class and school announcements, and their details, for the FACTS module and returns each
 * result as a Flow of Resource values. Every public method first asks the current auth state to
 * run with fresh tokens. That callback either clears the stored token and marks the call as
 * failed, or saves the new tokens and puts a new header value on the shared AuthInterceptor. The
 * returned flow suspends on a CompletableDeferred until the callback has run. Only then does it
 * emit either the token error or a loading value followed by a success or error from the Retrofit
 * call.
 */
package com.renbera.modules.factsfamily.api

import android.content.SharedPreferences
import com.renbera.general.Aware3Application
import com.renbera.general.api.Resource
import com.renbera.general.log.LogUtils
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.modules.factsfamily.api.model.announcements.AnnouncementDetail
import com.renbera.modules.factsfamily.api.model.announcements.ClassAnnouncement
import com.renbera.modules.factsfamily.api.model.announcements.SchoolAnnouncement
import com.renbera.modules.factsfamily.api.retrofit.AnnouncementsApi
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import retrofit2.HttpException

/**
 * authStateManager and authService are plain constructor parameters, so the methods below reach
 * them as members of FactsApiService rather than through these parameters. mApi is kept here and
 * also passed to the superclass.
 */
class AnnouncementsApiService @Inject constructor(private val mApi:AnnouncementsApi,
                                                  sharedPreferences: SharedPreferences,
                                                  authStateManager: AuthStateManager,
                                                  authService: AuthorizationService,
                                                  tokenInterceptor: AuthInterceptor
) : FactsApiService(sharedPreferences, authStateManager, authService, tokenInterceptor, mApi) {

    /**
     * The token refresh starts when this method is called, not when the flow is collected.
     * Collecting the same flow twice waits on the same completed deferred and then repeats only
     * the network request.
     */
    fun getClassAnnouncements(beginDate : String, endDate : String, studentId : Int) : Flow<Resource<List<ClassAnnouncement>>> {

        // These locals are written by the refresh callback and read by the flow. The read happens
        // only after the deferred completes, so the flow sees the callback's final values.
        var accessTokenStale = false
        var errorMessage = ""
        // Each path in the callback completes this exactly once. Without that, refreshed.await()
        // would suspend the collector forever.
        val refreshed = CompletableDeferred<Unit>()
        // A refresh failure is only recorded here. The flow below waits for this callback before it
        // reads these variables.
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
            if (ex != null) {
                errorMessage = "Token Refresh failed: " + ex.localizedMessage
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["exception"] = ex
                LogUtils.log("AuthorizationException in AnnouncementsApiService.getClassAnnouncements()", eventData)

                // Clear persisted token
                clearToken()
                // No loading value is emitted on this path. Collectors get a single error whose
                // message starts with "Token Refresh failed: ".
                accessTokenStale = true
                refreshed.complete(Unit)
                return@performActionWithFreshTokens
            }

            // The new tokens are stored before the interceptor is updated, so base64AuthString()
            // on the next line is built from them.
            updateToken(accessToken, idToken)
            // The interceptor comes from the application component. The header set here applies to
            // the request this flow makes next.
            Aware3Application.getAppContext().getAppComponent().authInterceptor().setToken(base64AuthString())
            refreshed.complete(Unit)
        }

        // The flow is cold, so nothing below runs until a collector subscribes.
        return flow {
            // This returns at once if the callback has already fired, for example on a second
            // collection.
            refreshed.await()
            if(accessTokenStale) {
                // The data is null and no third argument is passed. Collectors must use the
                // message to tell this apart from request errors.
                emit(Resource.error(errorMessage, null))
                return@flow
            }

            // Collectors see loading first and then exactly one success or error.
            emit(Resource.loading(null))
            // Only the request is caught; a collector's own exception is not answered with an error.
            val response = try {
                // Keep only the announcements of the given student
                mApi.getClassAnnouncements(beginDate, endDate)?.filter { it.studentId == studentId }
            } catch (he: HttpException) {
                // The HTTP status becomes the first argument as text, so a 404 reply gives "404".
                // The exception message goes in the third argument.
                emit(Resource.error(he.code().toString(), null, he.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getClassAnnouncements()"
                LogUtils.log(he.message() ?: "", eventData)
                return@flow
            } catch (e: Throwable) {
                // Any other failure, such as a network or parsing error, gives an empty first
                // argument. Collectors can only tell it from an HTTP error by that field.
                emit(Resource.error("", null, e.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getClassAnnouncements()"
                LogUtils.log(e.message ?: "", eventData)
                return@flow
            }

            // A null response is reported as success with an empty list, not as an error. So is a
            // reply with no entries for studentId, for example when studentId is 7 and every item
            // belongs to student 3.
            emit(Resource.success(response ?: emptyList()))
        }
    }

    /**
     * Uses the same refresh and wait sequence as getClassAnnouncements, but here the loading emit
     * and the result handling sit inside the same try as the request.
     */
    fun getSchoolAnnouncements(beginDate : String, endDate : String, schoolName : String) : Flow<Resource<List<SchoolAnnouncement>>> {
        var accessTokenStale = false
        var errorMessage = ""
        val refreshed = CompletableDeferred<Unit>()
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
            if (ex != null) {
                errorMessage = "Token Refresh failed: " + ex.localizedMessage
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["exception"] = ex
                LogUtils.log("AuthorizationException in AnnouncementsApiService.getSchoolAnnouncements()", eventData)

                // Clear persisted token
                clearToken()
                accessTokenStale = true
                refreshed.complete(Unit)
                return@performActionWithFreshTokens
            }

            updateToken(accessToken, idToken)
            Aware3Application.getAppContext().getAppComponent().authInterceptor()
                .setToken(base64AuthString())
            refreshed.complete(Unit)
        }

        return flow {
            refreshed.await()
            if(accessTokenStale) {
                emit(Resource.error(errorMessage, null))
                return@flow
            }

            try {
                emit(Resource.loading(null))

                // Unlike the class list, a null response here ends in an error rather than an
                // empty success.
                val response = mApi.getSchoolAnnouncements(beginDate, endDate)

                if (response != null) {
                    val divisionItems = ArrayList<SchoolAnnouncement>()
                    // Global summaries always come first and are never filtered by school name.
                    divisionItems.addAll(response.globalSummaries) // Add global summaries to list

                    // Every entry whose name equals schoolName exactly is added, in reply order,
                    // so duplicate names add all their summaries. For example, 2 global items plus
                    // school "A" with 3 and "B" with 1, with schoolName "A", gives 5 items, the 2
                    // global ones first.
                    response.schoolSummaries.forEach {
                        if(it.schoolName == schoolName)
                            // An entry with null summaries adds nothing instead of failing.
                            divisionItems.addAll(it.summaries ?: emptyList())
                    }

                    emit(Resource.success(divisionItems))
                } else {
                    // Null responses are both emitted as an error and logged. The first argument
                    // is empty, as for general failures.
                    emit(Resource.error("", null, "Response is null when fetching school announcements"))
                    val eventData: MutableMap<String, Any?> = HashMap()
                    eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncements()"
                    LogUtils.log("Response is null when fetching school announcements", eventData)
                }
            } catch (he: HttpException) {
                emit(Resource.error(he.code().toString(), null, he.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncements()"
                LogUtils.log(he.message() ?: "", eventData)
            } catch (e: Throwable) {
                emit(Resource.error("", null, e.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncements()"
                LogUtils.log(e.message ?: "", eventData)
            }
        }
    }

    /**
     * Follows the same refresh, wait, loading, then result sequence as getSchoolAnnouncements, but
     * for a single announcement id, with no filtering.
     */
    fun getSchoolAnnouncementDetail(announcementId: Int) : Flow<Resource<AnnouncementDetail>> {
        var accessTokenStale = false
        var errorMessage = ""
        val refreshed = CompletableDeferred<Unit>()
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
            if (ex != null) {
                errorMessage = "Token Refresh failed: " + ex.localizedMessage
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["exception"] = ex
                LogUtils.log("AuthorizationException in AnnouncementsApiService.getSchoolAnnouncementDetail()", eventData)

                // Clear persisted token
                clearToken()
                accessTokenStale = true
                refreshed.complete(Unit)
                return@performActionWithFreshTokens
            }

            updateToken(accessToken, idToken)
            Aware3Application.getAppContext().getAppComponent().authInterceptor().setToken(base64AuthString())
            refreshed.complete(Unit)
        }

        return flow {
            refreshed.await()
            if(accessTokenStale) {
                emit(Resource.error(errorMessage, null))
                return@flow
            }

            try {
                emit(Resource.loading(null))

                // A non-null reply is emitted unchanged. A null reply turns into the error branch
                // below.
                val response = mApi.getSchoolAnnouncementDetail(announcementId)
                if(response != null)
                    emit(Resource.success(response))
                else {
                    emit(Resource.error("", null, "Response is null when fetching school announcement detail"))
                    val eventData: MutableMap<String, Any?> = HashMap()
                    eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncementDetail()"
                    LogUtils.log("Response is null when fetching school announcement detail", eventData)
                }
            } catch(he: HttpException) {
                emit(Resource.error(he.code().toString(), null, he.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncementDetail()"
                LogUtils.log("HTTPException when fetching school announcement detail: ${he.message()}", eventData)
            } catch (e: Throwable) {
                emit(Resource.error("", null, e.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getSchoolAnnouncementDetail()"
                LogUtils.log("Exception when fetching school announcement detail: ${e.message}", eventData)
            }
        }
    }

    /**
     * Same sequence as getSchoolAnnouncementDetail, but it calls the class endpoint.
     */
    fun getClassAnnouncementDetail(announcementId: Int) : Flow<Resource<AnnouncementDetail>> {
        var accessTokenStale = false
        var errorMessage = ""
        val refreshed = CompletableDeferred<Unit>()
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
            if (ex != null) {
                errorMessage = "Token Refresh failed: " + ex.localizedMessage
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["exception"] = ex
                LogUtils.log("AuthorizationException in AnnouncementsApiService.getClassAnnouncementDetail()", eventData)

                // Clear persisted token
                clearToken()
                accessTokenStale = true
                refreshed.complete(Unit)
                return@performActionWithFreshTokens
            }

            updateToken(accessToken, idToken)
            Aware3Application.getAppContext().getAppComponent().authInterceptor().setToken(base64AuthString())
            refreshed.complete(Unit)
        }

        return flow {
            refreshed.await()
            if(accessTokenStale) {
                emit(Resource.error(errorMessage, null))
                return@flow
            }

            try {
                emit(Resource.loading(null))

                val response = mApi.getClassAnnouncementDetail(announcementId)
                if(response != null)
                    emit(Resource.success(response))
                else {
                    emit(Resource.error("", null, "Response is null when fetching class announcement detail"))
                    val eventData: MutableMap<String, Any?> = HashMap()
                    eventData["caller"] = "AnnouncementsApiService.getClassAnnouncementDetail()"
                    LogUtils.log("Response is null when fetching class announcement detail", eventData)
                }
            } catch(he: HttpException) {
                emit(Resource.error(he.code().toString(), null, he.message))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getClassAnnouncementDetail()"
                LogUtils.log(he.message() ?: "", eventData)
            } catch (e: Throwable) {
                // Unlike the other methods, a missing exception message becomes an empty string
                // here rather than null.
                emit(Resource.error("", null, e.message ?: ""))
                val eventData: MutableMap<String, Any?> = HashMap()
                eventData["caller"] = "AnnouncementsApiService.getClassAnnouncementDetail()"
                LogUtils.log(e.message ?: "", eventData)
            }
        }
    }
}
