package com.renbera.modules.audio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of an audio feed. Serializable because it is passed as a navigation argument.
 */
class AudioItem : Serializable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("description")
    var description: String? = null
    /** The media's URL. */
    @SerializedName("url")
    var url: String? = null
    @SerializedName("imageUrl")
    var imageUrl: String? = null
    @SerializedName("date")
    var date: String? = null
}
