/*
 * Wraps the root of layout ResourceIds2.resIdSingleView as a plain View, exposing the same object
 * through getRoot and the content field. bind only rejects null, so no type check or cast is
 * involved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding2 implements ViewBinding {

  private final View root;

  /**
   * Always the same object as root, since bind passes its one rootView for both.
   */
  public final View content;

  private SingleViewBinding2(
      final View root,
      final View content
  ) {
    this.root = root;
    this.content = content;
  }

  public static SingleViewBinding2 bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleViewBinding2(rootView, rootView);
  }

  public static SingleViewBinding2 inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdSingleView, parent, false);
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
