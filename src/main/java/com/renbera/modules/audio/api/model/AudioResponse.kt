/*
 * Generic wrapper whose result carries the feed's payload, null until set.
 */
package com.renbera.modules.audio.api.model

class AudioResponse<T> {
    var result: T? = null
}
