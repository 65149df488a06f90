/*
 * Wraps every OkHttp call: the request goes down the chain first, and then, depending on two
 * feature flags, the response message is sent to OpenSearchLogger. The log entry carries the URL,
 * the status code and a JSON object built from a fixed list of request headers. The response is
 * returned unchanged whether or not anything is logged.
 */
package com.renbera.helpers.openSearch

import android.content.Context
import com.renbera.general.log.openSearch.OpenSearchLogger
import com.renbera.helpers.featureflags.FeatureFlagManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.lang.ref.WeakReference

class OpenSearchLoggingInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Proceeding first makes the status code and message available; if proceed throws, the
        // exception propagates and nothing is logged.
        val response: Response = chain.proceed(request)
        val metaHeaders: HashMap<String, Any> = HashMap()
        metaHeaders["url"] = request.url().toString()
        metaHeaders["status_code"] = response.code()
        metaHeaders["headers"] = getHeadersJSON(request)

        // Only an exact true enables logging, so a flag that is false or null turns off all
        // logging here.
        if (FeatureFlagManager.getFeatureFlagValue("openSearchBeta2") == true) {
            // isSuccessful covers codes 200 to 299. With openSearchBeta2 on, a 404 is always
            // logged, while a 200 is logged only if successfulCallLogs is also true.
            if (response.isSuccessful) {
                if (FeatureFlagManager.getFeatureFlagValue("successfulCallLogs") == true) {
                    // A new logger is built for each call, holding the context only through a weak
                    // reference.
                    OpenSearchLogger(WeakReference(this.context)).log(response.message(),  metaHeaders)
                }
            } else {
                OpenSearchLogger(WeakReference(this.context)).log(response.message(), metaHeaders)
            }
        }

        return response
    }

    /**
     * org.json drops a key whose value is null, so any header the request lacks is left out of the
     * object.
     */
    private fun getHeadersJSON(request: Request): JSONObject {
        val headersJSON = JSONObject()

        headersJSON.put("X-A3-BundleIdentifier", request.headers()["X-A3-BundleIdentifier"])
        headersJSON.put("X-A3-ClientId", request.headers()["X-A3-ClientId"])
        headersJSON.put("X-A3-DeviceScale", request.headers()["X-A3-DeviceScale"])
        headersJSON.put("X-A3-DeviceType", request.headers()["X-A3-DeviceType"])
        headersJSON.put("X-A3-EndUserId", request.headers()["X-A3-EndUserId"])
        headersJSON.put("X-A3-Identifier", request.headers()["X-A3-Identifier"])
        // If the platform header is absent, "android" is recorded instead.
        headersJSON.put("X-A3-Platform", request.headers()["X-A3-Platform"] ?: "android")
        headersJSON.put("X-A3-ScreenHeight", request.headers()["X-A3-ScreenHeight"])
        headersJSON.put("X-A3-ScreenWidth", request.headers()["X-A3-ScreenWidth"])
        headersJSON.put("X-A3-UserSession", request.headers()["X-A3-UserSession"])
        // Falls back to the a3-platform-version header; if both are absent, the key is omitted.
        headersJSON.put("X-A3-Version", request.headers()["X-A3-Version"] ?: request.headers()["a3-platform-version"])

        return headersJSON
    }
}
