/*
 * Mutable holder of a user's ids and Firebase token fields, all nullable.
 */
package com.renbera.general.api.model

class EndUser {
    var endUserId: String? = null
    var deviceId: String? = null
    var firebaseToken: String? = null
    var fireBaseUser: String? = null
}
