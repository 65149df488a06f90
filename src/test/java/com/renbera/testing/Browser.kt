package com.renbera.testing

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.renbera.general.Aware3Application
import org.robolectric.Shadows.shadowOf

/**
 * Installs a web browser (http and https) and, when [mailApp] is set, a mail app, so that
 * AppAuth and the mail chooser find an app to start.
 */
fun installBrowser(mailApp: Boolean = false) {
    val pm = shadowOf(Aware3Application.getAppContext().packageManager)
    fun install(name: String, filter: IntentFilter) {
        val component = ComponentName(name, "$name.Main")
        pm.installPackage(PackageInfo().apply { packageName = name; signatures = arrayOf(Signature("00")) })
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, filter)
    }
    install("org.example.browser", IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
    if (mailApp) install("org.example.mail", IntentFilter(Intent.ACTION_SEND, "message/rfc822").apply {
        addCategory(Intent.CATEGORY_DEFAULT)
    })
}
