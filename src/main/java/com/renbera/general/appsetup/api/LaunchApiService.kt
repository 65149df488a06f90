/*
 * Wraps the backend calls in Resource results through apiCall: an HTTP error becomes its status
 * code, and any other exception becomes its message. getAppSetup is left unwrapped, so its
 * failures reach the caller as exceptions. getUserLocation streams a loading state first.
 */
package com.renbera.general.appsetup.api

import com.renbera.general.api.Resource
import com.renbera.general.api.apiCall
import com.renbera.general.api.model.AppObject
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.modules.notifications.api.model.NotificationsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app-setup API: setup, auth token, notifications, linked app, activity log; the user's
 * location comes from the IP lookup client.
 */
class LaunchApiService(private val api: LaunchApi, private val ipApi: LaunchApi) {

    interface LaunchApi {
        @GET("api/v1/setup")
        suspend fun getAppSetup(@HeaderMap headers: Map<String, String>): AppSetup?

        @POST("api/v1/auth/token")
        suspend fun getAuthToken(@Body body: Map<String, String>): Map<String, String>

        /**
         * A null endUserId leaves the query parameter out of the URL; authToken is sent as the
         * whole header value, exactly as given.
         */
        @GET("api/v1/notifications/{appId}")
        suspend fun getNotifications(
            @Header("Authorization") authToken: String,
            @Path("appId") appId: String,
            @Query("endUserId") endUserId: String?
        ): NotificationsResponse

        @GET("api/v1/linked-app")
        suspend fun getLinkedApp(@Query("ip") ip: String): AppObject

        @GET("api/v1/location")
        suspend fun getUserLocation(): Map<String, Any>

        /**
         * Without JvmSuppressWildcards, Kotlin would expose the value type to Retrofit as a
         * wildcard, since Any is not final.
         */
        @POST("api/v1/activity")
        suspend fun logActivity(@Body body: Map<String, @JvmSuppressWildcards Any?>): Map<String, Any>
    }

    suspend fun getAppSetup(headers: Map<String, String>): AppSetup? = api.getAppSetup(headers)

    /**
     * A reply with no token key throws inside apiCall and comes back as an error with message "No
     * token in the response"; a 401 reply gives the message "401".
     */
    suspend fun getAuthToken(endUserId: String, appId: String, identifier: String): Resource<String> =
        apiCall {
            api.getAuthToken(mapOf("endUserId" to endUserId, "appId" to appId, "identifier" to identifier))["token"]
                ?: throw IllegalStateException("No token in the response")
        }

    /**
     * The declared type is nullable, but apiCall returns a Resource here, success or error.
     */
    suspend fun getNotifications(authToken: String, appId: String, endUserId: String? = null): Resource<NotificationsResponse>? =
        apiCall { api.getNotifications(authToken, appId, endUserId) }

    suspend fun getLinkedApp(ip: String): Resource<AppObject>? = apiCall { api.getLinkedApp(ip) }

    /**
     * Cold flow: each collector triggers its own request and gets LOADING, then one SUCCESS or
     * ERROR.
     */
    fun getUserLocation(): Flow<Resource<Map<String, Any>>> = flow {
        emit(Resource.loading(null))
        emit(apiCall { ipApi.getUserLocation() })
    }

    suspend fun logActivity(activity: Map<String, Any?>): Resource<Map<String, Any>> = apiCall { api.logActivity(activity) }
}
