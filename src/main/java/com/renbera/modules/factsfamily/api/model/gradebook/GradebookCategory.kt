/*
 * Gson-mapped gradebook category that groups one class's assignments under a title, weight and
 * average. Every field except assignments is nullable.
 */
package com.renbera.modules.factsfamily.api.model.gradebook

import com.renbera.modules.factsfamily.api.model.Assignment
import com.google.gson.annotations.SerializedName

class GradebookCategory(
    @SerializedName("assessmentId")
    var assessmentId: Int?,
    @SerializedName("assignmentWeightsEnabled")
    var assignmentWeightsEnabled: Boolean?,
    @SerializedName("average")
    var average: String?,
    @SerializedName("classId")
    var classId: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("weight")
    var weight: Int?,
    @SerializedName("assignments")
    var assignments: List<Assignment>
)
