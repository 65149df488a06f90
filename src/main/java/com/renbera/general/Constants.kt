/*
 * Launch targets; LaunchActivity treats AppSearch as no linked app, others open home.
 */
package com.renbera.general

object Constants {
    enum class NavDestination {
        AppSearch,
        NotificationDestination,
        HomeActivity
    }
}
