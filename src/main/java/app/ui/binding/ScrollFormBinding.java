/*
 * Binds a form layout that is inflated straight into a caller-supplied parent, so the binding's
 * root is that parent rather than a separate layout root. inflateInto inflates
 * LayoutIds.scrollForm into parent and then binds against parent. bind looks up twelve required
 * views in a fixed order and throws NullPointerException naming the first one it cannot find.
 * Because the root is kept as a plain View, no cast of the root can fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever parent inflateInto received, not a specific layout
   * class.
   */
  private final View rootView;

  public final TextView headerView;

  public final ScrollView scrollView;

  public final FrameLayout contentContainer;

  public final TextView titleView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final FrameLayout footerContainer;

  public final RecyclerView recyclerView;

  public final TextView descriptionView;

  public final ImageView iconView;

  public final TextView captionView;

  public final ImageView badgeView;

  private ScrollFormBinding(View rootView, TextView headerView,
      ScrollView scrollView, FrameLayout contentContainer,
      TextView titleView, Button primaryButton, Button secondaryButton,
      FrameLayout footerContainer, RecyclerView recyclerView,
      TextView descriptionView, ImageView iconView, TextView captionView,
      ImageView badgeView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.scrollView = scrollView;
    this.contentContainer = contentContainer;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.footerContainer = footerContainer;
    this.recyclerView = recyclerView;
    this.descriptionView = descriptionView;
    this.iconView = iconView;
    this.captionView = captionView;
    this.badgeView = badgeView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag, because the two-argument inflate always adds the inflated views to a
   * non-null parent.
   */
  public static ScrollFormBinding inflateInto(LayoutInflater inflater,
      ViewGroup parent) {
    // parent must be non-null: the two-argument inflate and bind both need it, so null is rejected
    // up front with message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.scrollForm, parent);
    // bind runs on parent, so lookups cover all of parent's children, not only the views just
    // inflated.
    return bind(parent);
  }

  public static ScrollFormBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, if headerView, scrollView and contentContainer are found but formTitle is not,
    // id holds ResourceIds.formTitle and the message names it.
    missingId: {
      id = ResourceIds.headerView;
      TextView headerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ResourceIds.formTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.formSecondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.footerContainer;
      FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ResourceIds.formRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // captionView is found by the textView id rather than an id named after the field, so a
      // failure message names textView.
      id = ResourceIds.textView;
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = ResourceIds.badgeView;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // rootView is passed uncast because any View is accepted as the root.
      return new ScrollFormBinding(rootView, headerView, scrollView, contentContainer, titleView,
          primaryButton, secondaryButton, footerContainer, recyclerView, descriptionView, iconView,
          captionView, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
