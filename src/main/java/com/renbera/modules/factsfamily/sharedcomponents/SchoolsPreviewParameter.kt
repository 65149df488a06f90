/*
 * Supplies preview data for the composables that take a list of schools.
 */
package com.renbera.modules.factsfamily.sharedcomponents

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.renbera.modules.factsfamily.api.model.School
import com.renbera.modules.factsfamily.api.model.Term

/**
 * Sample schools for the previews.
 */
class SchoolsPreviewParameter : PreviewParameterProvider<List<School>> {
    /**
     * Only one value is offered, so each preview renders once: one school with three terms.
     */
    override val values: Sequence<List<School>> = sequenceOf(
        listOf(
            School(
                schoolCode = "S1",
                schoolName = "North School",
                terms = listOf(
                    Term(2022, 1, "Term 1"),
                    Term(2022, 2, "Term 2"),
                    Term(2022, 3, "Term 3")
                )
            )
        )
    )
}
