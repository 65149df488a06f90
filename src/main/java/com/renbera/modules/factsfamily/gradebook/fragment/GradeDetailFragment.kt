/*
 * Shows the details of the assignment held in the shared GradebookViewModel's
 * `selectedAssignment`: title, grade, points, due date, notes and any standard grades. The
 * standards adapter and RecyclerView are set up in `onActivityCreated` before the observer is
 * registered, so the observer can always hand standards to the adapter. Each new selected
 * assignment rewrites every field. Because the observer uses `viewLifecycleOwner`, updates stop
 * once the view is destroyed.
 */
package com.renbera.modules.factsfamily.gradebook.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbera.general.R
import com.renbera.general.base.BaseFragment
import com.renbera.general.databinding.FragmentGradeDetailBinding
import com.renbera.modules.factsfamily.gradebook.adapter.GradeStandardsAdapter
import com.renbera.modules.factsfamily.gradebook.viewmodel.GradebookViewModel

class GradeDetailFragment : BaseFragment<GradebookViewModel, FragmentGradeDetailBinding>(true) {

    /**
     * This stays null until `onActivityCreated`, and the `!!` inside the observer depends on it
     * being set there first.
     */
    var adapter: GradeStandardsAdapter? = null


    override fun getLayoutRes(): Int {
        return R.layout.fragment_grade_detail

    }

    override fun getViewModelType(): Class<out GradebookViewModel> {
        return GradebookViewModel::class.java
    }

    override fun setViewModelType(viewModelType: Class<out GradebookViewModel>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = GradeStandardsAdapter(requireContext())
        binding.rvStandardGrades.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Nested scrolling is turned off, so the standards list does not scroll on its own inside
        // the detail screen.
        binding.rvStandardGrades.isNestedScrollingEnabled = false
        binding.rvStandardGrades.adapter = adapter

        viewModel.selectedAssignment.observe(viewLifecycleOwner) {assignment ->

            // set assignment data

            var grade = ""
            if(assignment.displayGrade != null && assignment.displayGrade != "") {
                grade = assignment.displayGrade!!
            } else if (assignment.grade != null && assignment.grade != "") {
                grade = assignment.grade!! + "%"
            }

            binding.assigmentName.text = assignment.title.replace("\"\"", "\"")
            binding.gradeAverage.text = "Grade: " + grade
            // `%.1f` always shows one decimal, so 17 becomes "17.0". It uses the default locale,
            // so the separator may be a comma.
            binding.pointsValue.text = String.format("%.1f", assignment.pointsReceived)
            binding.maxValue.text = String.format("%.1f", assignment.pointsMax)
            binding.dueValue.text = assignment.dueDateFormatted()
            binding.curveValue.text = String.format("%.1f", assignment.pointsCurve)
            binding.bonusValue.text = String.format("%.1f", assignment.pointsBonus)
            binding.notesValue.text = assignment.notes
            binding.penaltyValue.text = String.format("%.1f", assignment.pointsPenalty)


            // With no standard grades, both the label and the list are hidden. Otherwise both are
            // shown and the adapter gets the standards together with `pointsMax`.
            if(assignment.standardGrades.isEmpty()) {
                binding.standardsLabel.visibility = View.GONE
                binding.rvStandardGrades.visibility = View.GONE
            } else {
                binding.standardsLabel.visibility = View.VISIBLE
                binding.rvStandardGrades.visibility = View.VISIBLE
                adapter!!.loadStandards(assignment.standardGrades, assignment.pointsMax)
            }

        }

    }

    companion object {
        /**
         * The arguments bundle stays empty, because the assignment to show arrives through the
         * shared view model and not through arguments.
         */
        fun newInstance(): GradeDetailFragment {
            val args = Bundle()
            val fragment = GradeDetailFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
