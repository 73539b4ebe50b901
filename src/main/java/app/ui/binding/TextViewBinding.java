/*
 * Binds a layout made of a lone text view that is also the root, so the root and the public field
 * are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import res.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private TextViewBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TextViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TextViewBinding bind(View rootView) {
    // Null is rejected explicitly because the casts below would let it through unnoticed. A root
    // that is not a TextView fails with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextViewBinding((TextView) rootView, (TextView) rootView);
  }
}
