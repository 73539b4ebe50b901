/*
 * Wraps a layout's root View that has no named children. bind only rejects null and stores the
 * view, and inflate creates it from ResourceIds2.resIdEmptyRoot before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class EmptyRootBinding implements ViewBinding {

  /**
   * Kept as plain View, so any root type is accepted and no cast can fail.
   */
  private final View root;

  private EmptyRootBinding(final View root) {
    this.root = root;
  }

  public static EmptyRootBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EmptyRootBinding(rootView);
  }

  public static EmptyRootBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdEmptyRoot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
