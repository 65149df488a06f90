/*
 * Gson-mapped gradebook for one class, holding course details and overall averages. Assignments
 * are nested inside categories, and standards are listed alongside. Averages and letters arrive as
 * strings, and the Boolean flags are kept as received, nullable like most fields.
 */
package com.renbera.modules.factsfamily.api.model.gradebook

import com.google.gson.annotations.SerializedName

class GradebookResponse(
    @SerializedName("className")
    var className: String?,
    @SerializedName("courseAbbreviation")
    var courseAbbreviation: String?,
    @SerializedName("courseTitle")
    var courseTitle: String?,
    @SerializedName("categoryGradesDisabled")
    var categoryGradesDisabled: Boolean?,
    @SerializedName("fullDetailsDisabled")
    var fullDetailsDisabled: Boolean?,
    @SerializedName("gradebookAverage")
    var gradebookAverage: String?,
    @SerializedName("gradebookLetter")
    var gradebookLetter: String?,
    @SerializedName("gradebookMethod")
    var gradebookMethod: String?,
    @SerializedName("standardMaxGrade")
    var standardMaxGrade: Int?,
    @SerializedName("categories")
    var categories: List<GradebookCategory>?,
    @SerializedName("categoryWeightsEnabled")
    var categoryWeightsEnabled: Boolean?,
    @SerializedName("standards")
    var standards: List<Standard>,
    @SerializedName("standardMasteryGrading")
    var standardMasteryGrading: Boolean?,
    @SerializedName("gradebookProgressURL")
    var gradebookProgressURL: String?
)
