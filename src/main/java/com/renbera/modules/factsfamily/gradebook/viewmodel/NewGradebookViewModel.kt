/*
 * Starts gradebook requests for a student and collects the resources each request emits, switching
 * on their status. Each public method keeps its own job and cancels the previous one before
 * launching a new coroutine in viewModelScope, so a repeated call replaces the earlier request
 * instead of running alongside it. The two jobs are independent, so a course-info request and a
 * class-list request can run at the same time. The remaining constructor dependencies go straight
 * to StudentViewModel.
 */
package com.renbera.modules.factsfamily.gradebook.viewmodel

import androidx.lifecycle.viewModelScope
import com.renbera.general.api.Status
import com.renbera.general.appsetup.AppSetupManager
import com.renbera.modules.chat.ChatManager
import com.renbera.modules.factsfamily.StudentViewModel
import com.renbera.modules.factsfamily.api.FactsApiService
import com.renbera.modules.factsfamily.api.NewGradebookApiService
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewGradebookViewModel @Inject constructor(
    private val gradebookApiService: NewGradebookApiService,
    apiService: FactsApiService,
    appSetupManager: AppSetupManager,
    chatManager: ChatManager
) : StudentViewModel(apiService, appSetupManager, chatManager) {

    /**
     * Handle to the running course-info collection, or null before the first call; it is kept so
     * the next call can cancel it.
     */
    private var getStudentCourseInfoJob: Job? = null
    private var getStudentClassesJob: Job? = null

    fun getStudentCourseInfo(schoolCode: String, yearId: Int, termId: Int, studentId: Int, classId: Int) {
        getStudentCourseInfoJob?.let {
            it.cancel()
            getStudentCourseInfoJob = null
        }

        // viewModelScope also cancels this coroutine when the ViewModel is cleared, and collect
        // suspends until the flow completes or the job is cancelled.
        getStudentCourseInfoJob = viewModelScope.launch {
            gradebookApiService.getStudentCourseInfo(schoolCode, yearId, termId, studentId, classId).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {

                    }
                    Status.ERROR -> {

                    }
                    Status.LOADING -> {

                    }
                }
            }
        }
    }

    /**
     * Follows the same cancel-then-launch pattern as getStudentCourseInfo, but the request takes
     * no class id.
     */
    fun getStudentClasses(schoolCode: String, yearId: Int, termId: Int, studentId: Int) {
        getStudentClassesJob?.let {
            it.cancel()
            getStudentClassesJob = null
        }

        getStudentClassesJob = viewModelScope.launch {
            gradebookApiService.getStudentClasses(schoolCode, yearId, termId, studentId).collect { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {

                    }
                    Status.ERROR -> {

                    }
                    Status.LOADING -> {

                    }
                }
            }
        }
    }
}
