/*
 * Checks the app's shared-preferences helper under Robolectric, using the instance from the app
 * component alongside fresh SharedPrefsHelperImpl instances over the same context. Values written
 * through one instance are read back through another, which shows they live in the preferences
 * store rather than in the object. with() is shown to move later calls to another named file, on
 * that helper only.
 */
package com.renbera.helpers.sharedpreferences

import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.renbera.general.Aware3Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsHelperImplTest {
    private val app = Aware3Application.getAppContext()
    private val prefs = app.getAppComponent().sharedPrefsHelper

    @Test
    fun deviceIdentifierIsMadeOnceAndKept() {
        // The first call creates the identifier. The later calls, including one on a new instance,
        // must return the same value, so it is stored rather than made again.
        val id = prefs.getDeviceIdentifier()
        assertEquals(Tasks.await(FirebaseInstallations.getInstance().id), id)
        assertEquals(id, prefs.getDeviceIdentifier())
        assertEquals(id, SharedPrefsHelperImpl(app).getDeviceIdentifier())
    }

    @Test
    fun valuesRoundTripAndRemove() {
        prefs.putString("name", "value")
        prefs.putStringSet("set", hashSetOf("a", "b"))
        prefs.putInt("count", 3)
        prefs.putBool("flag", true)
        val other = SharedPrefsHelperImpl(app)
        assertEquals("value", other.getStringValue("name"))
        assertEquals(setOf("a", "b"), other.getStringSet("set"))
        assertEquals(3, other.getIntValue("count"))
        assertTrue(other.getBooleanValue("flag"))
        // Absent keys give defaults rather than null: -1 for ints and an empty set for string
        // sets.
        assertEquals(-1, other.getIntValue("missing"))
        assertEquals(emptySet<String>(), other.getStringSet("missing"))

        prefs.remove("name")
        // A removal made through prefs shows up in the next read through other.
        assertNull(other.getStringValue("name"))
    }

    @Test
    fun withSwitchesTheFile() {
        val helper = SharedPrefsHelperImpl(app)
        helper.putString("key", "main")
        // with() changes the file this helper reads and writes, so its next get reads "sis". A new
        // instance still uses the default file, where "main" remains.
        helper.with("facts_shared_prefs", Context.MODE_PRIVATE).putString("key", "sis")
        assertEquals("sis", helper.getStringValue("key"))
        assertEquals("sis", app.getSharedPreferences("facts_shared_prefs", Context.MODE_PRIVATE).getString("key", null))
        assertEquals("main", SharedPrefsHelperImpl(app).getStringValue("key"))
    }
}
