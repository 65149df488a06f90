/*
 * Renders the gradebook screen from a NewGradebookViewModel. The screen observes the view model's
 * LiveData for student, school, loading status, terms and selected term as Compose state. When the
 * selected student changes after the first composition, it asks the model for that student's
 * classes in the current school and term. The term selector posts each picked term back through
 * postSelectedTerm, and a spinner covers the content while loading is true. With no model, the
 * screen shows a static layout built from sample terms, which both previews render.
 */
package com.renbera.modules.factsfamily.gradebook.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDirections
import com.renbera.general.composeconfig.style.grey_dark_15
import com.renbera.modules.factsfamily.api.model.Term
import com.renbera.modules.factsfamily.gradebook.view.components.GradebookTermSelector
import com.renbera.modules.factsfamily.gradebook.viewmodel.NewGradebookViewModel
import com.renbera.modules.factsfamily.sharedcomponents.SchoolStudentHeader
import com.renbera.modules.factsfamily.sharedcomponents.SchoolsPreviewParameter

@Composable
fun GradebookScreen(
    model: NewGradebookViewModel?,
    navigateToAnotherScreen: (NavDirections) -> Unit,
) {
    // A null model means preview mode: nothing is observed and the view model is never called.
    if (model == null) {
        SetupGradebookScreenPreview()
    } else {
        // Remembered across recompositions, so it is true only for the first run of the effect
        // below.
        var firstTimeSelectedStudent by remember {
            mutableStateOf(true)
        }

        val selectedStudent by model.selectedStudent.observeAsState()
        val selectedSchool by model.selectedSchool.observeAsState()
        // With no initial value this is null until the LiveData emits, so the spinner appears only
        // on an explicit true.
        val isStudentCarouselLoading by model.loadingStatus.observeAsState()

        val terms by model.terms.observeAsState()
        val selectedTerm by model.selectedTerm.observeAsState()

        // The first emission only marks the initial selection; later changes reload the classes
        LaunchedEffect(selectedStudent) {
            // School, student and term must all be non-null, or the change is dropped. The effect
            // is keyed only on selectedStudent, so a later school or term change alone never
            // re-runs this fetch.
            if (!firstTimeSelectedStudent) {
                selectedSchool?.let { school ->
                    selectedStudent?.run {
                        selectedTerm?.let { term ->
                            model.getStudentClasses(
                                school.schoolCode,
                                term.yearId,
                                term.termId,
                                studentId
                            )
                        }
                    }
                }
            } else {
                // If the LiveData has not emitted yet, this first run sees a null student and
                // still clears the flag. In that case the first real student value triggers a
                // fetch. Otherwise, student A arriving first only clears the flag, and switching
                // to B fetches B's classes.
                firstTimeSelectedStudent = false
            }
        }

        Scaffold(
            modifier = Modifier
                .background(Color.White),
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(paddingValues)
                    .background(Color.White),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    SchoolStudentHeader(model)

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 5.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {

                        // An unset term falls back to a default Term() and unset terms to an empty
                        // list. The grade text stays empty on the live screen.
                        GradebookTermSelector(
                            selectedTerm = selectedTerm ?: Term(),
                            terms = terms ?: listOf(),
                            currentGradeText = "",
                            termDidUpdate = {
                                model.postSelectedTerm(it)
                            },
                            modifier = Modifier.weight(1.0f)
                        )
                    }

                }

                // Drawn after the Column inside the same Box, so it overlays the header and
                // selector, centered.
                if (isStudentCarouselLoading == true) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = grey_dark_15
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SetupGradebookScreenPreview() {
    // Takes the terms of the first school in the first preview value. terms[2] below needs at
    // least three terms, or it throws IndexOutOfBoundsException.
    val terms = SchoolsPreviewParameter().values.first().first().terms
    Scaffold(
        modifier = Modifier
            .background(Color.White),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(paddingValues)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Fixed sample data, with a no-op callback so that picking a term changes
                    // nothing.
                    GradebookTermSelector(
                        selectedTerm = terms[2],
                        terms = terms,
                        currentGradeText = "2022-2023 2nd Grade",
                        termDidUpdate = { },
                        modifier = Modifier.weight(1.0f)
                    )
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewGradebookScreen() {
    // Passing a null model routes to SetupGradebookScreenPreview, so this preview matches that
    // one.
    GradebookScreen(
        model = null,
        navigateToAnotherScreen = { }
    )
}
