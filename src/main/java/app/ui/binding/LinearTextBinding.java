/*
 * Binds one TextView found below a LinearLayout root. bind throws a NullPointerException with the
 * id's resource name if the view is absent. inflate creates the tree from
 * ResourceIds2.resIdLinearText and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {

  private final LinearLayout root;

  public final TextView titleText;

  private LinearTextBinding(
      final LinearLayout root,
      final TextView titleText
  ) {
    this.root = root;
    this.titleText = titleText;
  }

  public static LinearTextBinding bind(final View rootView) {
    // The search covers only the descendants of rootView, so a layout whose root itself carries
    // this id does not satisfy it.
    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.linearTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.linearTitle)
      ));
    }

    return new LinearTextBinding((LinearLayout) rootView, titleText);
  }

  public static LinearTextBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    // If attachToParent is true and parent is null, addView throws.
    final View root = inflater.inflate(ResourceIds2.resIdLinearText, parent, false);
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
