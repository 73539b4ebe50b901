/*
 * Binds a form layout rooted in a LinearLayout with two EditTextPlus fields, a label text and a
 * ClickableSpinner. inflate builds it from ResourceIds2.spinnerForm, optionally attaches it, and
 * calls bind. bind looks up the four children in order and returns the binding only when all are
 * present. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberel.utils.ClickableSpinner;
import com.zenberel.utils.EditTextPlus;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding for layout with multiple EditTextPlus and spinner */
public final class SpinnerFormBinding2 implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; the four public fields are views under it.
   */
  private final LinearLayout rootView;

  public final EditTextPlus firstField;

  public final EditTextPlus secondField;

  public final TextView label;

  public final ClickableSpinner spinner;

  private SpinnerFormBinding2(LinearLayout rootView, EditTextPlus firstField,
      EditTextPlus secondField, TextView label, ClickableSpinner spinner) {
    this.rootView = rootView;
    this.firstField = firstField;
    this.secondField = secondField;
    this.label = label;
    this.spinner = spinner;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot stays false so that the inflated root is returned. It is added to parent only
   * when attachToParent is true.
   */
  public static SpinnerFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.spinnerForm,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the missing view's resource name when any of the four ids is
   * absent.
   */
  public static SpinnerFormBinding2 bind(View rootView) {
    int id;
    // The order is firstField, secondField, spinnerLabel, then spinner; for example, a layout
    // without the second field reports ResourceIds.secondField.
    id = ResourceIds.firstField;
    EditTextPlus firstField = ViewBindings.findChildViewById(rootView, id);
    if (firstField != null) {
      id = ResourceIds.secondField;
      EditTextPlus secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField != null) {
        id = ResourceIds.spinnerLabel;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
          id = ResourceIds.spinner;
          ClickableSpinner spinner = ViewBindings.findChildViewById(rootView, id);
          if (spinner != null) {
            // The LinearLayout cast runs only after all four children are found.
            return new SpinnerFormBinding2((LinearLayout) rootView, firstField, secondField, label, spinner);
          }
        }
      }
    }
    // Shared failure path: id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
