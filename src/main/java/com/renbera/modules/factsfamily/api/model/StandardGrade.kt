package com.renbera.modules.factsfamily.api.model

import com.google.gson.annotations.SerializedName

/**
 * One standard's grade on an assignment. Gson fills it without the constructor, so either field
 * is null when its key is missing.
 */
class StandardGrade(
    @SerializedName("standardName")
    var name: String?,
    @SerializedName("gradePoints")
    var gradePoints: Float?
)
