// Written in the form Android's view binding generator gives for res/layout/grade_category_header.xml
// (this build has no binding generator and no viewbinding library).
package com.renbera.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.renbera.general.R;
import java.lang.NullPointerException;
import java.lang.String;

/**
 * Binds grade_category_header: a LinearLayout root holding a description TextView, a grade average
 * TextView and an arrow ImageView.
 */
public final class GradeCategoryHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView gradeAverage;

  @NonNull
  public final ImageView indicatorArrow;

  private GradeCategoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description,
      @NonNull TextView gradeAverage,
      @NonNull ImageView indicatorArrow) {
    this.rootView = rootView;
    this.description = description;
    this.gradeAverage = gradeAverage;
    this.indicatorArrow = indicatorArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added here only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.grade_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeCategoryHeaderBinding bind(@NonNull View rootView) {
    // id tracks the lookup being tried, so the error after the block can name it.
    int id;
    // The three lookups run in order and the first null breaks out. For example, if grade_average
    // is absent, id stays R.id.grade_average and indicator_arrow is never looked up.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.grade_average;
      TextView gradeAverage = rootView.findViewById(id);
      if (gradeAverage == null) {
        break missingId;
      }

      id = R.id.indicator_arrow;
      // A view with this ID but of another type throws ClassCastException instead of reaching the
      // missing-view error.
      ImageView indicatorArrow = rootView.findViewById(id);
      if (indicatorArrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new GradeCategoryHeaderBinding((LinearLayout) rootView,
          description,
          gradeAverage,
          indicatorArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
