package com.renbera.general.appsetup

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the public key that the app setup hands out.
 */
@Singleton
class EncryptionUtil @Inject constructor() {
    var publicKey: String? = null
}
