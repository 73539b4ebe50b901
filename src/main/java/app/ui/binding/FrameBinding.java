/*
 * Holds only the FrameLayout root of LayoutIds.frame. There are no child views to look up, so bind
 * just null-checks and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  private FrameBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, root stays the returned view. When attachToParent is true it is
    // added to parent, which must then be non-null.
    View root = inflater.inflate(LayoutIds.frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new FrameBinding((FrameLayout) rootView);
  }
}
