package com.renbera.modules.factsfamily.api

import android.content.Context
import android.net.Uri
import com.renbera.general.Aware3Application
import com.renbera.general.R
import net.openid.appauth.connectivity.ConnectionBuilder
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SIS sign-in settings, read from res/raw/auth_config.json; endpoints are relative to the
 * server URL.
 */
class AuthConfiguration(context: Context) {
    private val config = JSONObject(context.resources.openRawResource(R.raw.auth_config).bufferedReader().use { it.readText() })

    val clientId: String = config.getString("client_id")
    val scope: String = config.getString("authorization_scope")
    val redirectUri: Uri = Uri.parse(config.getString("redirect_uri"))
    val authEndpointUri: Uri = Uri.parse(Aware3Application.getServerUrl() + config.getString("authorization_endpoint_uri"))
    val tokenEndpointUri: Uri = Uri.parse(Aware3Application.getServerUrl() + config.getString("token_endpoint_uri"))
    val isHttpsRequired: Boolean = config.optBoolean("https_required", true)

    /**
     * AppAuth's own builder when https is required, else one that also opens http connections.
     */
    val connectionBuilder: ConnectionBuilder =
        if (isHttpsRequired) DefaultConnectionBuilder.INSTANCE
        else ConnectionBuilder { uri -> URL(uri.toString()).openConnection() as HttpURLConnection }
}
