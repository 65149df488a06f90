package com.renbera.helpers.Retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the SIS credentials last given to [setToken] as Basic authorization.
 */
class AuthInterceptor : Interceptor {
    @Volatile
    private var token: String? = null

    fun setToken(base64AuthString: String?) {
        token = base64AuthString
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val current = token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Basic $current").build())
    }
}
