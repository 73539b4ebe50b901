/*
 * Binds a frame layout that wraps a single radio button. inflate creates the tree, and bind finds
 * the button by ID or throws naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RadioButton radioButton;

  private RadioButtonBinding(FrameLayout rootView, RadioButton radioButton) {
    this.rootView = rootView;
    this.radioButton = radioButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RadioButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout parameters, and attaching is left to the explicit
    // addView when requested.
    View root = inflater.inflate(LayoutIds.radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioButtonBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.radio_button;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root cast happens only after the button was found, so a wrong root type shows up as
      // ClassCastException, not as the missing-view error.
      return new RadioButtonBinding((FrameLayout) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
