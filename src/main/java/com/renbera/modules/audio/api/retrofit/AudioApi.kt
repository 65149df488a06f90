/*
 * Retrofit endpoint that GETs an audio feed from the URL passed per call.
 */
package com.renbera.modules.audio.api.retrofit

import com.renbera.modules.audio.api.model.AudioItemsResult
import com.renbera.modules.audio.api.model.AudioResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface AudioApi {
    @GET
    suspend fun pullAudioFeed(@Url url: String): AudioResponse<AudioItemsResult>
}
