/*
 * Wraps a layout whose root view is a TextView, reachable through both getRoot and textView.
 * inflate builds it from ResourceIds2.resIdTextView, attaches it only when attachToParent is true,
 * and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding4 implements ViewBinding {

  private final TextView root;

  public final TextView textView;

  private TextViewBinding4(
      final TextView root,
      final TextView textView
  ) {
    this.root = root;
    this.textView = textView;
  }

  public static TextViewBinding4 bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // One cast object fills both fields, so root and textView are always the same TextView. Any
    // other root type throws ClassCastException.
    return new TextViewBinding4((TextView) rootView, (TextView) rootView);
  }

  public static TextViewBinding4 inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdTextView, parent, false);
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
