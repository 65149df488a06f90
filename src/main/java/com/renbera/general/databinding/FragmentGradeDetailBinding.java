// Written in the form Android's view binding generator gives for res/layout/fragment_grade_detail.xml
// (this build has no binding generator and no viewbinding library).
package com.renbera.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.renbera.general.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds fragment_grade_detail: a NestedScrollView root with ten TextViews and the standard grades
 * RecyclerView, each found by ID beneath it.
 */
public final class FragmentGradeDetailBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView assigmentName;

  @NonNull
  public final TextView gradeAverage;

  @NonNull
  public final TextView pointsValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView dueValue;

  @NonNull
  public final TextView curveValue;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final TextView penaltyValue;

  @NonNull
  public final TextView notesValue;

  @NonNull
  public final TextView standardsLabel;

  @NonNull
  public final RecyclerView rvStandardGrades;

  /**
   * Private, so bind is the only way in, and every view it receives has already been found
   * non-null.
   */
  private FragmentGradeDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView assigmentName,
      @NonNull TextView gradeAverage,
      @NonNull TextView pointsValue,
      @NonNull TextView maxValue,
      @NonNull TextView dueValue,
      @NonNull TextView curveValue,
      @NonNull TextView bonusValue,
      @NonNull TextView penaltyValue,
      @NonNull TextView notesValue,
      @NonNull TextView standardsLabel,
      @NonNull RecyclerView rvStandardGrades) {
    this.rootView = rootView;
    this.assigmentName = assigmentName;
    this.gradeAverage = gradeAverage;
    this.pointsValue = pointsValue;
    this.maxValue = maxValue;
    this.dueValue = dueValue;
    this.curveValue = curveValue;
    this.bonusValue = bonusValue;
    this.penaltyValue = penaltyValue;
    this.notesValue = notesValue;
    this.standardsLabel = standardsLabel;
    this.rvStandardGrades = rvStandardGrades;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is inflated detached and the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root itself when asked; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_grade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGradeDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that came back
    // null.
    int id;
    // Lookups run in field order and stop at the first miss. If notes_value is absent, the eight
    // lookups before it succeed, id is left at R.id.notes_value, the error names it, and
    // standards_label and rv_standard_grades are never checked.
    missingId: {
      id = R.id.assigment_name;
      // findViewById searches the root and all its descendants, so these views can sit at any
      // depth under the scroll view.
      TextView assigmentName = rootView.findViewById(id);
      if (assigmentName == null) {
        break missingId;
      }

      id = R.id.grade_average;
      TextView gradeAverage = rootView.findViewById(id);
      if (gradeAverage == null) {
        break missingId;
      }

      id = R.id.points_value;
      TextView pointsValue = rootView.findViewById(id);
      if (pointsValue == null) {
        break missingId;
      }

      id = R.id.max_value;
      TextView maxValue = rootView.findViewById(id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.due_value;
      TextView dueValue = rootView.findViewById(id);
      if (dueValue == null) {
        break missingId;
      }

      id = R.id.curve_value;
      TextView curveValue = rootView.findViewById(id);
      if (curveValue == null) {
        break missingId;
      }

      id = R.id.bonus_value;
      TextView bonusValue = rootView.findViewById(id);
      if (bonusValue == null) {
        break missingId;
      }

      id = R.id.penalty_value;
      TextView penaltyValue = rootView.findViewById(id);
      if (penaltyValue == null) {
        break missingId;
      }

      id = R.id.notes_value;
      TextView notesValue = rootView.findViewById(id);
      if (notesValue == null) {
        break missingId;
      }

      id = R.id.standards_label;
      TextView standardsLabel = rootView.findViewById(id);
      if (standardsLabel == null) {
        break missingId;
      }

      id = R.id.rv_standard_grades;
      // This lookup is typed: a view with this ID that is not a RecyclerView throws
      // ClassCastException here instead of taking the missing-view path.
      RecyclerView rvStandardGrades = rootView.findViewById(id);
      if (rvStandardGrades == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a NestedScrollView
      // throws ClassCastException.
      return new FragmentGradeDetailBinding((NestedScrollView) rootView,
          assigmentName,
          gradeAverage,
          pointsValue,
          maxValue,
          dueValue,
          curveValue,
          bonusValue,
          penaltyValue,
          notesValue,
          standardsLabel,
          rvStandardGrades);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with the
    // package followed by :id/notes_value.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a layout error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
