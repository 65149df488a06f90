/*
 * Drives FactsActivity's sign-in under Robolectric against the server started by StubServerRule.
 * startSignIn launches the activity with a title and a destination intent, then takes the
 * authorization request it starts. Each test answers that request through receiveResult with a
 * success, a cancel or an error. The success path runs AppAuth end to end: the management activity
 * opens the browser, the test reads the server's redirect by hand, passes it to the redirect
 * receiver, and feeds the receiver's intent back before the result reaches FactsActivity.
 */
package com.renbera.modules.factsfamily.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.renbera.general.Aware3Application
import com.renbera.general.navigation.NavigationUtils
import com.renbera.modules.factsfamily.attendance.AttendanceActivity
import com.renbera.modules.factsfamily.auth.viewmodel.FactsAuthViewModel
import com.renbera.testing.StubServerRule
import com.renbera.testing.installBrowser
import com.renbera.testing.waitUntil
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FactsActivityTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = Aware3Application.getAppContext()

    /** Starts the sign-in as the home screen does, for Attendance; returns it and its request. */
    private fun startSignIn(mailApp: Boolean = false): Pair<FactsActivity, Intent> {
        // Reset first, as the value is held on NavigationUtils itself rather than on an instance,
        // so it outlives a single test.
        NavigationUtils.nextFactsFeatures = null
        installBrowser(mailApp)
        val facts = Robolectric.buildActivity(FactsActivity::class.java, Intent(app, FactsActivity::class.java)
            .putExtra("com.aware3.module.title", "Attendance")
            .putExtra("factsDestinationIntent", Intent(app, AttendanceActivity::class.java))).setup().get()
        // setup() runs the activity up to resume, by which point it has started the sign-in.
        // nextStartedActivity takes that intent off the shadow's queue, so later checks see only
        // what starts after it.
        return facts to shadowOf(facts).nextStartedActivity
    }

    @Test
    fun signInExchangesTheServersCodeThenOpensTheDestination() {
        val (facts, authIntent) = startSignIn()
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, authIntent).setup()
        val browser = shadowOf(management.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.startsWith(stub.server.url() + "oauth/authorize?"))

        val login = URL(browser.dataString).openConnection() as HttpURLConnection
        // Redirects are left unfollowed so that the Location header, the redirect back to the app
        // carrying the code, can be read.
        login.instanceFollowRedirects = false
        val redirect = Uri.parse(login.getHeaderField("Location"))
        val receiver = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java,
            Intent(Intent.ACTION_VIEW, redirect)).create().get()
        // Pause, new intent, resume is how the management activity sees the browser come back; it
        // then finishes with the result read below.
        management.pause().newIntent(shadowOf(receiver).nextStartedActivity).resume()
        val result = shadowOf(management.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)

        val progress = mutableListOf<Boolean>()
        // Scoped to the activity, so the values recorded are those of its view model;
        // observeForever needs no lifecycle and first delivers the current value.
        ViewModelProvider(facts, app.getAppComponent().viewModelFactory)[FactsAuthViewModel::class.java]
            .progressVisible.observeForever { progress += it }
        shadowOf(facts).receiveResult(authIntent, result.resultCode, result.resultIntent)
        // The token exchange runs off the main thread, so waitUntil keeps idling the main looper
        // until the activity finishes.
        waitUntil { facts.isFinishing }

        assertEquals(listOf(false, true, false), progress)
        // Exactly one token request, and it is an authorization code grant.
        assertTrue(stub.server.requests("oauth/token").single().body.contains("grant_type=authorization_code"))
        assertTrue(app.getAppComponent().authStateManager.current.isAuthorized)
        assertEquals(AttendanceActivity::class.java.name, shadowOf(facts).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancelledSignInFinishesWithoutDestination() {
        val (facts, authIntent) = startSignIn()
        // A cancel with no data must end the activity at once, with no destination started.
        shadowOf(facts).receiveResult(authIntent, Activity.RESULT_CANCELED, null)
        assertTrue(facts.isFinishing)
        assertNull(shadowOf(facts).nextStartedActivity)
    }

    @Test
    fun anIntentWithNoExtrasStillStartsTheSignIn() {
        installBrowser()
        val facts = Robolectric.buildActivity(FactsActivity::class.java, Intent(app, FactsActivity::class.java)).setup().get()
        assertEquals(AuthorizationManagementActivity::class.java.name, shadowOf(facts).nextStartedActivity.component!!.className)
    }

    @Test
    fun signInErrorShowsDialogThatFinishesOnDismiss() {
        val (facts, authIntent) = startSignIn()
        // The result code is OK, yet the data carries an access-denied error, and that alone must
        // select the error path.
        shadowOf(facts).receiveResult(authIntent, Activity.RESULT_OK,
            AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED.toIntent())
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = (facts.supportFragmentManager.findFragmentByTag("error") as DialogFragment).dialog as AlertDialog
        assertTrue(!facts.isFinishing && dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(facts.isFinishing)
        // The dialog's button finishes the activity without going on to the destination.
        assertNull(shadowOf(facts).nextStartedActivity)
    }

    @Test
    fun helpdeskMailOpensChooserWhenMailAppExists() {
        val (facts, _) = startSignIn(mailApp = true)
        // Called after sign-in has started; with a mail app installed, the activity is expected to
        // start a chooser and finish.
        facts.composeEmail(arrayOf("help@example.org"), "Sign-in")
        val chooser = shadowOf(facts).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the mail intent in EXTRA_INTENT, which is where the subject is read.
        assertEquals("Sign-in", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(facts.isFinishing)
    }
}
