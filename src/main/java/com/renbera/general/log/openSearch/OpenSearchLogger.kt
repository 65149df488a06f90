package com.renbera.general.log.openSearch

import android.content.Context
import com.renbera.general.Aware3Application
import com.renbera.general.log.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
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
        val request = Request.Builder()
            .url(Aware3Application.getServerUrl() + "api/v1/logs/opensearch")
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("OpenSearchLogger", "Log not sent: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
    }
}
