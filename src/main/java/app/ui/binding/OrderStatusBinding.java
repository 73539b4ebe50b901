/*
 * Binds a FrameLayout-rooted status layout holding an activity bar, title and subtitle texts, and
 * two panels each paired with an icon. bind seeks the seven children in a fixed order and throws
 * on the first absent one with its resource name. inflate only creates and optionally attaches the
 * tree before calling bind. The container field holds the root itself, so it and getRoot return
 * the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;

public final class OrderStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * This is the same FrameLayout as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout container;

  private OrderStatusBinding(@NonNull FrameLayout rootView, @NonNull ActivityBar activityBar,
      @NonNull TextView titleText, @NonNull LinearLayout leftPanel, @NonNull ImageView leftIcon,
      @NonNull LinearLayout rightPanel, @NonNull ImageView rightIcon,
      @NonNull TextView subtitleText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.leftIcon = leftIcon;
    this.rightPanel = rightPanel;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters. Attaching is explicit below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.orderStatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the failed view. If
      // leftIcon and rightIcon are both missing, only leftIcon is reported, because the walk stops
      // at the first break.
      id = ResourceIds.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.statusTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ResourceIds.leftIcon;
      // The ImageView type comes from the assignment. A view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ResourceIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root itself is cast only after all seven lookups succeed, so no id is involved. A
      // non-FrameLayout root throws ClassCastException here instead of the missing-view exception.
      FrameLayout container = (FrameLayout) rootView;

      return new OrderStatusBinding((FrameLayout) rootView, activityBar, titleText, leftPanel,
          leftIcon, rightPanel, rightIcon, subtitleText, container);
    }
    // getResourceName yields the package:type/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
