/*
 * Binds a layout whose root is itself a TextField, so bind looks up no children, never reports a
 * missing id, and stores the same view as both root and field. inflate builds it from
 * ResourceIds2.text_field and attaches it to parent by hand only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

import ru.mibetec.base.ui.views.TextField;

public final class TextFieldBinding implements ViewBinding {
  @NonNull
  private final TextField root;

  @NonNull
  public final TextField field;

  private TextFieldBinding(@NonNull TextField root, @NonNull TextField field) {
    this.root = root;
    this.field = field;
  }

  @Override
  @NonNull
  public TextField getRoot() {
    return root;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextField field = (TextField) rootView;

    return new TextFieldBinding((TextField) rootView, field);
  }
}
