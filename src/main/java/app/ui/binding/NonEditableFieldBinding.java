/*
 * Binds a FrameLayout root and the EditTextNonEditable inside it. bind finds the editor by id
 * below the root and throws a NullPointerException with the id's resource name if it is missing.
 * inflate creates the tree from ResourceIds2.resIdNonEditableField, optionally attaches it, and
 * then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenberel.delivery.ui.EditTextNonEditable;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NonEditableFieldBinding implements ViewBinding {

  private final FrameLayout root;

  public final EditTextNonEditable editor;

  private NonEditableFieldBinding(
      final FrameLayout root,
      final EditTextNonEditable editor
  ) {
    this.root = root;
    this.editor = editor;
  }

  public static NonEditableFieldBinding bind(final View rootView) {
    // The cast to EditTextNonEditable throws ClassCastException if the view carrying this id is of
    // another type.
    final EditTextNonEditable editor =
        (EditTextNonEditable) ViewBindings.findChildViewById(rootView, ResourceIds.nonEditableEditor);
    if (editor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.nonEditableEditor)
      ));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new NonEditableFieldBinding((FrameLayout) rootView, editor);
  }

  public static NonEditableFieldBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdNonEditableField, parent, false);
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
