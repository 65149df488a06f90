/*
 * Exposes the audio feed request as a cold Flow: each collection emits loading, then either
 * success wrapping the AudioApi response or an error carrying the exception message. Failures are
 * logged before the error is emitted. Each new collection starts a new request.
 */
package com.renbera.modules.audio.api

import com.renbera.general.api.Resource
import com.renbera.general.log.LogUtils
import com.renbera.modules.audio.api.model.AudioItemsResult
import com.renbera.modules.audio.api.model.AudioResponse
import com.renbera.modules.audio.api.retrofit.AudioApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import javax.inject.Inject

class AudioApiService @Inject constructor(private val audioApi: AudioApi) : AudioApiServiceInterface {

    override fun pullAudioFeed(url: String): Flow<Resource<AudioResponse<AudioItemsResult>>> {
        return flow {
            emit(Resource.loading(data = null))
            // Only the request is caught; a collector's own exception is not answered with an error.
            val response = try {
                audioApi.pullAudioFeed(url)
            } catch (exception: HttpException) {
                LogUtils.log("HTTPException in AudioApiService.pullAudioFeed()", hashMapOf("exception" to exception))
                emit(Resource.error(exception.message ?: "Unable to get Audio Feed!", data = null))
                // Returning here ends the flow, so no success follows the error.
                return@flow
            } catch (exception: Throwable) {
                LogUtils.log("Exception in AudioApiService.pullAudioFeed()", hashMapOf("exception" to exception))
                emit(Resource.error(exception.message ?: "Unable to get Audio Feed!", data = null))
                return@flow
            }
            emit(Resource.success(response))
        }
    }
}
