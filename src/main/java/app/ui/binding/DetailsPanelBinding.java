/*
 * Binds a layout rooted in a ConstraintLayout that holds three labelled sections (two LinearLayout
 * rows and an inner ConstraintLayout panel) plus a footer text. inflate creates the tree from
 * ResourceIds2.detailsPanel and hands its root to bind. bind looks up the seven children in
 * document order and stops at the first missing one. The resulting binding's fields are final and
 * never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Gives typed access to the details panel's rows, labels and footer through its public final
 * fields.
 */
public final class DetailsPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout firstRow;

  public final TextView firstLabel;

  public final ConstraintLayout middlePanel;

  public final TextView middleLabel;

  public final LinearLayout lastRow;

  public final TextView lastLabel;

  public final TextView footer;

  private DetailsPanelBinding(ConstraintLayout rootView, LinearLayout firstRow,
      TextView firstLabel, ConstraintLayout middlePanel, TextView middleLabel,
      LinearLayout lastRow, TextView lastLabel, TextView footer) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstLabel = firstLabel;
    this.middlePanel = middlePanel;
    this.middleLabel = middleLabel;
    this.lastRow = lastRow;
    this.lastLabel = lastLabel;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching so that the returned view is the layout root. When attachToParent
   * is true it adds that root to parent, which must then be non-null, and then binds it.
   */
  public static DetailsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.detailsPanel,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root view that contains all seven ids; otherwise it throws NullPointerException
   * naming the missing one.
   */
  public static DetailsPanelBinding bind(View rootView) {
    int id;
    // The first row is looked up under ResourceIds.detailsFirstRow, and the footer further down
    // under ResourceIds.detailsFooter. These are the ids the layout must use.
    id = ResourceIds.detailsFirstRow;
    LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
    if (firstRow != null) {
      id = ResourceIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel != null) {
        id = ResourceIds.middlePanel;
        // The middle panel is itself a ConstraintLayout nested inside the root, and its label is
        // looked up separately.
        ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
        if (middlePanel != null) {
          id = ResourceIds.middleLabel;
          TextView middleLabel = ViewBindings.findChildViewById(rootView, id);
          if (middleLabel != null) {
            id = ResourceIds.lastRow;
            LinearLayout lastRow = ViewBindings.findChildViewById(rootView, id);
            if (lastRow != null) {
              id = ResourceIds.lastLabel;
              TextView lastLabel = ViewBindings.findChildViewById(rootView, id);
              if (lastLabel != null) {
                id = ResourceIds.detailsFooter;
                TextView footer = ViewBindings.findChildViewById(rootView, id);
                if (footer != null) {
                  // The root cast to ConstraintLayout happens only after every child is found.
                  return new DetailsPanelBinding((ConstraintLayout) rootView, firstRow, firstLabel, middlePanel, middleLabel, lastRow, lastLabel, footer);
                }
              }
            }
          }
        }
      }
    }
    // id still holds the failed lookup. For example, if only lastLabel is absent, the message
    // carries the resource name of ResourceIds.lastLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
