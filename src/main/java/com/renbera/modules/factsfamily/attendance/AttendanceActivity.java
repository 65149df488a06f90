/*
 * Shows the students from StudentViewModel as plain text, one full name per line, redrawn whenever
 * the list changes; the layout and view-model type come from the BaseActivity hooks below.
 */
package com.renbera.modules.factsfamily.attendance;

import android.os.Bundle;

import com.renbera.general.R;
import com.renbera.general.base.BaseActivity;
import com.renbera.general.databinding.ActivityAttendanceBinding;
import com.renbera.modules.factsfamily.StudentViewModel;
import com.renbera.modules.factsfamily.api.model.Student;

import java.util.List;
import java.util.Objects;

/**
 * The SIS attendance screen: the family's students.
 */
public class AttendanceActivity extends BaseActivity<StudentViewModel, ActivityAttendanceBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observe binds updates to this activity's lifecycle, so no text is set after it is
        // destroyed.
        viewModel.getStudents().observe(this, (List<Student> students) -> {
            StringBuilder text = new StringBuilder();
            for (Student student : students) {
                // A null name part becomes empty and trim drops the leftover space, so a student
                // with no first name shows just the last name.
                String name = Objects.toString(student.getFirstName(), "") + " " + Objects.toString(student.getLastName(), "");
                text.append(name.trim()).append('\n');
            }
            // Trimming the whole text drops the newline after the last name.
            binding.students.setText(text.toString().trim());
        });
    }

    @Override
    protected Class<? extends StudentViewModel> getViewModelType() {
        return StudentViewModel.class;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_attendance;
    }

    @Override
    protected void setViewModelType(Class<? extends StudentViewModel> viewModelType) {

    }
}
