/*
 * Shows the selected term's name, the current grade text when there is any, and a dropdown of
 * terms that opens when the name is tapped. Picking a term closes the menu and hands it to
 * termDidUpdate; the name shown changes only when the caller passes a new selectedTerm.
 */
package com.renbera.modules.factsfamily.gradebook.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renbera.modules.factsfamily.api.model.Term

/**
 * Shows the selected term; a tap opens the list of terms, and choosing one reports it.
 */
@Composable
fun GradebookTermSelector(
    selectedTerm: Term,
    terms: List<Term>,
    currentGradeText: String,
    termDidUpdate: (Term) -> Unit,
    modifier: Modifier = Modifier
) {
    // The open flag lives in remember, so it survives recomposition but belongs to this call site
    // alone.
    var expanded by remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        Text(
            text = selectedTerm.name ?: "",
            modifier = Modifier
                .clickable { expanded = true }
                .padding(5.dp)
        )
        if (currentGradeText.isNotEmpty()) {
            Text(text = currentGradeText, modifier = Modifier.padding(5.dp))
        }
        // Tapping outside or pressing back closes the menu without reporting a term.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            terms.forEach { term ->
                DropdownMenuItem(
                    text = { Text(term.name ?: "") },
                    onClick = {
                        expanded = false
                        termDidUpdate(term)
                    }
                )
            }
        }
    }
}
