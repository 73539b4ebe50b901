/*
 * Binds a layout whose root is itself a RadioGroup, built by inflate from
 * ResourceIds2.radio_group_2. No children are looked up, so bind never reports a missing id, and
 * root and group hold the same RadioGroup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class RadioGroupBinding2 implements ViewBinding {
  @NonNull
  private final RadioGroup root;

  @NonNull
  public final RadioGroup group;

  private RadioGroupBinding2(@NonNull RadioGroup root, @NonNull RadioGroup group) {
    this.root = root;
    this.group = group;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static RadioGroupBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.radio_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    RadioGroup group = (RadioGroup) rootView;

    return new RadioGroupBinding2((RadioGroup) rootView, group);
  }
}
