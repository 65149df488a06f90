/*
 * Holds a feed's audio items; the list is null until set.
 */
package com.renbera.modules.audio.api.model

class AudioItemsResult {
    var items: List<AudioItem>? = null
}
