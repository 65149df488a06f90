/*
 * Tests how AppSetupManager turns a fetched setup into its feature list, flags, derived values and
 * stored preferences. Each test stores a setup JSON on the stub server and fetches it for app
 * 1001. The JSON is edited by string replacement to remove features or add settings.
 */
package com.renbera.general.appsetup

import android.content.Context
import com.renbera.general.Aware3Application
import com.renbera.general.api.Status
import com.renbera.general.api.model.AppObject
import com.renbera.helpers.featureflags.FeatureFlagManager
import com.renbera.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSetupManagerTest {
    @get:Rule val stub = StubServerRule()

    private val app = Aware3Application.getAppContext()
    private val component = app.getAppComponent()
    private val manager get() = component.appSetupManager // built once the rule has set the server URL

    /**
     * Kept as its own string, trailing comma included, so replacing it with nothing still leaves
     * valid JSON.
     */
    private val give = """{"id": "j", "featureType": "give", "url": "https://example.org/church/give/fund"},"""
    /**
     * Feature e has an unknown type, f is switched off by its flag, d is a custom type switched on
     * by its flag, and a nests b, which nests c.
     */
    private val setup = """{"id": "1001", "apiKey": "key-1001", "appName": "Queries",
        "configuration": {"applicationType": "standalone", "products": {"chat": true},
          "featureFlags": {"custom-x": true, "video": false}},
        "features": [$give
          {"id": "a", "featureType": "webview", "childFeatures": [
            {"id": "b", "featureType": "content-only", "childFeatures": [{"id": "c", "featureType": "content-only"}]}]},
          {"id": "d", "featureType": "custom-x"}, {"id": "e", "featureType": "unknown-y"},
          {"id": "f", "featureType": "video"}, {"id": "g", "featureType": "chat"},
          {"id": "h", "featureType": "profile"}, {"id": "i", "featureType": "checkin"}]}"""

    private fun fetch(json: String) {
        stub.put("setup/1001.json", json)
        assertEquals(Status.SUCCESS, runBlocking { manager.fetchAppSetupForId("1001") }!!.status)
    }

    @Test
    fun featuresAreKeptByFlagOrKnownTypeWithTheirChildren() {
        fetch(setup)
        // e and f are dropped and d is kept, which shows a feature survives either by a true flag
        // or by a known type.
        assertEquals(listOf("j", "a", "d", "g", "h", "i"), manager.getFeatures().map { it.id })
        assertEquals(true, FeatureFlagManager.getFeatureFlagValue("custom-x"))
        // webview has no flag entry, so feature a was kept by its type alone.
        assertNull(FeatureFlagManager.getFeatureFlagValue("webview"))
        assertEquals(0, manager.getSingleFeature("a")!!.childLevel)
        val child = manager.getSingleFeature("b")!!
        assertEquals("a", child.parentFeatureId)
        // Levels count down from the top feature: a is 0, b is 1 and c is 2, and each child
        // records its parent's id.
        assertEquals(listOf(1, 2), listOf(child.childLevel, child.childFeatures!!.single().childLevel))
        assertNull(manager.getSingleFeature("e"))
        assertEquals("g", manager.getChatFeature()!!.id)
        assertEquals("h", manager.getProfileFeature()!!.id)
        assertTrue(manager.isChatEnabled())
        // The giving URL is the give feature's url with its last path part replaced by manage:
        // .../give/fund becomes .../give/manage.
        assertEquals("https://example.org/church/give/manage", manager.getMyGivingUrl())
    }

    @Test
    fun aLaterSetupKeepsNoFeatureOfTheEarlierOne() {
        fetch(setup)
        // The second setup lacks the give and chat features, and nothing from the first one may
        // linger.
        fetch(setup.replace(give, "").replace("""{"id": "g", "featureType": "chat"},""", ""))
        assertNull(manager.getSingleFeature("g"))
        assertNull(manager.getChatFeature())
        // With no give feature the giving URL is an empty string, not null.
        assertEquals("", manager.getMyGivingUrl())
    }

    @Test
    fun disabledInAppProfileHidesProfileChatAndCheckin() {
        // inAppProfileDisabled is inserted into configuration just ahead of products.
        fetch(setup.replace(give, "").replace("\"products\"", "\"inAppProfileDisabled\": true, \"products\""))
        // Profile, chat and checkin features all vanish, and chat counts as disabled even though
        // products lists chat as true.
        assertEquals(listOf("a", "d"), manager.getFeatures().map { it.id })
        assertNull(manager.getChatFeature())
        assertNull(manager.getProfileFeature())
        assertFalse(manager.isChatEnabled())
        assertEquals("", manager.getMyGivingUrl())
    }

    @Test
    fun currentAppIsStoredOnlyBesideItsSetupAndRebuiltFromPreferences() {
        val current = AppObject().apply { appId = "1001"; apiKey = "key-1001"; appName = "Queries" }
        manager.setCurrentApp(current)
        // Before any setup is fetched, setting the current app yields no rebuilt app object.
        assertNull(manager.getNewAppObject())

        fetch(setup)
        manager.setCurrentApp(current)
        // The district code is written straight into the facts_shared_prefs file to show the
        // manager reads it from there.
        app.getSharedPreferences("facts_shared_prefs", Context.MODE_PRIVATE).edit().putString("parentsWebDistrictCode", "D9").commit()
        assertEquals("D9", manager.getParentWebDistrictCode())
        val rebuilt = manager.getNewAppObject()!!
        assertEquals(listOf("1001", "key-1001", "Queries"), listOf(rebuilt.appId, rebuilt.apiKey, rebuilt.appName))

        val prefs = component.sharedPrefsHelper
        assertEquals("1001", prefs.getStringValue("app_setup_id"))
        assertEquals("standalone", JSONObject(prefs.getStringValue("app_setup_configuration")!!).getString("applicationType"))
        val features = JSONArray(prefs.getStringValue("app_setup_features")!!)
        // Only the features kept after filtering are stored, in their original order.
        assertEquals(listOf("j", "a", "d", "g", "h", "i"), (0 until features.length()).map { features.getJSONObject(it).getString("id") })
    }
}
