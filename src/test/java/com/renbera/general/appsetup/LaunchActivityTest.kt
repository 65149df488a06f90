/*
 * Drives LaunchActivity under Robolectric against the stub server, editing the sample setup by
 * string replacement to reach each outcome. The outcomes are landing on home, a container app's
 * linked app, an update notice, an unavailable app, a failed setup, profile errors, the location
 * fetch and notification counting. Failure outcomes are read from the single TextView the activity
 * shows. Success is read from the HomeActivity intent it starts.
 */
package com.renbera.general.appsetup

import android.content.Intent
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.renbera.general.Aware3Application
import com.renbera.general.R
import com.renbera.general.home.HomeActivity
import com.renbera.helpers.location.UserLocationManager
import com.renbera.testing.StubServerRule
import com.renbera.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    @get:Rule val stub = StubServerRule()

    private val app = Aware3Application.getAppContext()
    private val component = app.getAppComponent()
    /**
     * The sample setup the stub serves for app 1001 by default; tests derive variants from it.
     */
    private val sample = File("stubs/data/setup/1001.json").readText()

    private fun launch() = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private fun LaunchActivity.home(): Intent {
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is captured
        // and kept.
        waitUntil { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    /**
     * Polls until the activity's only content view is a TextView showing the given string
     * resource.
     */
    private fun LaunchActivity.shows(text: Int) =
        waitUntil { (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text == getString(text) }

    /**
     * The client id header of every setup request, one per attempt, in order.
     */
    private fun clientIds() = stub.server.requests("api/v1/setup").map { it.headers["x-a3-clientid"] }

    @Test
    fun standaloneSetupLandsOnHomeListingItsFeatures() {
        // The home list shows the feature names from the sample setup, in order.
        val home = Robolectric.buildActivity(HomeActivity::class.java, launch().home()).setup().get()
        val list = home.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertEquals(listOf("News", "Gradebook", "Attendance", "Family Portal", "Notifications", "Give"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) })
        val headers = stub.server.requests("api/v1/setup").single().headers
        assertEquals("Android", headers["x-a3-platform"])
        assertEquals(component.sharedPrefsHelper.getDeviceIdentifier(), headers["x-a3-identifier"])
    }

    @Test
    fun containerRestartsWithItsLinkedAppOrSaysNoneIsLinked() {
        // A container app with no linked app shows the no_linked_app message.
        stub.put("setup/1001.json", sample.replace("\"standalone\"", "\"container\""))
        launch().shows(R.string.no_linked_app)

        stub.put("linked-app/127.0.0.1.json", """{"appId": "2002", "apiKey": "key-2002"}""")
        // Once a linked app exists, a new launch fetches that app's setup, which the client id
        // header reveals.
        stub.put("setup/2002.json", sample.replace("\"1001\"", "\"2002\""))
        launch()
        waitUntil { "2002" in clientIds() }
    }

    @Test
    fun aFailedLinkedAppLookupFailsTheSetup() {
        stub.put("setup/1001.json", sample.replace("\"standalone\"", "\"container\""))
        // A linked-app answer that is an array instead of an object makes the whole setup fail.
        stub.put("linked-app/127.0.0.1.json", "[]")
        launch().shows(R.string.setup_failed)
    }

    @Test
    fun newerSupportedVersionNeedsAnUpdate() {
        // A supported version of 1.0.1 is newer than the build's 1.0.0, so an update is required.
        stub.put("setup/1001.json", sample.replace("\"1.0.0\"", "\"1.0.1\""))
        launch().shows(R.string.update_needed)
    }

    @Test
    fun aCancelledAppIsUnavailable() {
        stub.put("setup/1001.json", sample.replace("\"active\"", "\"cancelled\""))
        launch().shows(R.string.app_unavailable)
    }

    @Test
    fun aFailedProfileLookupShowsItsErrorOnTheWayHome() {
        // An array instead of a profile object fails the profile lookup, yet the launch still goes
        // home.
        stub.put("profile/${component.sharedPrefsHelper.getDeviceIdentifier()}.json", "[]")
        val launch = launch()
        launch.home()
        assertEquals("Error retrieving Profile", (launch.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView).text)
    }

    @Test
    fun fetchAppSetupAndTheLaunchFetchesTheUserLocation() {
        component.sharedPrefsHelper.putString("app_id", "1001")
        component.sharedPrefsHelper.putString("api_key", "sample-api-key")
        stub.put("api/v1/location.json", """{"city": "Springfield"}""")
        // The location is reset first so that the final wait can only pass through a fresh fetch.
        UserLocationManager.initializeUserLocation(null)
        val model = component.viewModelFactory.create(LaunchActivityViewModel::class.java)

        // fetchAppSetup, called directly, uses the app id saved in preferences.
        assertEquals("1001", model.fetchAppSetup()!!.data!!.id)
        launch()
        waitUntil { UserLocationManager.getUserLocation()?.get("city") == "Springfield" }
    }

    @Test
    fun missingSetupFailsAfterOneRetry() {
        component.sharedPrefsHelper.putString("app_id", "999")
        component.sharedPrefsHelper.putString("api_key", "key-999")
        launch().shows(R.string.setup_failed)
        // App 999 has no setup, so two requests with its id show exactly one retry before failing.
        assertEquals(listOf("999", "999"), clientIds())
    }

    @Test
    fun chatSignInAndNotificationsDropDeletedAndPreInstallOnesAndCountUnread() {
        stub.put("profile/${component.sharedPrefsHelper.getDeviceIdentifier()}.json", """{"endUserId": "u1", "firebaseToken": "t1"}""")
        stub.put("notifications/1001/u1.json", """{"notifications": [
            {"notificationId": "old", "scheduledDate": "2019-06-01T10:00:00+0000"},
            {"notificationId": "deleted", "scheduledDate": "2030-01-01T10:00:00+0000"},
            {"notificationId": "read", "scheduledDate": "2030-01-02 10:00:00"},
            {"notificationId": "new1", "scheduledDate": "2030-01-03T10:00:00+0000"},
            {"notificationId": "new2", "scheduledDate": "2030-01-04T10:00:00+0000"}]}""")
        // Setting the install date lets notifications scheduled before it be dropped.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime = 1577836800000 // 2020-01-01
        component.sharedPrefsHelper.putStringSet(Aware3Application.NOTIFICATION_DELETED_MESSAGES, hashSetOf("deleted"))
        component.sharedPrefsHelper.putStringSet(Aware3Application.NOTIFICATION_READ_MESSAGES, hashSetOf("read"))

        launch().home()
        val manager = component.appSetupManager
        // The inbox count is read asynchronously, so the test waits for it to reach 2.
        waitUntil { manager.inboxCount.value == 2 }
        // old predates the install and deleted is in the deleted set, so neither remains.
        assertEquals(listOf("read", "new1", "new2"), manager.notifications.map { it.notificationId })
        // Only the entry in the read set counts as read; new1 and new2 make the unread count of 2.
        assertEquals(listOf(false, true, true), manager.notifications.map { it.unreadMessage })
        assertEquals("u1", manager.currentUser!!.endUserId)
        // The profile's firebaseToken leads to a signed-in chat user.
        assertNotNull(manager.currentUser!!.fireBaseUser)
    }
}
