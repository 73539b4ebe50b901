/*
 * Holds typed references to the check box and label inside a LinearLayout root. bind looks each
 * child up by id and fails fast with the resource name of the first one missing. inflate creates
 * the tree from ResourceIds2.resIdCheckBoxText and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxTextBinding implements ViewBinding {

  private final LinearLayout root;

  public final CheckBox checkBox;

  public final TextView labelText;

  private CheckBoxTextBinding(
      final LinearLayout root,
      final CheckBox checkBox,
      final TextView labelText
  ) {
    this.root = root;
    this.checkBox = checkBox;
    this.labelText = labelText;
  }

  public static CheckBoxTextBinding bind(final View rootView) {
    // findChildViewById searches only the descendants of rootView, so the root itself cannot
    // satisfy this id. The check box is looked up before the label, so if both are absent the
    // error names the check box.
    final CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, ResourceIds.checkBox);
    if (checkBox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.checkBox)
      ));
    }

    final TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.label);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.label)
      ));
    }

    // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
    return new CheckBoxTextBinding((LinearLayout) rootView, checkBox, labelText);
  }

  public static CheckBoxTextBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdCheckBoxText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
