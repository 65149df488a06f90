/*
 * Feeds a RecyclerView with standard grades. loadStandards copies the list and the assignment's
 * maximum points, then redraws every row; each bound row shows the standard's name and its points
 * out of that maximum.
 */
package com.renbera.modules.factsfamily.gradebook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbera.general.R
import com.renbera.modules.factsfamily.api.model.StandardGrade

/**
 * Rows of an assignment's standard grades, each shown as the standard's name and its points out of
 * the assignment's maximum.
 */
class GradeStandardsAdapter(context: Context) : RecyclerView.Adapter<GradeStandardsAdapter.StandardViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter keeps its own copy, so later changes to the caller's list reach the rows only on
     * the next load.
     */
    private val standards: MutableList<StandardGrade> = ArrayList()
    private var pointsMax: Float = 0f

    fun loadStandards(standards: List<StandardGrade>, pointsMax: Float) {
        this.standards.clear()
        this.standards.addAll(standards)
        this.pointsMax = pointsMax
        // A full refresh, as rows are not diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StandardViewHolder {
        return StandardViewHolder(inflater.inflate(R.layout.grade_standard_item, parent, false))
    }

    override fun getItemCount(): Int {
        return standards.size
    }

    /**
     * Points use one decimal: 3.5 of 4 shows "3.5 / 4.0"; String.format without a locale follows
     * the device's default number format.
     */
    override fun onBindViewHolder(holder: StandardViewHolder, position: Int) {
        val standard = standards[position]
        holder.name.text = standard.name
        // An ungraded standard shows no grade rather than a made-up zero.
        holder.grade.text = standard.gradePoints?.let { String.format("%.1f / %.1f", it, pointsMax) } ?: ""
    }

    class StandardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.standard_name)
        val grade: TextView = view.findViewById(R.id.standard_grade)
    }
}
