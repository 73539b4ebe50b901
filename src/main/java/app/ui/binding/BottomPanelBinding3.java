/*
 * Holds typed references to the views of the bottom_panel layout, whose root is a FrameLayout.
 * inflate builds the view tree from that layout and hands it to bind. bind finds thirteen required
 * children by id, wraps the content child in its own RefreshListBinding, and passes the results to
 * the private constructor. getRoot then returns the root. Each reference is assigned once, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class BottomPanelBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final BottomPanel bottomPanel;

  /**
   * Not a view but a nested binding, built by RefreshListBinding.bind from the child with id
   * content; that child's own views are reached through it.
   */
  @NonNull
  public final RefreshListBinding contentBinding;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewSwitcher switcher;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling it.
   */
  private BottomPanelBinding3(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull BottomPanel bottomPanel, @NonNull RefreshListBinding contentBinding,
      @NonNull ImageView iconImage, @NonNull LinearLayout headerLayout,
      @NonNull TextView leftText, @NonNull View overlayView, @NonNull TextView rightText,
      @NonNull TextView statusText, @NonNull LinearLayout statusLayout,
      @NonNull TextView subtitleText, @NonNull ViewSwitcher switcher,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomPanel = bottomPanel;
    this.contentBinding = contentBinding;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.leftText = leftText;
    this.overlayView = overlayView;
    this.rightText = rightText;
    this.statusText = statusText;
    this.statusLayout = statusLayout;
    this.subtitleText = subtitleText;
    this.switcher = switcher;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // for the new view, which is then added by hand. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(ResourceLayouts.bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPanelBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both
      // overlayView and iconImage absent, the message names overlayView.
      id = ResourceIds.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // The actionButton field is filled from the panelButton id; field names and id names differ
      // in several places here.
      id = ResourceIds.panelButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.panelSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.bottomPanel;
      BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.content;
      // The content child is checked for null first, so RefreshListBinding.bind below always
      // receives a non-null view.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      RefreshListBinding contentBinding = RefreshListBinding.bind(contentView);

      id = ResourceIds.switcher;
      ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = ResourceIds.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = ResourceIds.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here, only after every child lookup has succeeded.
      return new BottomPanelBinding3((FrameLayout) rootView, actionButton, bottomPanel,
          contentBinding, iconImage, headerLayout, leftText, overlayView, rightText, statusText,
          statusLayout, subtitleText, switcher, titleText);
    }
    // Reached only through a break, with id holding the id whose lookup returned null;
    // getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
