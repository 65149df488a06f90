package com.renbera.modules.profile.api

import com.renbera.general.api.Resource
import com.renbera.general.api.apiCall
import com.renbera.general.api.model.EndUser
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The user's profile by device; a device without one gives an error with message "404".
 */
class ProfileApiService(private val api: ProfileApi) {

    interface ProfileApi {
        @GET("api/v1/profile/{deviceId}")
        suspend fun getProfile(@Path("deviceId") deviceId: String?): EndUser
    }

    suspend fun getProfile(deviceId: String?): Resource<EndUser> = apiCall { api.getProfile(deviceId) }
}
