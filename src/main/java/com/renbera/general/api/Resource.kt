package com.renbera.general.api

import retrofit2.HttpException

/**
 * A value with its loading status; an error carries a message and, where the server sent one, its
 * error text in [errors].
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val errors: String? = null) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String, data: T?, errors: String? = null): Resource<T> =
            Resource(Status.ERROR, data, message, errors)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}

/**
 * Runs one API call: its result as a success, an HTTP failure as an error whose message is the
 * status code ("404"), and any other failure as an error with the exception's message.
 */
suspend fun <T> apiCall(call: suspend () -> T): Resource<T> {
    return try {
        Resource.success(call())
    } catch (e: HttpException) {
        Resource.error(e.code().toString(), null)
    } catch (e: Exception) {
        Resource.error(e.localizedMessage ?: e.toString(), null)
    }
}
