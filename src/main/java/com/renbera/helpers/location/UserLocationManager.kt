package com.renbera.helpers.location

/**
 * The user's location as the IP lookup gave it; null until one is known.
 */
object UserLocationManager {
    private var userLocation: Map<String, Any>? = null

    fun getUserLocation(): Map<String, Any>? = userLocation

    fun initializeUserLocation(location: Map<String, Any>?) {
        userLocation = location
    }
}
