/*
 * Turns a list of gradebook categories into an expandable list: each category becomes a group row
 * showing its title in upper case and its average, and each of its assignments becomes a child row
 * showing the due date, title and grade. The constructor copies the given categories into the
 * adapter's own list, so later changes to the caller's list are not seen here. Rows are inflated
 * through view bindings once, and their holder is kept in the view's tag, so recycled rows are
 * rebound instead of inflated again. Tapping a child row passes its assignment to the listener
 * given at construction.
 */
package com.renbera.modules.factsfamily.gradebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.renbera.general.databinding.GradeCategoryHeaderBinding
import com.renbera.general.databinding.GradeCategoryItemBinding
import com.renbera.modules.factsfamily.api.model.Assignment
import com.renbera.modules.factsfamily.api.model.gradebook.GradebookCategory
import java.util.ArrayList
import java.util.Locale

class GradeCategoryAdapter(
        private val context: Context,
        categories: List<GradebookCategory>?,
        private val callback: GradeCategoryAdapterListener
) : BaseExpandableListAdapter() {

    private val categories: MutableList<GradebookCategory> = ArrayList()

    init {
        // The `!!` makes a non-null list a precondition, because a null argument throws while the
        // adapter is being built.
        this.categories.addAll(categories!!)
    }

    interface GradeCategoryAdapterListener {
        fun onAssignmentClicked(assignment: Assignment)
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return categories[groupPosition].assignments.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return categories[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return categories[groupPosition].assignments[childPosition]
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Child ids are only the position inside the group, so children of different groups share
        // ids. For that reason `hasStableIds` returns false, and the list does not rely on these
        // ids.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {

        val holder: CategoryItemViewHolder
        val category = getGroup(groupPosition) as GradebookCategory
        var view = convertView

        // A null `convertView` means there is no recycled row to reuse. In that case the header is
        // inflated and its holder is stored in the tag, so a later recycled row can be cast back
        // to it.
        if (view == null) {
            val binding: GradeCategoryHeaderBinding = GradeCategoryHeaderBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            view = binding.root
            holder = CategoryItemViewHolder(binding)
            view.tag = holder
        } else {
            holder = view.tag as CategoryItemViewHolder
        }

        // Binding runs on both paths, because a recycled row still shows the category it held
        // before.
        holder.bind(category, groupPosition)
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {

        val holder: AssignmentItemViewHolder
        val assignment = getChild(groupPosition, childPosition) as Assignment
        val view: View

        if (convertView == null) {
            val binding: GradeCategoryItemBinding = GradeCategoryItemBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false)
            view = binding.root
            holder = AssignmentItemViewHolder(binding)
            view.tag = holder

        } else {
            view = convertView
            holder = view.tag as AssignmentItemViewHolder
        }
        holder.bind(assignment, childPosition)

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }


    inner class AssignmentItemViewHolder(var binding: GradeCategoryItemBinding) {

        fun bind(assignment: Assignment, position: Int) {

            // The labels carry the child's position within its group, so child 2 gets
            // "assignmentDate_2". Children at the same position in different groups therefore get
            // the same labels.
            binding.assignmentDate.contentDescription = "assignmentDate_" + position
            binding.assignmentDescription.contentDescription = "assignmentDescription_" + position
            binding.assignmentGrade.contentDescription = "assignmentGrade_" + position

            binding.assignmentDate.text = assignment.dueDateFormatted()
            // Doubled quotes collapse to single ones, so `Say ""hi""` becomes `Say "hi"`.
            binding.assignmentDescription.text = assignment.title.replace("\"\"", "\"")
            binding.assignmentGrade.text = assignment.grade
            // The listener is set again on every bind, so a recycled row reports the assignment it
            // shows now and not the one it was first built for.
            binding.root.setOnClickListener {callback.onAssignmentClicked(assignment)}

        }

    }

    /**
     * The class is not `inner`, so it keeps no adapter reference, and header rows have no click
     * callback.
     */
    class CategoryItemViewHolder (var binding: GradeCategoryHeaderBinding) {

        fun bind(category: GradebookCategory, position: Int) {
            binding.description.contentDescription = "descriptionTitle_" + position
            binding.gradeAverage.contentDescription = "gradeAverage_" + position
            binding.description.text = category.title?.toUpperCase(Locale.getDefault())
            binding.gradeAverage.text = category.average
            // The arrow shows only when the category has at least one assignment. It uses
            // INVISIBLE rather than GONE, so the arrow keeps its space in the layout.
            if(category.assignments != null && category.assignments!!.size > 0) {
                binding.indicatorArrow.visibility = View.VISIBLE
            } else {
                binding.indicatorArrow.visibility = View.INVISIBLE
            }
        }

    }

}
