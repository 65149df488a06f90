package com.renbera.modules.factsfamily.gradebook.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renbera.modules.factsfamily.api.model.Assignment
import javax.inject.Inject

/**
 * The gradebook state that its screens share: the assignment the user has selected.
 */
class GradebookViewModel @Inject constructor() : ViewModel() {
    val selectedAssignment = MutableLiveData<Assignment>()
}
