/*
 * Holds a nullable list of tags, reached from AppConfiguration.Layout.tagConfig.
 */
package com.renbera.general.appsetup.models

class TagConfig {
    var tags: List<String>? = null
}
