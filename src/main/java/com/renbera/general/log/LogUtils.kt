package com.renbera.general.log

import com.renbera.general.Aware3Application
import com.renbera.helpers.location.UserLocationManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * The app's event log: each message goes to the device log and to the InsightOps log endpoint.
 */
object LogUtils {
    private val client = OkHttpClient()

    @JvmStatic
    @JvmOverloads
    fun log(message: String, extras: Map<String, Any?>? = null) {
        Log.d("LogUtils", "$message ${extras ?: ""}")
        val body = JSONObject().put("message", message)
        extras?.forEach { (key, value) -> body.put(key, value?.toString()) }
        post("api/v1/logs/insightops", body, "LogUtils")
    }

    /** Posts [body] to the log endpoint at [path] without waiting; a failure is only noted under [tag]. */
    internal fun post(path: String, body: JSONObject, tag: String) {
        val request = Request.Builder()
            .url(Aware3Application.getServerUrl() + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(tag, "Log not sent: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }

    @JvmStatic
    fun getLocationJSON(): JSONObject = JSONObject(UserLocationManager.getUserLocation() ?: emptyMap<String, Any>())
}
