/*
 * Gives typed access to the bottom panel layout: a frame root that holds the panel view, a content
 * column, an inner frame, and title and subtitle texts. inflate creates the tree and passes its
 * root to bind. bind resolves each child by ID and fails with a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;

import ru.mibetec.base.ui.bottom_panel.BottomPanel;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomPanelBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final BottomPanel bottomPanel;

  public final LinearLayout contentLayout;

  public final FrameLayout firstFrame;

  /**
   * This is the same FrameLayout object as the root, exposed as a public field while the rootView
   * field itself is private.
   */
  public final FrameLayout layoutView;

  public final TextView subtitleText;

  public final TextView titleText;

  private BottomPanelBinding(FrameLayout rootView, BottomPanel bottomPanel,
      LinearLayout contentLayout, FrameLayout firstFrame,
      FrameLayout layoutView, TextView subtitleText,
      TextView titleText) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.contentLayout = contentLayout;
    this.firstFrame = firstFrame;
    this.layoutView = layoutView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BottomPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout parameters. Attaching
    // happens separately, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomPanelBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each lookup stores its ID in id before searching, so when a break fires, id names the child
    // that was not found.
    missingId: {
      id = ResourceIds.bottom_panel;
      BottomPanel bottomPanel = (BottomPanel) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.panel_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.panel_frame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById only searches
      // beneath the view it is given. A root that is not a FrameLayout fails here with a
      // ClassCastException.
      FrameLayout layoutView = (FrameLayout) rootView;

      id = ResourceIds.panel_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BottomPanelBinding((FrameLayout) rootView, bottomPanel, contentLayout, firstFrame,
          layoutView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
