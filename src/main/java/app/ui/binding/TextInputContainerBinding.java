/*
 * Turns a layout whose root is a FrameLayout into an object holding an inner FrameLayout and a
 * TextInputEditText. inflate builds the tree from its layout id and delegates to bind, which
 * returns a binding only when both children exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout inputContainer;

  public final TextInputEditText inputField;

  private TextInputContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout inputContainer, @NonNull TextInputEditText inputField) {
    this.rootView = rootView;
    this.inputContainer = inputContainer;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params without adding
    // it; addView then adds it only for attachToParent true, requiring parent non-null.
    View root = inflater.inflate(ResourceIds2.text_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputContainerBinding bind(@NonNull View rootView) {
    int id;
    // inputContainer is checked before inputField, so when both are missing the message names only
    // ResourceIds.inputContainer.
    missingId: {
      id = ResourceIds.inputContainer;
      FrameLayout inputContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      TextInputEditText inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new TextInputContainerBinding((FrameLayout) rootView, inputContainer, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
