/*
 * Holds typed references to the views of the action panel layout, rooted at a ConstraintLayout.
 * inflate builds the tree from LayoutIds.actionPanel and hands it to bind. bind looks up each of
 * the eight child views by id and builds the holder only once all of them are found. The fields
 * are final and set once in the private constructor, so a binding is obtained only through inflate
 * or bind, and callers reach the tree through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import ru.mibetec.base.ui.views.LinkableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionPanelBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout only after every lookup succeeds, so a root of
   * another type fails there with ClassCastException rather than with a missing-view message.
   */
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final ImageView iconImage;

  public final LinkableTextView linkableText;

  /**
   * The Barrier is a ConstraintLayout helper rather than a drawn widget, yet it is still a
   * required lookup and its absence aborts binding.
   */
  public final Barrier barrier;

  public final TextView titleText;

  public final ImageView badgeImage;

  public final Button secondaryButton;

  public final ConstraintLayout contentLayout;

  private ActionPanelBinding(ConstraintLayout rootView, Button actionButton,
      ImageView iconImage, LinkableTextView linkableText,
      Barrier barrier, TextView titleText, ImageView badgeImage,
      Button secondaryButton, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.linkableText = linkableText;
    this.barrier = barrier;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the view
   * itself when attachToParent is true. A null parent with attachToParent true makes addView throw
   * NullPointerException. The returned binding's root is the inflated view, never parent.
   */
  public static ActionPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.actionPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Every lookup is required. The first null result from ViewBindings.findChildViewById stops binding, so later ids go
   * unchecked and only one missing view is ever reported.
   */
  public static ActionPanelBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the end of this labelled block without returning means a lookup failed, and id then
    // holds that lookup's id. For example, if actionButton and iconImage are found but
    // linkableText is not, the message names ResourceIds.linkableText.
    missingId: {
      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.linkableText;
      LinkableTextView linkableText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkableText == null) {
        break missingId;
      }

      id = ResourceIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ActionPanelBinding((ConstraintLayout) rootView, actionButton, iconImage,
          linkableText, barrier, titleText, badgeImage, secondaryButton, contentLayout);
    }
    // getResourceName turns the int id into its resource name for the message; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
