/*
 * Provides typed handles to the views of a ConstraintLayout root: a CustomTextInputLayout, a title
 * TextView, an EditText, a ProgressBar and an error TextView. bind looks the five views up below
 * the root in a fixed order and aborts with a NullPointerException naming the first id it cannot
 * find. inflate creates the tree from ResourceIds2.resIdConstraintInput, attaches it only on
 * request and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.mibetec.base.ui.views.CustomTextInputLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintInputBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final CustomTextInputLayout inputLayout;

  /**
   * Looked up by its own id, independently of inputLayout, so bind succeeds wherever it sits below
   * the root.
   */
  public final EditText editText;

  public final ProgressBar progressBar;

  public final TextView errorText;

  public final TextView titleText;

  private ConstraintInputBinding(
      final ConstraintLayout root,
      final CustomTextInputLayout inputLayout,
      final TextView titleText,
      final EditText editText,
      final ProgressBar progressBar,
      final TextView errorText
  ) {
    this.root = root;
    this.inputLayout = inputLayout;
    this.titleText = titleText;
    this.editText = editText;
    this.progressBar = progressBar;
    this.errorText = errorText;
  }

  public static ConstraintInputBinding bind(final View rootView) {
    // If the view with this id is not a CustomTextInputLayout, bind throws ClassCastException
    // rather than the missing-view error.
    final CustomTextInputLayout inputLayout =
        (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, ResourceIds.inputFieldLayout);
    if (inputLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.inputFieldLayout)
      ));
    }

    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.inputFieldTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.inputFieldTitle)
      ));
    }

    final EditText editText = (EditText) ViewBindings.findChildViewById(rootView, ResourceIds.inputFieldEdit);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.inputFieldEdit)
      ));
    }

    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, ResourceIds.inputFieldProgress);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.inputFieldProgress)
      ));
    }

    final TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.inputFieldError);
    if (errorText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.inputFieldError)
      ));
    }

    // titleText and errorText share the TextView type, so swapping them here would still compile.
    // Keep this argument list in step with the constructor's order.
    return new ConstraintInputBinding((ConstraintLayout) rootView, inputLayout, titleText, editText,
        progressBar, errorText);
  }

  public static ConstraintInputBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdConstraintInput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child id is missing the exception is thrown with the
    // view already attached to parent.
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
