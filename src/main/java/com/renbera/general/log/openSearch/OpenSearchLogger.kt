package com.renbera.general.log.openSearch

import android.content.Context
import com.renbera.general.log.LogUtils
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * Sends one message with its meta data to the OpenSearch log endpoint.
 */
class OpenSearchLogger(private val context: WeakReference<Context>) {

    fun log(message: String, meta: Map<String, Any>) {
        val body = JSONObject()
            .put("message", message)
            .put("app", context.get()?.packageName)
            .put("meta", JSONObject(meta))
        LogUtils.post("api/v1/logs/opensearch", body, "OpenSearchLogger")
    }
}
