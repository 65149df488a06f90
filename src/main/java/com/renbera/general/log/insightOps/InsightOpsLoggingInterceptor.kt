/*
 * Times each call around proceed and passes the method, URL, status code and whole milliseconds to
 * LogUtils.log. The response comes back unchanged, and a call that throws is not logged.
 */
package com.renbera.general.log.insightOps

import com.renbera.general.log.LogUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs every call, with its status and duration, through LogUtils.
 */
class InsightOpsLoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        val response = chain.proceed(request)
        // Integer division truncates, so 2,900,000 ns gives 2 ms.
        LogUtils.log(
            "${request.method()} ${request.url()} -> ${response.code()}",
            hashMapOf("url" to request.url().toString(), "status_code" to response.code(),
                "duration_ms" to (System.nanoTime() - start) / 1_000_000)
        )
        return response
    }
}
