// Written in the form Android's view binding generator gives for res/layout/grade_category_item.xml
// (this build has no binding generator and no viewbinding library).
package com.renbera.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.renbera.general.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds grade_category_item: a LinearLayout row with date, description and grade TextViews.
 */
public final class GradeCategoryItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignmentDate;

  @NonNull
  public final TextView assignmentDescription;

  @NonNull
  public final TextView assignmentGrade;

  private GradeCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignmentDate,
      @NonNull TextView assignmentDescription,
      @NonNull TextView assignmentGrade) {
    this.rootView = rootView;
    this.assignmentDate = assignmentDate;
    this.assignmentDescription = assignmentDescription;
    this.assignmentGrade = assignmentGrade;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding, and the caller adds getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether the root is added afterwards; when it is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.grade_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeCategoryItemBinding bind(@NonNull View rootView) {
    // The ID being looked up, kept outside the block so the error can read it.
    int id;
    // Lookups go date, description, grade, and the first null leaves the block. For example, a
    // layout lacking assignment_description finds the date, stops with id at
    // R.id.assignment_description, and never checks assignment_grade.
    missingId: {
      id = R.id.assignment_date;
      // findViewById looks through the root's whole subtree, not only its direct children.
      TextView assignmentDate = rootView.findViewById(id);
      if (assignmentDate == null) {
        break missingId;
      }

      id = R.id.assignment_description;
      TextView assignmentDescription = rootView.findViewById(id);
      if (assignmentDescription == null) {
        break missingId;
      }

      id = R.id.assignment_grade;
      TextView assignmentGrade = rootView.findViewById(id);
      if (assignmentGrade == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new GradeCategoryItemBinding((LinearLayout) rootView,
          assignmentDate,
          assignmentDescription,
          assignmentGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
