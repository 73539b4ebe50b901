/*
 * Binds a layout whose root FrameLayout holds a child FrameLayout found by ID. inflate uses the
 * parent only for layout parameters and attaches the view afterwards if asked. bind then casts the
 * root and looks up the child, throwing NullPointerException with the resource name if the child
 * is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final FrameLayout frame;

  private DualFrameBinding(FrameLayout rootView, FrameLayout frame, FrameLayout container) {
    this.rootView = rootView;
    this.frame = frame;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DualFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(resources.Layouts.dualFrame, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DualFrameBinding bind(@NonNull View rootView) {
    FrameLayout frame = ViewBindings.findChildViewById(rootView, resources.Ids.frame);
    if (frame == null) {
      String missingId = rootView.getResources().getResourceName(resources.Ids.frame);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is used as both rootView and container, so container and getRoot() return the same
    // view.
    return new DualFrameBinding((FrameLayout) rootView, frame, (FrameLayout) rootView);
  }
}
