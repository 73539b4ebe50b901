/*
 * Binds a FrameLayout root holding one required TextView looked up by ResourceIds.singleText.
 * inflate creates the tree from LayoutIds.frameSingleText and passes it to bind, which throws if
 * that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameSingleTextBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView textView;

  private FrameSingleTextBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameSingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false plus the explicit addView keeps the inflated view as root. A null parent
    // fails only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.frameSingleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameSingleTextBinding bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a failure always names ResourceIds.singleText.
      id = ResourceIds.singleText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the lookup succeeds, so a wrong root type shows up as
      // ClassCastException.
      return new FrameSingleTextBinding((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
