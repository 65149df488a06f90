/*
 * Runs each SIS call only after AppAuth has supplied fresh tokens, which are saved under their own
 * preference keys and loaded into the AuthInterceptor as one Basic credential. Sign-in state
 * itself lives in the AuthStateManager; clearToken resets that state, the stored tokens and the
 * interceptor together. Results come back as Resource values, and a failed refresh becomes an
 * error without calling the API.
 */
package com.renbera.modules.factsfamily.api

import android.content.SharedPreferences
import android.util.Base64
import com.renbera.general.api.Resource
import com.renbera.general.api.apiCall
import com.renbera.helpers.Retrofit.AuthInterceptor
import com.renbera.modules.factsfamily.api.model.School
import com.renbera.modules.factsfamily.api.model.Student
import com.renbera.modules.factsfamily.api.retrofit.FactsApi
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import okhttp3.ResponseBody

/**
 * The SIS API with its sign-in tokens: the tokens are stored in the SIS preferences and sent as
 * one Basic credential through the AuthInterceptor.
 */
open class FactsApiService(
    protected val sharedPreferences: SharedPreferences,
    val authStateManager: AuthStateManager,
    authorizationService: AuthorizationService,
    private val authInterceptor: AuthInterceptor?,
    protected val api: FactsApi
) {
    val authService: AuthorizationService = authorizationService

    class ErrorResponse(val message: String?)

    fun clearToken() {
        authStateManager.replace(AuthState())
        sharedPreferences.edit().remove(ACCESS_TOKEN_KEY).remove(ID_TOKEN_KEY).apply()
        authInterceptor?.setToken(null)
    }

    /**
     * Both tokens are written in one edit; a null value removes its key.
     */
    fun updateToken(accessToken: String?, idToken: String?) {
        sharedPreferences.edit().putString(ACCESS_TOKEN_KEY, accessToken).putString(ID_TOKEN_KEY, idToken).apply()
    }

    fun base64AuthString(): String {
        // The tokens are joined as "access:id", a missing one becoming an empty part; tokens "a"
        // and "b" give "a:b", encoded "YTpi". NO_WRAP keeps the result on one line so it fits in a
        // header.
        val credentials = "${sharedPreferences.getString(ACCESS_TOKEN_KEY, "")}:${sharedPreferences.getString(ID_TOKEN_KEY, "")}"
        return Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * A null body or any parse failure yields null rather than an exception.
     */
    fun createErrorResponseObject(errorBody: ResponseBody?): ErrorResponse? = try {
        errorBody?.let { Gson().fromJson(it.charStream(), ErrorResponse::class.java) }
    } catch (e: Exception) {
        null
    }

    suspend fun getStudents(): Resource<List<Student>> = withFreshTokens { api.getStudents() }

    suspend fun getSchools(): Resource<List<School>> = withFreshTokens { api.getSchools() }

    /**
     * Refreshes the tokens and hands them to the AuthInterceptor before [call]; a failed refresh
     * clears the tokens and is the result, and no request is sent.
     */
    private suspend fun <T> withFreshTokens(call: suspend () -> T): Resource<T> {
        // performActionWithFreshTokens answers through a callback, so the coroutine suspends until
        // it fires and resumes with its exception, or null on success.
        val ex = suspendCoroutine { continuation ->
            authStateManager.current.performActionWithFreshTokens(authService) { accessToken, idToken, ex ->
                if (ex != null) {
                    clearToken()
                } else {
                    // When the refresh hands back no tokens, the ones already stored are kept and
                    // still sent.
                    if (!accessToken.isNullOrEmpty() && !idToken.isNullOrEmpty()) {
                        updateToken(accessToken, idToken)
                    }
                    authInterceptor?.setToken(base64AuthString = base64AuthString())
                }
                continuation.resume(ex)
            }
        }
        return if (ex != null) Resource.error(data = null, message = "Token Refresh failed: ${ex.localizedMessage}") else apiCall(call)
    }

    companion object {
        const val ACCESS_TOKEN_KEY = "facts_access_token"
        const val ID_TOKEN_KEY = "facts_id_token"
    }
}
