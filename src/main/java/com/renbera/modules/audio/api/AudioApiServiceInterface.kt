/*
 * Pulls the audio feed at a given URL as a Flow of Resource-wrapped responses.
 */
package com.renbera.modules.audio.api

import com.renbera.general.api.Resource
import com.renbera.modules.audio.api.model.AudioItemsResult
import com.renbera.modules.audio.api.model.AudioResponse
import kotlinx.coroutines.flow.Flow

interface AudioApiServiceInterface {
    fun pullAudioFeed(url: String): Flow<Resource<AudioResponse<AudioItemsResult>>>
}
