/*
 * Binds a layout whose root is itself the radio group, so no child lookup is needed and both
 * fields point at the one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import res.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {
  private final RadioGroup rootView;

  public final RadioGroup radioGroup;

  private RadioGroupBinding(RadioGroup rootView, RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  public RadioGroup getRoot() {
    return rootView;
  }

  public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioGroupBinding bind(View rootView) {
    // The explicit check is needed because casting null succeeds silently, and the binding would
    // otherwise hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioGroup fails here with ClassCastException.
    return new RadioGroupBinding((RadioGroup) rootView, (RadioGroup) rootView);
  }
}
