/*
 * Wraps a layout whose root view is itself a BaseLinearLayout, exposing it both as the root and as
 * the panel field. inflate builds the view tree from ResourceIds2.resIdBaseLinear and hands it to
 * bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class BaseLinearBinding implements ViewBinding {

  private final BaseLinearLayout root;

  /**
   * This is the same object as root, because bind passes rootView for both.
   */
  public final BaseLinearLayout panel;

  private BaseLinearBinding(
      final BaseLinearLayout root,
      final BaseLinearLayout panel
  ) {
    this.root = root;
    this.panel = panel;
  }

  public static BaseLinearBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseLinearBinding((BaseLinearLayout) rootView, (BaseLinearLayout) rootView);
  }

  public static BaseLinearBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdBaseLinear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public BaseLinearLayout getRoot() {
    return root;
  }
}
