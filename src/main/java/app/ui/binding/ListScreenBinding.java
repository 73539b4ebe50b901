/*
 * Gives typed access to a LinearLayout-rooted list screen with eleven required descendants, among
 * them two progress bars, three text views, two panels and a RecyclerView. bind walks them in a
 * fixed order and returns the holder only after all eleven are found; otherwise it throws with the
 * first missing id's name. inflate creates the tree, optionally attaches it, and hands it to bind.
 * All fields are final and set once, so a binding keeps referring to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ActivityBar activityBar;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  /**
   * This constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ListScreenBinding(@NonNull LinearLayout rootView, @NonNull ButtonPlus actionButton,
      @NonNull ProgressBar progressBar, @NonNull ActivityBar activityBar,
      @NonNull LinearLayout headerPanel, @NonNull LinearLayout footerPanel,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView summaryText,
      @NonNull ProgressBar secondProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.activityBar = activityBar;
    this.headerPanel = headerPanel;
    this.footerPanel = footerPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.secondProgressBar = secondProgressBar;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, not for attachment. The manual add below
    // therefore requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    // Each step below overwrites id before its lookup, so after a break id still points at the
    // view that was not found. If only listSummary is absent, the first seven lookups succeed, the
    // message names listSummary, and the last three lookups never run.
    missingId: {
      id = ResourceIds.listActionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.listProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.activityBar;
      ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.headerPanel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = ResourceIds.footerPanel;
      LinearLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = ResourceIds.listTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.listSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.listSummary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = ResourceIds.secondProgressBar;
      // This bar has its own id. If it shared listProgressBar's id, both fields would receive the
      // same view, the first match found below the root.
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = ResourceIds.listRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout. It runs only
      // after all eleven lookups have passed.
      return new ListScreenBinding((LinearLayout) rootView, actionButton, progressBar, activityBar,
          headerPanel, footerPanel, titleText, subtitleText, summaryText, secondProgressBar,
          recyclerView, submitButton);
    }
    // getResourceName converts the failing id into a readable package:type/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
