/*
 * Exercises the SIS OkHttp client against the stub server. The first test checks that a signed-in
 * SIS call carries the Basic credential and the X-A3 headers and is logged to InsightOps. It also
 * checks that clearing the credential gives 401 and that the location lookup goes out without
 * those headers. The second test switches feature flags between calls to show when failed and
 * successful calls are logged to OpenSearch.
 */
package com.renbera.di.modules

import android.util.Base64
import com.renbera.general.Aware3Application
import com.renbera.general.BuildConfig
import com.renbera.general.api.Status
import com.renbera.general.appsetup.models.AppConfiguration
import com.renbera.general.appsetup.models.AppSetup
import com.renbera.helpers.featureflags.FeatureFlagManager
import com.renbera.testing.StubServerRule
import com.renbera.testing.waitUntil
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkModuleTest {
    @get:Rule
    val stub = StubServerRule()

    private val component = Aware3Application.getAppContext().getAppComponent()

    /**
     * Replaces the flag map with exactly the named flags, each true; with no names it clears every
     * flag. FeatureFlagManager is global, so the second test ends by clearing it again.
     */
    private fun flags(vararg on: String) = FeatureFlagManager.setUpFeatureFlags(
        AppSetup().apply { configuration = AppConfiguration().apply { featureFlags = on.associateWith { true } } },
        component.sharedPrefsHelper)

    /**
     * Sends a plain GET through the SIS client and returns only the status code, closing the
     * response.
     */
    private fun factsCall(path: String) =
        component.factsOkHttpClient.newCall(Request.Builder().url(stub.server.url() + path).build()).execute().use { it.code() }

    @Test
    fun aSisCallCarriesTheSignInsCredentialAndTheHeadersAndIsLoggedToInsightOps() {
        val credential = stub.signIn()

        assertEquals(Status.SUCCESS, runBlocking { component.newGradebookApiService.getStudents() }.status)

        val sent = stub.server.requests("sis/v1/students").single().headers
        // The expected header is the sign-in credential base64-encoded without line breaks.
        assertEquals("Basic " + Base64.encodeToString(credential.toByteArray(), Base64.NO_WRAP), sent["authorization"])
        assertEquals("Android", sent["x-a3-platform"])
        assertEquals(BuildConfig.APPLICATION_ID, sent["x-a3-bundleidentifier"])
        assertEquals(BuildConfig.APP_ID.toString(), sent["x-a3-clientid"])
        assertEquals(component.sharedPrefsHelper.getDeviceIdentifier(), sent["x-a3-identifier"])
        // Log posts are enqueued, not awaited, so the test polls until the InsightOps entry for
        // this call arrives.
        waitUntil { stub.server.requests("api/v1/logs/insightops").any { JSONObject(it.body).getString("url").endsWith("sis/v1/students") } }

        // With the credential cleared the request goes out unauthenticated, and the stub answers
        // 401.
        component.authInterceptor().setToken(null)
        assertEquals(401, factsCall("sis/v1/students"))

        runBlocking { component.launchApiService.getUserLocation().toList() }
        // The location lookup does not go through the SIS client's header step, so no platform
        // header is sent.
        assertNull(stub.server.requests("api/v1/location").single().headers["x-a3-platform"])
    }

    @Test
    fun openSearchLogsFailedCallsWhenOnAndSuccessfulOnesOnlyWithSuccessfulCallLogs() {
        flags()
        // Flags off: this failed call must not be logged.
        factsCall("missing/off")
        flags("openSearchBeta2")
        // openSearchBeta2 alone logs failures only, so this successful call must not appear.
        factsCall("audio/feed")
        factsCall("missing/on")
        // Adding successfulCallLogs makes successful calls logged too.
        flags("openSearchBeta2", "successfulCallLogs")
        factsCall("setup/1001")

        flags()

        val logged = { stub.server.requests("api/v1/logs/opensearch").map { JSONObject(it.body).getJSONObject("meta") } }
        // The last call's entry is awaited before the full set is read.
        waitUntil { logged().any { it.getString("url").endsWith("setup/1001") } }
        // Keys are reduced to paths so they match the calls above.
        val meta = logged().associateBy { it.getString("url").removePrefix(stub.server.url()) }
        assertEquals(setOf("missing/on", "setup/1001"), meta.keys)
        assertEquals(404, meta.getValue("missing/on").getInt("status_code"))
        // The logged headers keep their sent spelling, so the key is X-A3-ClientId.
        assertEquals(BuildConfig.APP_ID.toString(), meta.getValue("missing/on").getJSONObject("headers").getString("X-A3-ClientId"))
    }
}
