/*
 * Runs GradebookActivity's Compose screen against the rule's server, signed in, with
 * NewGradebookViewModel's coroutines queued on a StandardTestDispatcher. The rule order matters:
 * the server comes up and the app points at it, then Dispatchers.Main is swapped, then the
 * activity launches, so the view model's work lands on the test dispatcher. settle drains that
 * dispatcher, the composition and the main looper together until a condition holds, since requests
 * finish on other threads.
 */
package com.renbera.modules.factsfamily.gradebook

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelProvider
import com.renbera.general.Aware3Application
import com.renbera.modules.factsfamily.gradebook.viewmodel.NewGradebookViewModel
import com.renbera.testing.StubServerRule
import com.renbera.testing.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gradebook screen in its activity. The view model's coroutines run on a test main dispatcher,
 * so a test decides when they go on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class GradebookScreenTest {
    private val main = StandardTestDispatcher()

    @get:Rule(order = 0)
    val stub = StubServerRule()

    @get:Rule(order = 1)
    val mainDispatcher = object : TestWatcher() {
        override fun starting(description: Description) = Dispatchers.setMain(main)
        override fun finished(description: Description) = Dispatchers.resetMain()
    }

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<GradebookActivity>()

    private val component get() = Aware3Application.getAppContext().getAppComponent()
    /**
     * A getter, so each use asks the provider again and gets the activity's existing instance.
     */
    private val model get() = ViewModelProvider(compose.activity, component.viewModelFactory)[NewGradebookViewModel::class.java]

    /** Runs the view model's coroutines, the main looper and the composition until [condition] holds. */
    private fun settle(condition: () -> Boolean) = waitUntil { main.scheduler.advanceUntilIdle(); compose.waitForIdle(); condition() }

    /**
     * Loaded means loading has finished and a student is selected.
     */
    private fun loaded() = settle { model.loadingStatus.value == false && model.selectedStudent.value != null }

    /** Signed in before the view model's first requests run. */
    @Before
    fun signIn() {
        // The rules have already launched the activity, but its coroutines wait on the test
        // dispatcher, so signing in here still comes first.
        stub.signIn()
    }

    private fun isBold(text: String): Boolean {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the text's layout, whose style holds the font weight that
        // marks the selected student.
        compose.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        return layouts.single().layoutInput.style.fontWeight == FontWeight.Bold
    }

    @Test
    fun showsTheSelectedSchoolStudentAndTermAndPostsAnotherTerm() {
        loaded()
        compose.onNodeWithText("North School").assertExists()
        assertTrue(isBold("Ada Lee"))
        assertFalse(isBold("Ben Lee"))

        // Tapping the current term opens the choice, then Term 3 is picked.
        compose.onNodeWithText("Term 1").performClick()
        compose.onNodeWithText("Term 3").performClick()
        settle { model.selectedTerm.value?.termId == 3 }
        compose.onNodeWithText("Term 3").assertExists()
    }

    @Test
    fun showsProgressWhileLoading() {
        val progress = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // runCurrent starts only what is queued now, so loading has begun but not finished when
        // the indicator is checked.
        main.scheduler.runCurrent()
        compose.onNode(progress).assertExists()
        loaded()
        compose.onNode(progress).assertDoesNotExist()
    }

    @Test
    fun selectingAnotherStudentLoadsItsClassesForTheSelectedSchoolAndTerm() {
        loaded()
        compose.onNodeWithText("Ben Lee").performClick()
        settle { stub.server.requests("sis/v1/gradebook/S1/2024/1/2/classes").isNotEmpty() }
        assertTrue(isBold("Ben Lee"))
    }

    @Test
    fun aSecondClassesRequestCancelsTheFirst() {
        loaded()
        model.getStudentClasses("S1", 2024, 2, 1)
        // Both calls are made before either coroutine runs. The arguments map to path segments in
        // order, so this call asks for sis/v1/gradebook/S1/2024/3/1/classes.
        model.getStudentClasses("S1", 2024, 3, 1)
        settle { stub.server.requests("sis/v1/gradebook/S1/2024/3/1/classes").isNotEmpty() }
        // No request may have reached the first call's path, so that call must have been cancelled
        // before sending.
        assertEquals(emptyList<Any>(), stub.server.requests("sis/v1/gradebook/S1/2024/2/").map { it.path })
    }
}
