/*
 * Sends debug messages to the platform log; a null tag becomes Log.
 */
package com.renbera.general.log

object Log {
    @JvmStatic
    fun d(tag: String?, message: String) {
        android.util.Log.d(tag ?: "Log", message)
    }
}
