/*
 * Holds an app's configuration as mutable fields that all start null, so readers must null-check
 * each level, e.g. versions?.androidVersionConfig?.version for the Android version string. Each
 * nested class wraps one value, and layout leads on to a TagConfig. There is no logic here;
 * AppSetup holds one of these as its configuration.
 */
package com.renbera.general.appsetup.models

class AppConfiguration {
    var appStatus: String? = null
    var applicationType: String? = null
    var encryption: Map<String, String?>? = null
    var products: Map<String, Boolean>? = null
    var featureFlags: Map<String, Boolean>? = null
    var homeBackgroundImage: Image? = null
    var notificationHeaderImage: Image? = null
    var layout: Layout? = null
    var identifiers: Identifiers? = null
    var inAppProfileDisabled: Boolean? = null
    var inAppProfileType: String? = null
    var colorConfig: ColorConfig? = null
    var versions: Versions? = null

    class Image {
        var url: String? = null
    }

    class Layout {
        var tagConfig: TagConfig? = null
    }

    class Identifiers {
        var requestingIpAddress: String? = null
        var factsSISDistrictCode: String? = null
    }

    class ColorConfig {
        var accentDarkColorHex: String? = null
    }

    class Versions {
        var androidVersionConfig: VersionConfig? = null
    }

    class VersionConfig {
        var version: String? = null
    }
}
