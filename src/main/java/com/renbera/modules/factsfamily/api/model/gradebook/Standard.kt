/*
 * Gson-mapped grading standard with a name, average-grade text and description, all nullable.
 */
package com.renbera.modules.factsfamily.api.model.gradebook

import com.google.gson.annotations.SerializedName

class Standard(
    @SerializedName("standardName")
    var name: String?,
    @SerializedName("standardAverageGrade")
    var averageGrade: String?,
    @SerializedName("standardDescription")
    var description: String?,
    @SerializedName("assignments")
    var assignments: List<Int>?
)
