// Written in the form Android's view binding generator gives for res/layout/activity_attendance.xml
// (this build has no binding generator and no viewbinding library).
package com.renbera.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.renbera.general.R;

/**
 * Binds activity_attendance, whose root view is itself the students TextView, so getRoot() and
 * students return the same object.
 */
public final class ActivityAttendanceBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView students;

  private ActivityAttendanceBinding(@NonNull TextView rootView, @NonNull TextView students) {
    this.rootView = rootView;
    this.students = students;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added here only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_attendance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceBinding bind(@NonNull View rootView) {
    // The annotation does not block a null argument at runtime, so this check gives a clear
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // There is no ID lookup: the root itself is cast, which throws ClassCastException if it is not
    // a TextView.
    TextView students = (TextView) rootView;
    return new ActivityAttendanceBinding(students, students);
  }
}
