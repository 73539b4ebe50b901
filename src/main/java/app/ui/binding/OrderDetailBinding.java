/*
 * Turns a layout whose root is a FrameLayout into an object holding ten typed child views: title,
 * subtitle and price text views, a FlexboxLayout, a ConstraintLayout, a status FrameLayout, a
 * status icon, status text, an actions LinearLayout and an arrow icon. inflate builds the tree and
 * delegates to bind. bind looks the ten ids up one by one and builds a binding only when all are
 * found; the first missing one stops the search and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderDetailBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final FlexboxLayout tagsLayout;

  public final ConstraintLayout contentLayout;

  public final FrameLayout statusContainer;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final LinearLayout actionsLayout;

  public final ImageView arrowIcon;

  private OrderDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull FlexboxLayout tagsLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout statusContainer, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.tagsLayout = tagsLayout;
    this.contentLayout = contentLayout;
    this.statusContainer = statusContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.actionsLayout = actionsLayout;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params; the root joins parent
    // just when attachToParent is true, so a null parent is only allowed when it is false.
    View root = inflater.inflate(ResourceIds2.order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the first missing id; e.g.
    // if every view up to priceText exists but tagsLayout does not, the message names
    // ResourceIds.tagsLayout and the six later ids are never looked up.
    missingId: {
      id = ResourceIds.orderTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.orderSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ResourceIds.tagsLayout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ResourceIds.orderContentLayout;
      // Each lookup searches the whole tree below the root, not just its direct children, so
      // nesting among these views does not change how they are found.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.statusContainer;
      FrameLayout statusContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = ResourceIds.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.actionsLayout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // Only reached once all ten lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new OrderDetailBinding((FrameLayout) rootView, titleText, subtitleText, priceText,
          tagsLayout, contentLayout, statusContainer, statusIcon, statusText, actionsLayout,
          arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
