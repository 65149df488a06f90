/*
 * Checks that the SIS activities, once Android creates them, hold the very same objects as the app
 * component. ResponsiveWebActivity is the one made by the component's factory, so its fields are
 * checked before creation as well as after. The other activities get theirs only during setup, and
 * the loop then compares every injected field of all four.
 */
package com.renbera.di

import android.content.Intent
import com.renbera.general.Aware3Application
import com.renbera.general.base.BaseActivity
import com.renbera.modules.factsfamily.attendance.AttendanceActivity
import com.renbera.modules.factsfamily.auth.FactsActivity
import com.renbera.modules.factsfamily.responsiveweb.ResponsiveWebActivity
import com.renbera.modules.system.SystemSettingsActivity
import com.renbera.testing.StubServerRule
import com.renbera.testing.installBrowser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SisActivityInjectionTest {
    /**
     * The rule runs the stub server that the app's requests reach for the duration of each test.
     */
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun androidStartsEachSisActivityWithTheComponentsObjects() {
        installBrowser()
        val app = Aware3Application.getAppContext()
        val component = app.getAppComponent()
        // Android makes ResponsiveWebActivity through the component's factory: filled before onCreate.
        assertSame(component.viewModelFactory, Robolectric.buildActivity(ResponsiveWebActivity::class.java).get().viewModelFactory)
        // Built but not yet created, AttendanceActivity still has no view model factory, because
        // only ResponsiveWebActivity goes through the component's factory.
        assertNull(Robolectric.buildActivity(AttendanceActivity::class.java).get().viewModelFactory)

        // Each activity is started with a title extra and driven through setup, then cast to
        // BaseActivity so its injected fields can be read.
        val activities = listOf(FactsActivity::class.java, AttendanceActivity::class.java,
            ResponsiveWebActivity::class.java, SystemSettingsActivity::class.java).map { type ->
            Robolectric.buildActivity(type, Intent(app, type).putExtra("com.aware3.module.title", "SIS"))
                .setup().get() as BaseActivity<*, *>
        }
        for (activity in activities) {
            assertSame(component.viewModelFactory, activity.viewModelFactory)
            assertNotNull(activity.fragmentAndroidInjector)
            assertSame(component.appSetupManager, activity.appSetupManager)
            assertSame(component.mediaPlayer, activity.mediaPlayer)
            assertSame(component.chatManager, activity.chatManager)
            assertSame(component.authStateManager, activity.authStateManager)
            assertSame(component.sharedPrefsHelper, activity.sharedPrefsHelper)
        }
        // All four share a single fragment injector instance, so the set of them has one element.
        assertEquals(1, activities.map { it.fragmentAndroidInjector }.toSet().size)
    }
}
