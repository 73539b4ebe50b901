/*
 * Wraps a layout whose root is a FrameLayout and exposes that same view as both root and
 * container, with no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class PlainFrameBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  private PlainFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches it only for attachToParent true, which then needs a
    // non-null parent.
    View root = inflater.inflate(ResourceIds2.plain_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainFrameBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what stops a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new PlainFrameBinding((FrameLayout) rootView, container);
  }
}
