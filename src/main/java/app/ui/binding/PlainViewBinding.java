/*
 * Wraps the root View of the layout ResourceIds2.resIdPlainView without any child lookups. inflate
 * creates it and optionally adds it to parent, and bind rejects null before storing it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class PlainViewBinding implements ViewBinding {

  private final View root;

  private PlainViewBinding(final View root) {
    this.root = root;
  }

  public static PlainViewBinding bind(final View rootView) {
    // With no child lookups to fail, this explicit check is the only guard, so a null root fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainViewBinding(rootView);
  }

  public static PlainViewBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdPlainView, parent, false);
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
