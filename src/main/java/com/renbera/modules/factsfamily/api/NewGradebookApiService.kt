/*
 * Fetches a student's course list and one course's gradebook details as flows of Resource values.
 * Each public method first asks the auth state to run a callback with fresh tokens, and that
 * callback stores new tokens or records an error. The returned cold flow suspends on a
 * CompletableDeferred until the callback has finished. It then emits either the recorded error
 * alone, or a loading value followed by success or error from the Retrofit call.
 */
package com.renbera.modules.factsfamily.api

import android.content.SharedPreferences

import com.renbera.general.api.Resource
import com.renbera.general.log.LogUtils
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.modules.factsfamily.api.model.Course
import com.renbera.modules.factsfamily.api.model.gradebook.GradebookResponse
import com.renbera.modules.factsfamily.api.retrofit.NewGradebookApi

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.openid.appauth.AuthorizationService

import retrofit2.HttpException

/**
 * The same gradebookApi is passed to the base class as api and is also kept here with its own
 * type, so the methods can call its gradebook endpoints directly.
 */
@Singleton
class NewGradebookApiService @Inject constructor(
    sharedPreferences: SharedPreferences,
    authStateManager: AuthStateManager,
    authorizationService: AuthorizationService,
    val authInterceptor: AuthInterceptor?,
    var gradebookApi: NewGradebookApi
) : FactsApiService(
    sharedPreferences = sharedPreferences,
    authStateManager = authStateManager,
    authorizationService = authorizationService,
    authInterceptor = authInterceptor,
    api = gradebookApi
) {
    /**
     * The token refresh starts as soon as this is called, not when the flow is collected.
     * Collecting the flow twice reuses the single refresh result but calls the API again each
     * time.
     */
    fun getStudentClasses(
        schoolCode: String,
        yearId: Int,
        termId: Int,
        studentId: Int
    ): Flow<Resource<List<Course>>> {
        // Set inside the token callback; the returned flow waits for that callback before it reads
        // it.
        var errorResource: Resource<List<Course>>? = null
        // Both branches of the callback complete this exactly once, which is what lets the flow
        // continue past its await.
        val refreshed = CompletableDeferred<Unit>()
        // Refreshes the tokens first; a failed refresh is emitted instead of calling the API
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
            val errorMessage = "Token Refresh failed"
            if (ex != null) {
                LogUtils.log(
                    "AuthorizationException in GradebookApiService.getStudentClasses()",
                    hashMapOf<String, Any>("exception" to ex)
                )
                // A failed refresh clears the stored token before the error is recorded.
                clearToken()
                errorResource = Resource.error(data = null, message = "$errorMessage: ${ex.localizedMessage}")
            } else {
                // The tokens are stored only when both are present and non-empty; otherwise
                // updateToken is skipped and the stored values stay as they were.
                if (!accessToken.isNullOrEmpty() && !idToken.isNullOrEmpty()) {
                    updateToken(accessToken, idToken)
                }
                // This runs whether or not updateToken ran, so the interceptor is always given
                // base64AuthString()'s current value.
                authInterceptor!!.setToken(base64AuthString = base64AuthString())
            }
            refreshed.complete(Unit)
        }

        return flow {
            refreshed.await()
            // On a failed refresh the flow emits that single error and ends, with no loading
            // value.
            errorResource?.let { emit(it); return@flow }

            try {
                // On a successful request a collector sees loading and then success; on a failure
                // it sees loading and then error.
                emit(Resource.loading(data = null))
                val gradebookApiResponse = gradebookApi.getStudentCourses(schoolCode = schoolCode, yearID = yearId, gradingID = termId, sasID = studentId)
                emit(Resource.success(data = gradebookApiResponse))
            } catch (httpException: HttpException) {
                LogUtils.log(
                    "HTTPException in getStudentClasses: ${httpException.localizedMessage}",
                    hashMapOf<String, Any>("caller" to "GradebookApiService.getStudentClasses()")
                )
                // The message carries the HTTP status code as text, for example "404". The errors
                // field takes the message parsed from the error body, or null when there is no
                // response.
                emit(Resource.error(data = null, message = httpException.code().toString(), errors = httpException.response()?.let { createErrorResponseObject(it.errorBody()) }?.message))
            } catch (anyException: Exception) {

                val defaultErrorMsg = "Exception in GradebookApiService.getStudentClasses()"
                LogUtils.log(defaultErrorMsg, hashMapOf<String, Any>("exception" to anyException))
                // An exception with no localizedMessage is reported with the default message.
                emit(Resource.error(data = null, message = anyException.localizedMessage ?: defaultErrorMsg))
            }
        }
    }


    /**
     * Follows the same refresh, await and emit sequence as getStudentClasses. It also passes
     * classId as crsID and returns the course's GradebookResponse.
     */
    fun getStudentCourseInfo(
        schoolCode: String,
        yearId: Int,
        termId: Int,
        studentId: Int,
        classId: Int
    ): Flow<Resource<GradebookResponse>> {

        var errorResource: Resource<GradebookResponse>? = null
        val refreshed = CompletableDeferred<Unit>()
        authStateManager.current.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
            val errorMessage = "Token Refresh failed"
            if (ex != null) {
                LogUtils.log(
                    "AuthorizationException in GradebookApiService.getStudentClasses()",
                    hashMapOf<String, Any>("exception" to ex)
                )
                clearToken()
                // Only this recorded value is emitted when the flow is collected; the API is not
                // called.
                errorResource = Resource.error(data = null, message = "$errorMessage: ${ex.localizedMessage}")
            } else {
                if (!accessToken.isNullOrEmpty() && !idToken.isNullOrEmpty()) {
                    updateToken(accessToken, idToken)
                }
                // The interceptor is reset even when no new tokens were returned.
                authInterceptor!!.setToken(base64AuthString = base64AuthString())
            }
            refreshed.complete(Unit)
        }

        return flow {
            refreshed.await()
            errorResource?.let {
                emit(it); return@flow
            }

            try {
                emit(Resource.loading(data = null))
                val gradebookApiResponse = gradebookApi.getStudentCourseInfo(
                    schoolCode = schoolCode,
                    yearID = yearId,
                    gradingID = termId,
                    sasID = studentId,
                    crsID = classId
                )
                emit(Resource.success(data = gradebookApiResponse))
            } catch (httpException: HttpException) {
                LogUtils.log(
                    "HTTPException in getStudentCourseInfo: ${httpException.localizedMessage}",
                    hashMapOf<String, Any>("caller" to "GradebookApiService.getStudentCourseInfo()")
                )
                // This error mapping matches getStudentClasses; only the order of the named
                // arguments differs.
                emit(Resource.error(data = null, errors = httpException.response()?.let { createErrorResponseObject(it.errorBody()) }?.message, message = httpException.code().toString()))
            } catch (anyException: Exception) {

                val defaultErrorMsg = "Exception in GradebookApiService.getStudentCourseInfo()"
                LogUtils.log(defaultErrorMsg, hashMapOf<String, Any>("exception" to anyException))
                // If the exception has no localizedMessage, the error message falls back to
                // defaultErrorMsg.
                emit(Resource.error(data = null, message = anyException.localizedMessage ?: defaultErrorMsg))
            }
        }
    }
}
