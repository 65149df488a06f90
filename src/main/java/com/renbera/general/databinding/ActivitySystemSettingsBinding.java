// Written in the form Android's view binding generator gives for res/layout/activity_system_settings.xml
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
 * Binds activity_system_settings, a layout that is a single TextView, so rootView and appVersion
 * hold the same view.
 */
public final class ActivitySystemSettingsBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView appVersion;

  private ActivitySystemSettingsBinding(@NonNull TextView rootView, @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.appVersion = appVersion;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false during inflation; the root is added afterwards when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemSettingsBinding bind(@NonNull View rootView) {
    // Guards against a null argument, which the annotation alone does not stop.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast directly with no ID lookup; a root that is not a TextView throws
    // ClassCastException.
    TextView appVersion = (TextView) rootView;
    return new ActivitySystemSettingsBinding(appVersion, appVersion);
  }
}
