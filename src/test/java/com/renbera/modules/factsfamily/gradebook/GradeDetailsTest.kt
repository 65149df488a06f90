/*
 * Checks two gradebook views against models parsed from JSON with Gson, hosted in an
 * AttendanceActivity that talks to the rule's server. The detail test sets the activity-scoped
 * GradebookViewModel's selected assignment, shows GradeDetailFragment and reads its fields. It
 * then sets a sparser assignment to check that the same view rebinds. The category test puts
 * GradeCategoryAdapter on an ExpandableListView, expands the first group, reads header and row
 * texts, and taps the row.
 */
package com.renbera.modules.factsfamily.gradebook

import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.renbera.general.Aware3Application
import com.renbera.general.R
import com.renbera.modules.factsfamily.api.model.Assignment
import com.renbera.modules.factsfamily.api.model.gradebook.GradebookCategory
import com.renbera.modules.factsfamily.attendance.AttendanceActivity
import com.renbera.modules.factsfamily.gradebook.adapter.GradeCategoryAdapter
import com.renbera.modules.factsfamily.gradebook.fragment.GradeDetailFragment
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel
import com.renbera.testing.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Grade details and grade categories, shown in an SIS activity (injected by the app's component).
 */
@RunWith(RobolectricTestRunner::class)
class GradeDetailsTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Lazy, so the activity is built inside the test, after the rule has started the server and
     * set the app's server URL.
     */
    private val activity by lazy { Robolectric.buildActivity(AttendanceActivity::class.java).setup().get() }
    private val gson = Gson()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun detailShowsTheSelectedAssignment() {
        // The fragment is expected to read this same activity-scoped instance, so setting its
        // value drives what it shows.
        val model = ViewModelProvider(activity, Aware3Application.getAppContext().getAppComponent().viewModelFactory)[GradebookViewModel::class.java]
        // Each quote in the title is doubled, and the display is expected to show it single. Whole
        // numbers are expected with one decimal, so pointsMax 10 shows as 10.0, and the first
        // standard's gradePoints 3 shows as 3.0 / 10.0.
        model.selectedAssignment.value = gson.fromJson("""{"title": "Essay \"\"One\"\"", "displayGrade": "A", "grade": "95",
            "pointsReceived": 9.5, "pointsMax": 10, "dateDue": "2024-03-05T00:00:00Z", "pointsCurve": 1, "pointsBonus": 0.5,
            "pointsPenalty": 2, "notes": "Late", "standardGrades": [{"standardName": "Reading", "gradePoints": 3},
            {"standardName": "Writing"}, {"standardName": "Speaking"}]}""", Assignment::class.java)
        val fragment = GradeDetailFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Runs work posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = fragment.requireView()
        val shown = listOf(R.id.assigment_name, R.id.grade_average, R.id.points_value, R.id.max_value, R.id.due_value,
            R.id.curve_value, R.id.bonus_value, R.id.penalty_value, R.id.notes_value).map { text(root, it) }
        assertEquals(listOf("Essay \"One\"", "Grade: A", "9.5", "10.0", "03/05/2024", "1.0", "0.5", "2.0", "Late"), shown)
        val standards = fragment.binding.rvStandardGrades
        assertEquals(View.VISIBLE, fragment.binding.standardsLabel.visibility)
        // All three standards get rows, including the two with no gradePoints.
        assertEquals(3, standards.childCount)
        assertEquals("Reading", text(standards.getChildAt(0), R.id.standard_name))
        assertEquals("3.0 / 10.0", text(standards.getChildAt(0), R.id.standard_grade))

        // With no displayGrade the grade shows with a percent sign, an unparseable dateDue gives
        // empty text, and no standardGrades hides both the label and the list. All of these are
        // read from the same root, so the fragment must rebind on change.
        model.selectedAssignment.value = gson.fromJson("""{"title": "Quiz", "grade": "88", "dateDue": "soon"}""", Assignment::class.java)
        assertEquals("Grade: 88%", text(root, R.id.grade_average))
        assertEquals("", text(root, R.id.due_value))
        assertEquals(View.GONE, fragment.binding.standardsLabel.visibility)
        assertEquals(View.GONE, standards.visibility)
    }

    @Test
    fun categoriesShowHeadersAndReportTappedAssignments() {
        val categories = gson.fromJson("""[
            {"title": "Homework", "average": "91.5", "assignments": [{"title": "Read \"\"Ch 1\"\"", "dateDue": "2024-03-05T00:00:00Z", "grade": "90"}]},
            {"title": "Quizzes", "average": "80", "assignments": []}]""", Array<GradebookCategory>::class.java).toList()
        val tapped = mutableListOf<Assignment>()
        val list = ExpandableListView(activity)
        list.setAdapter(GradeCategoryAdapter(activity, categories, object : GradeCategoryAdapter.GradeCategoryAdapterListener {
            override fun onAssignmentClicked(assignment: Assignment) { tapped += assignment }
        }))
        activity.setContentView(list)
        // Only the first group is expanded, so the list shows three views in order: its header,
        // its one row, then the second header, which the destructuring below relies on.
        list.expandGroup(0)
        shadowOf(Looper.getMainLooper()).idle()

        val (homework, row, quizzes) = (0 until 3).map { list.getChildAt(it) }
        // Titles are expected in capitals and averages as given.
        assertEquals(listOf("HOMEWORK", "91.5"), listOf(text(homework, R.id.description), text(homework, R.id.grade_average)))
        assertEquals(View.VISIBLE, homework.findViewById<View>(R.id.indicator_arrow).visibility)
        assertEquals(listOf("QUIZZES", "80"), listOf(text(quizzes, R.id.description), text(quizzes, R.id.grade_average)))
        // The empty category's arrow is INVISIBLE, not GONE, while the category with an assignment
        // shows it.
        assertEquals(View.INVISIBLE, quizzes.findViewById<View>(R.id.indicator_arrow).visibility)
        assertEquals(listOf("03/05/2024", "Read \"Ch 1\"", "90"),
            listOf(R.id.assignment_date, R.id.assignment_description, R.id.assignment_grade).map { text(row, it) })

        row.performClick()
        // assertSame: the listener must get the model object itself, not a copy.
        assertSame(categories[0].assignments[0], tapped.single())
    }
}
