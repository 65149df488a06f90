/*
 * Draws the selected school's name above one tappable name per student, reading three LiveData of
 * the StudentViewModel and recomposing when any of them changes. A tap calls selectStudent on the
 * model, and the name shown bold is whichever one matches the selectedStudent value that the model
 * then publishes.
 */
package com.renbera.modules.factsfamily.sharedcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.renbera.modules.factsfamily.StudentViewModel

/**
 * The selected school's name over the family's students; tapping a student selects it.
 */
@Composable
fun SchoolStudentHeader(model: StudentViewModel) {
    // observeAsState yields null until each LiveData holds a value, so every read below tolerates
    // null.
    val selectedSchool by model.selectedSchool.observeAsState()
    val selectedStudent by model.selectedStudent.observeAsState()
    val students by model.students.observeAsState()

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 10.dp)) {
        // With no school selected yet the line is drawn empty rather than removed.
        Text(text = selectedSchool?.schoolName ?: "", fontWeight = FontWeight.Bold)
        Row {
            // A null student list draws an empty row.
            students?.forEach { student ->
                Text(
                    text = "${student.firstName ?: ""} ${student.lastName ?: ""}".trim(),
                    fontWeight = if (student.studentId == selectedStudent?.studentId) FontWeight.Bold else FontWeight.Normal,
                    modifier = Modifier
                        .clickable { model.selectStudent(student) }
                        .padding(5.dp)
                )
            }
        }
    }
}
