/*
 * Wraps the layout ResourceIds2.radioGroup, whose root is itself a RadioGroup. That root is
 * exposed both through getRoot and through the radioGroup field, and bind does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class RadioGroupBinding3 implements ViewBinding {
  @NonNull
  private final RadioGroup root;

  /**
   * Refers to the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final RadioGroup radioGroup;

  private RadioGroupBinding3(@NonNull RadioGroup root, @NonNull RadioGroup radioGroup) {
    this.root = root;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return root;
  }

  @NonNull
  public static RadioGroupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.radioGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding3 bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null view is rejected here with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts apply to the same object, and a root that is not a RadioGroup throws
    // ClassCastException.
    return new RadioGroupBinding3((RadioGroup) rootView, (RadioGroup) rootView);
  }
}
