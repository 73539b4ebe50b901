/*
 * Binds a layout made of a single FrameLayout, exposed both as the root and as layout; bind does
 * no child lookup, only a cast of the given view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout layout;

  private FrameBinding(FrameLayout rootView, FrameLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(resources.Layouts.frame, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout layout = (FrameLayout) rootView;

    return new FrameBinding((FrameLayout) rootView, layout);
  }
}
