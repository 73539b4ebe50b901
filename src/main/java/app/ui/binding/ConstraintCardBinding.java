/*
 * Gives typed access to eight child views inside a ConstraintLayout root: two dividers, title and
 * subtitle text, two icons, an amount and a date. bind resolves each id in a fixed order and stops
 * at the first that is absent, throwing a NullPointerException whose message carries that id's
 * resource name. inflate inflates ResourceIds2.resIdConstraintCard, optionally attaches it, then
 * runs the same bind, so both entry points apply the same checks. Every field is final and set
 * once, in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView amountText;

  public final TextView dateText;

  public final View topDivider;

  public final View bottomDivider;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order. Calls must
   * keep this order, because several parameters share a type and a swap would still compile.
   */
  private ConstraintCardBinding(
      final ConstraintLayout root,
      final View topDivider,
      final TextView titleText,
      final ImageView leftIcon,
      final ImageView rightIcon,
      final TextView subtitleText,
      final TextView amountText,
      final TextView dateText,
      final View bottomDivider
  ) {
    this.root = root;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.bottomDivider = bottomDivider;
  }

  public static ConstraintCardBinding bind(final View rootView) {
    // The dividers are kept as plain View, so no cast is needed and a view of any type with this
    // id is accepted.
    final View topDivider = ViewBindings.findChildViewById(rootView, ResourceIds.cardTopDivider);
    if (topDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.cardTopDivider)
      ));
    }

    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.cardTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.cardTitle)
      ));
    }

    final ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.leftIcon);
    if (leftIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.leftIcon)
      ));
    }

    final ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.rightIcon);
    if (rightIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.rightIcon)
      ));
    }

    final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.cardSubtitle);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.cardSubtitle)
      ));
    }

    final TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.amountText);
    if (amountText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.amountText)
      ));
    }

    final TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.dateText);
    if (dateText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.dateText)
      ));
    }

    final View bottomDivider = ViewBindings.findChildViewById(rootView, ResourceIds.cardBottomDivider);
    if (bottomDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.cardBottomDivider)
      ));
    }

    // This line is reached only when all eight lookups succeeded. The root cast throws
    // ClassCastException if the layout's top view is not a ConstraintLayout.
    return new ConstraintCardBinding((ConstraintLayout) rootView, topDivider, titleText, leftIcon,
        rightIcon, subtitleText, amountText, dateText, bottomDivider);
  }

  public static ConstraintCardBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without adding the view. The view is added here only on request, and a null parent with
    // attachToParent true throws at addView.
    final View root = inflater.inflate(ResourceIds2.resIdConstraintCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
