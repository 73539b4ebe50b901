/*
 * Wraps the root View of layout ResourceIds2.resIdViewOnly with no child references. inflate uses
 * the parent only for layout params and adds the view when asked, and bind stores it after a null
 * check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class ViewOnlyBinding implements ViewBinding {

  /**
   * Typed as View, so bind accepts any root without a cast.
   */
  private final View root;

  private ViewOnlyBinding(final View root) {
    this.root = root;
  }

  public static ViewOnlyBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOnlyBinding(rootView);
  }

  public static ViewOnlyBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdViewOnly, parent, false);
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
