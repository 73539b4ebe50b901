/*
 * Binds the linear_two_text layout to two text views and two linear layouts, one of which is the
 * root itself. inflate creates the tree and hands it to bind. bind resolves the children, casts
 * the root, and builds the binding through the private constructor, or throws a
 * NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class LinearTwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Holds the root itself: bind passes the same cast LinearLayout as both rootView and topLayout.
   */
  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView titleText;

  private LinearTwoTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
      @NonNull TextView subtitleText, @NonNull LinearLayout topLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.subtitleText = subtitleText;
    this.topLayout = topLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTwoTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(ResourceLayouts.linear_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTwoTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = ResourceIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here even if titleText is also missing; the root is cast because
      // findChildViewById searches only below it.
      LinearLayout topLayout = (LinearLayout) rootView;

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // topLayout is passed twice, filling both the private root and the public topLayout field.
      return new LinearTwoTextBinding(topLayout, bodyLayout, subtitleText, topLayout,
          titleText);
    }
    // id names the lookup that failed, bodyLayout, subtitleText or titleText, whichever came
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
