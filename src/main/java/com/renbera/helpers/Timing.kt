package com.renbera.helpers

import com.renbera.general.log.Log

object Timing {
    /**
     * Logs the time from [start] (System.nanoTime) to now under [label].
     */
    class Duration(start: Long, label: String) {
        init {
            Log.d("Timing", "$label: ${(System.nanoTime() - start) / 1_000_000} ms")
        }
    }
}
