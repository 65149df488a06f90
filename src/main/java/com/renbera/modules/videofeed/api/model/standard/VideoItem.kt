package com.renbera.modules.videofeed.api.model.standard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One video of a feed. Serializable because a list of them is passed as a navigation argument.
 */
class VideoItem : Serializable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("url")
    var url: String? = null
    @SerializedName("thumbnailUrl")
    var thumbnailUrl: String? = null
}
