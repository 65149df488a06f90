package com.renbera.modules.videofeed.api.model.standard

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Display settings of a video feed. Serializable because it is passed as a navigation argument.
 */
class VideoConfig : Serializable {
    @SerializedName("autoplay")
    var autoplay: Boolean? = null
    @SerializedName("layout")
    var layout: String? = null
}
