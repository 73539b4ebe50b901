/*
 * Wraps a layout whose root is a single TextView, exposing it both as root and as textView.
 * inflate creates it from ResourceIds2.resIdTextOnly and passes it to bind, which checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class TextOnlyBinding implements ViewBinding {

  private final TextView root;

  public final TextView textView;

  private TextOnlyBinding(
      final TextView root,
      final TextView textView
  ) {
    this.root = root;
    this.textView = textView;
  }

  public static TextOnlyBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields get the same cast object, and a root that is not a TextView throws
    // ClassCastException here.
    return new TextOnlyBinding((TextView) rootView, (TextView) rootView);
  }

  public static TextOnlyBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdTextOnly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public TextView getRoot() {
    return root;
  }
}
