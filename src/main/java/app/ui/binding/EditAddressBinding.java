/*
 * Binds a small address-entry layout rooted in a ConstraintLayout that holds an
 * EditTextNonEditable, a divider and a CustomTextInputLayout. inflate creates the tree from
 * ResourceIds2.editAddress and calls bind. bind finds the three children in order and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberel.delivery.ui.EditTextNonEditable;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ru.mibetec.base.ui.views.CustomTextInputLayout;

/**
 * Exposes the input, its divider and its input layout as final fields that bind guarantees are
 * non-null.
 */
public final class EditAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditTextNonEditable input;

  public final View divider;

  public final CustomTextInputLayout inputLayout;

  private EditAddressBinding(ConstraintLayout rootView, EditTextNonEditable input, View divider,
      CustomTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.input = input;
    this.divider = divider;
    this.inputLayout = inputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout root is inflated detached so that bind receives it directly. Attaching to parent,
   * when requested, happens before binding.
   */
  public static EditAddressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.editAddress,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is input, inputDivider, then inputLayout. The error message therefore names
   * whichever of these is first missing in that order.
   */
  public static EditAddressBinding bind(View rootView) {
    int id;
    id = ResourceIds.input;
    EditTextNonEditable input = ViewBindings.findChildViewById(rootView, id);
    if (input != null) {
      id = ResourceIds.inputDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = ResourceIds.inputLayout;
        CustomTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
        if (inputLayout != null) {
          // A root that is not a ConstraintLayout raises ClassCastException here.
          return new EditAddressBinding((ConstraintLayout) rootView, input, divider, inputLayout);
        }
      }
    }
    // On failure id holds the lookup that returned null, and it is converted to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
