/*
 * Exposes the primary and secondary TextViews inside a FlexboxLayout root. bind finds both below
 * the root, primary first, and throws a NullPointerException naming the first missing id. inflate
 * creates the tree from ResourceIds2.resIdFlexboxText, attaches it only when asked and then calls
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexboxTextBinding implements ViewBinding {

  private final FlexboxLayout root;

  public final TextView primaryText;

  public final TextView secondaryText;

  private FlexboxTextBinding(
      final FlexboxLayout root,
      final TextView primaryText,
      final TextView secondaryText
  ) {
    this.root = root;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public static FlexboxTextBinding bind(final View rootView) {
    // A view with this id that is not a TextView fails at this cast with ClassCastException,
    // before the null check runs.
    final TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.primaryText);
    if (primaryText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.primaryText)
      ));
    }

    final TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.secondaryText);
    if (secondaryText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.secondaryText)
      ));
    }

    // The root is cast last, after both children were found, so a wrong root type surfaces only
    // once the child checks have passed.
    return new FlexboxTextBinding((FlexboxLayout) rootView, primaryText, secondaryText);
  }

  public static FlexboxTextBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdFlexboxText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FlexboxLayout getRoot() {
    return root;
  }
}
