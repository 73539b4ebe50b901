/*
 * Wraps the layout ResourceIds2.textItem, whose root is a single TextView. That root is the only
 * view the binding exposes, so bind does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class TextViewBinding5 implements ViewBinding {
  @NonNull
  private final TextView root;

  private TextViewBinding5(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TextViewBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding5 bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null view is rejected here explicitly with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new TextViewBinding5((TextView) rootView);
  }
}
