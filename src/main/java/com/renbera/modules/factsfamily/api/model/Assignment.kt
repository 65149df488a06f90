/*
 * Gson-mapped model of one graded assignment: each field takes the JSON key named in its
 * annotation. The only logic is dueDateFormatted, which turns the raw due-date text into a
 * MM/dd/yyyy display string.
 */
package com.renbera.modules.factsfamily.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class Assignment {
    @SerializedName("assessmentId")
    var assessmentId: Int = 0
    @SerializedName("assignmentId")
    var assignmentId: Int = 0
    @SerializedName("assignmentNumber")
    var assignmentNumber: Int = 0
    @SerializedName("classId")
    var classId: Int = 0
    @SerializedName("pointsBonus")
    var pointsBonus: Float = 0f
    @SerializedName("pointsCurve")
    var pointsCurve: Float = 0f
    @SerializedName("pointsMax")
    var pointsMax: Float = 0f
    @SerializedName("pointsPenalty")
    var pointsPenalty: Float = 0f
    @SerializedName("pointsReceived")
    var pointsReceived: Float = 0f
    @SerializedName("title")
    var title: String = ""
    /**
     * Kept as raw text, and dueDateFormatted parses it again on each call.
     */
    @SerializedName("dateDue")
    var dueDate: String = ""
    @SerializedName("weight")
    var weight: String = ""
    @SerializedName("test")
    var test: Boolean = true
    @SerializedName("notes")
    var notes: String = ""
    @SerializedName("dateAssigned")
    var dateAssigned: DateTime = DateTime()
    @SerializedName("grade")
    var grade: String = ""
    @SerializedName("displayGrade")
    var displayGrade: String = ""
    @SerializedName("standardGrades")
    var standardGrades: List<StandardGrade> = ArrayList()

    fun dueDateFormatted(): String {
        val parser = ISODateTimeFormat.dateTimeParser()
        try {
            // Removing Z leaves no offset, so the parser reads the clock time in the default zone
            // instead of converting from UTC. This keeps a UTC midnight from printing as the
            // previous day west of UTC.
            val formattedDate = parser.parseDateTime(dueDate.replace("Z", ""))
            return formattedDate.toString("MM/dd/yyyy")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after a parse failure, so callers get an empty string instead of an
        // exception.
        return ""
    }
}
