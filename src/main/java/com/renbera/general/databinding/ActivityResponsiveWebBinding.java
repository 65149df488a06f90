// Written in the form Android's view binding generator gives for res/layout/activity_responsive_web.xml
// (this build has no binding generator and no viewbinding library).
package com.renbera.general.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.renbera.general.R;

/**
 * Binds activity_responsive_web, whose root is the WebView itself, so getRoot() and webView are
 * one object.
 */
public final class ActivityResponsiveWebBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView webView;

  private ActivityResponsiveWebBinding(@NonNull WebView rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResponsiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResponsiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_responsive_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResponsiveWebBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so this explicit check names the null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The whole layout is this one view, and the cast throws ClassCastException if the root is any
    // other type.
    WebView webView = (WebView) rootView;
    return new ActivityResponsiveWebBinding(webView, webView);
  }
}
