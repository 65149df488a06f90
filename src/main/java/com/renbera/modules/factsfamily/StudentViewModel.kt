/*
 * Loads the schools and students from the SIS API as soon as it is created and publishes them
 * through read-only LiveData, along with the selected school, its terms, the selected term and
 * student, and a loading flag. The mutable backing values are private, so only this class writes
 * them. selectStudent and postSelectedTerm change the selection afterwards; each reload selects
 * the first school, its first term and the first student again.
 */
package com.renbera.modules.factsfamily

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.modules.chat.ChatManager
import com.renbera.modules.factsfamily.api.FactsApiService
import com.renbera.modules.factsfamily.api.model.School
import com.renbera.modules.factsfamily.api.model.Student
import com.renbera.modules.factsfamily.api.model.Term
import kotlinx.coroutines.launch

/**
 * The family's students and schools from the SIS API, with the student, school and term the user
 * has selected; the first of each is selected when they arrive.
 */
open class StudentViewModel(
    protected val apiService: FactsApiService,
    protected val appSetupManager: AppSetupManager,
    protected val chatManager: ChatManager
) : ViewModel() {

    private val _students = MutableLiveData<List<Student>>()
    val students: LiveData<List<Student>>
        get() = _students

    private val _selectedStudent = MutableLiveData<Student>()
    val selectedStudent: LiveData<Student>
        get() = _selectedStudent

    private val _selectedSchool = MutableLiveData<School>()
    val selectedSchool: LiveData<School>
        get() = _selectedSchool

    private val _terms = MutableLiveData<List<Term>>()
    val terms: LiveData<List<Term>>
        get() = _terms

    private val _selectedTerm = MutableLiveData<Term>()
    val selectedTerm: LiveData<Term>
        get() = _selectedTerm

    private val _loadingStatus = MutableLiveData(false)
    val loadingStatus: LiveData<Boolean>
        get() = _loadingStatus

    init {
        loadStudents()
    }

    fun loadStudents() {
        viewModelScope.launch {
            _loadingStatus.value = true
            // Schools load before students, both on viewModelScope's main thread; only the first
            // school is used. When a call's data is null, as after a failed token refresh, the
            // earlier values stay and only the loading flag resets.
            apiService.getSchools().data?.firstOrNull()?.let { school ->
                _selectedSchool.value = school
                _terms.value = school.terms
                school.terms.firstOrNull()?.let { _selectedTerm.value = it }
            }
            apiService.getStudents().data?.let { students ->
                _students.value = students
                students.firstOrNull()?.let { _selectedStudent.value = it }
            }
            _loadingStatus.value = false
        }
    }

    fun selectStudent(student: Student) {
        _selectedStudent.value = student
    }

    /**
     * postValue may be called from any thread; observers get the value later on the main thread,
     * and of several posts before then only the last arrives.
     */
    fun postSelectedTerm(term: Term) {
        _selectedTerm.postValue(term)
    }
}
