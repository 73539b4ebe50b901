/*
 * Binds a layout whose root is itself a SwitchCompat, so no child lookup is needed. inflate builds
 * it from ResourceIds2.switchLayout and passes its root to bind, which exposes that same view as
 * both the root and toggle.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import app.res.ResourceIds2;

/**
 * rootView and toggle always refer to the same SwitchCompat instance.
 */
public final class SwitchBinding implements ViewBinding {
  private final SwitchCompat rootView;

  public final SwitchCompat toggle;

  private SwitchBinding(SwitchCompat rootView, SwitchCompat toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  public SwitchCompat getRoot() {
    return rootView;
  }

  public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.switchLayout,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are the explicit null test and the casts below.
   */
  public static SwitchBinding bind(View rootView) {
    // A null root is rejected up front with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means a root that is not a SwitchCompat throws ClassCastException.
    SwitchCompat toggle = (SwitchCompat) rootView;

    return new SwitchBinding((SwitchCompat) rootView, toggle);
  }
}
