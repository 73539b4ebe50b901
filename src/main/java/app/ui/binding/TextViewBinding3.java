/*
 * Binds a layout whose root is itself a TextView. inflate builds it from ResourceIds2.textView,
 * and bind wraps that root so it serves as both the root and the text field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.res.ResourceIds2;

/**
 * Binding for simple text view
 */
public final class TextViewBinding3 implements ViewBinding {
  private final TextView rootView;

  public final TextView text;

  private TextViewBinding3(TextView rootView, TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached so that the returned view is the TextView itself, which bind
   * then casts.
   */
  public static TextViewBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.textView,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no child lookups; the explicit null test and the cast are the only checks, and text
   * is the same object as rootView.
   */
  public static TextViewBinding3 bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView text = (TextView) rootView;

    return new TextViewBinding3((TextView) rootView, text);
  }
}
