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

    fun updateToken(accessToken: String?, idToken: String?) {
        sharedPreferences.edit().putString(ACCESS_TOKEN_KEY, accessToken).putString(ID_TOKEN_KEY, idToken).apply()
    }

    fun base64AuthString(): String {
        val credentials = "${sharedPreferences.getString(ACCESS_TOKEN_KEY, "")}:${sharedPreferences.getString(ID_TOKEN_KEY, "")}"
        return Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP)
    }

    fun createErrorResponseObject(errorBody: ResponseBody?): ErrorResponse? = try {
        errorBody?.let { Gson().fromJson(it.charStream(), ErrorResponse::class.java) }
    } catch (e: Exception) {
        null
    }

    suspend fun getStudents(): Resource<List<Student>> = apiCall { api.getStudents() }

    suspend fun getSchools(): Resource<List<School>> = apiCall { api.getSchools() }

    companion object {
        const val ACCESS_TOKEN_KEY = "facts_access_token"
        const val ID_TOKEN_KEY = "facts_id_token"
    }
}
