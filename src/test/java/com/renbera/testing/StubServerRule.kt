package com.renbera.testing

import android.net.Uri
import android.os.Looper
import com.renbera.general.Aware3Application
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files

/**
 * Starts the replacement server on a copy of the sample data (stubs/data) and points the app at
 * it; put() adds or replaces a data file for this test.
 */
class StubServerRule : ExternalResource() {
    val dataDir: File = Files.createTempDirectory("stub-data").toFile()
    lateinit var server: StubServer

    override fun before() {
        File("stubs/data").copyRecursively(dataDir)
        server = StubServer(dataDir).start()
        System.setProperty(Aware3Application.SERVER_URL_PROPERTY, server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty(Aware3Application.SERVER_URL_PROPERTY)
        dataDir.deleteRecursively()
    }

    fun put(path: String, json: String) {
        File(dataDir, path).apply { parentFile?.mkdirs() }.writeText(json)
    }

    /**
     * Signs in at the server (a code, then tokens for it) and gives the app those tokens, expiring
     * [expiresIn] ms from now; returns "<access token>:<id token>".
     */
    fun signIn(expiresIn: Long = 3_600_000, refreshToken: String? = null): String {
        val login = URL(server.url() + "oauth/authorize?client_id=app&redirect_uri=app:/cb").openConnection() as HttpURLConnection
        login.instanceFollowRedirects = false
        val exchange = URL(server.url() + "oauth/token").openConnection() as HttpURLConnection
        exchange.doOutput = true
        val code = login.getHeaderField("Location").substringAfter("code=")
        exchange.outputStream.use { it.write("grant_type=authorization_code&code=$code".toByteArray()) }
        val issued = JSONObject(exchange.inputStream.reader().readText())
        val config = AuthorizationServiceConfiguration(Uri.parse(server.url()), Uri.parse(server.url() + "oauth/token"))
        val authorized = AuthorizationResponse.Builder(AuthorizationRequest.Builder(config, "app", ResponseTypeValues.CODE,
            Uri.parse("app:/cb")).build()).setAuthorizationCode(code).build()
        val request = TokenRequest.Builder(config, "app").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("r").build()
        val tokens = TokenResponse.Builder(request).setAccessToken(issued.getString("access_token")).setIdToken(issued.getString("id_token"))
            .setRefreshToken(refreshToken).setAccessTokenExpirationTime(System.currentTimeMillis() + expiresIn).build()
        Aware3Application.getAppContext().getAppComponent().authStateManager.replace(AuthState(authorized, null).apply { update(tokens, null) })
        return "${tokens.accessToken}:${tokens.idToken}"
    }
}

/**
 * Runs the main looper until [condition] holds, while other threads do their work.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
