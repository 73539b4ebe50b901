/*
 * Binds a FrameLayout root holding a CustomTextInputLayout and a TextInputEditText. bind looks up
 * the layout before the edit text, each by its own id below the root, and throws a
 * NullPointerException with the resource name of the first missing one. inflate creates the tree
 * from ResourceIds2.resIdTextInput and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {

  private final FrameLayout root;

  public final TextInputEditText inputText;

  public final CustomTextInputLayout inputLayout;

  /**
   * The constructor takes inputLayout before inputText, the reverse of the field declarations.
   */
  private TextInputBinding(
      final FrameLayout root,
      final CustomTextInputLayout inputLayout,
      final TextInputEditText inputText
  ) {
    this.root = root;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
  }

  public static TextInputBinding bind(final View rootView) {
    final CustomTextInputLayout inputLayout =
        (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, ResourceIds.textInputLayout);
    if (inputLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.textInputLayout)
      ));
    }

    // The edit text is searched from rootView, not from inputLayout, so it is found wherever it
    // sits under the root.
    final TextInputEditText inputText =
        (TextInputEditText) ViewBindings.findChildViewById(rootView, ResourceIds.textInputEdit);
    if (inputText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.textInputEdit)
      ));
    }

    // The root cast requires the layout's top view to be a FrameLayout, or it throws
    // ClassCastException.
    return new TextInputBinding((FrameLayout) rootView, inputLayout, inputText);
  }

  public static TextInputBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdTextInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
