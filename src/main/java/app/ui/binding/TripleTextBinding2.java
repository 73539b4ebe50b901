/*
 * Binds a ConstraintLayout root holding three TextViews. inflate creates the tree from
 * LayoutIds.tripleText and passes it to bind. bind requires all three views in order: title,
 * subtitle, footer. It throws NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripleTextBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerView;

  private TripleTextBinding2(ConstraintLayout rootView, TextView titleView,
      TextView subtitleView, TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TripleTextBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the view is added afterwards, so the binding's root is
    // always the inflated view.
    View root = inflater.inflate(LayoutIds.tripleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TripleTextBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // If titleView and subtitleView are found but footerView is not, the block exits with id set
    // to ResourceIds.footerView and the message names it.
    missingId: {
      id = ResourceIds.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a wrong root
      // type throws ClassCastException, not the missing-view error.
      return new TripleTextBinding2((ConstraintLayout) rootView, titleView, subtitleView,
          footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
