/*
 * Every field starts null except childLevel, which starts at 0; childFeatures holds further
 * features, so features can form a tree.
 */
package com.renbera.general.appsetup.models

class AppFeature {
    var id: String? = null
    var featureType: String? = null
    var title: String? = null
    var url: String? = null
    var childFeatures: List<AppFeature>? = null
    var parentFeatureId: String? = null
    var childLevel: Int = 0
}
