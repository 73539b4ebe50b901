/*
 * Wraps the action bar layout so callers get its buttons, info text and ActivityBar as typed
 * fields instead of looking them up by ID. inflate builds the view tree and hands its root to
 * bind. bind finds and casts each required child, then either returns a binding that holds them
 * all or throws, naming the first child it could not find. The binding only keeps references to
 * views owned by the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button primaryButton;

  public final TextView infoText;

  public final ActivityBar activityBar;

  public final Button secondaryButton;

  private ActionBarBinding(LinearLayout rootView, Button primaryButton,
      TextView infoText, ActivityBar activityBar,
      Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.infoText = infoText;
    this.activityBar = activityBar;
    this.secondaryButton = secondaryButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters that
    // suit that parent without adding the view, and the optional addView below does the attaching.
    // A null parent is only usable when attachToParent is false.
    View root = inflater.inflate(LayoutIds.action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionBarBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Children are checked in the order written, and id keeps the last one tried, so the exception
    // names the first missing view in that order.
    missingId: {
      id = ResourceIds.primary_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ResourceIds.activity_bar;
      ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ActionBarBinding((LinearLayout) rootView, primaryButton, infoText, activityBar,
          secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
