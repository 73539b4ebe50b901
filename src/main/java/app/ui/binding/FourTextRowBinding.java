/*
 * Binds a layout whose LinearLayout root holds four text views. inflate creates it and bind finds
 * the texts by ID. If one is missing, binding stops with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView fourthText;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * The parameters follow the lookup order in bind, starting with the fourth text, not the numeric
   * order of the names.
   */
  private FourTextRowBinding(LinearLayout rootView, TextView fourthText,
      TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = rootView;
    this.fourthText = fourthText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FourTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout parameters, and
    // addView runs only on request.
    View root = inflater.inflate(LayoutIds.four_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FourTextRowBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Lookups run fourth, first, second, third. If both the first and third texts were missing,
    // the error would name first_text because it is checked earlier.
    missingId: {
      id = ResourceIds.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ResourceIds.first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new FourTextRowBinding((LinearLayout) rootView, fourthText, firstText, secondText,
          thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
