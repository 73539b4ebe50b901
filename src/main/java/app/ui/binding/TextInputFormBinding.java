/*
 * Turns a layout whose root is a FrameLayout into an object holding an inner FrameLayout and a
 * TextInputEditText, looked up by the same ids as in TextInputContainerBinding but inflated from a
 * different layout id. inflate delegates to bind, which throws if either child is absent.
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

public final class TextInputFormBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout inputContainer;

  public final TextInputEditText inputField;

  private TextInputFormBinding(@NonNull FrameLayout rootView,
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
  public static TextInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation uses parent only for layout params; the root is attached afterwards by
    // addView when attachToParent is true, which requires parent non-null.
    View root = inflater.inflate(ResourceIds2.text_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing inputContainer breaks out with id at ResourceIds.inputContainer; if it exists
      // but inputField does not, id is ResourceIds.inputField.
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

      return new TextInputFormBinding((FrameLayout) rootView, inputContainer, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
