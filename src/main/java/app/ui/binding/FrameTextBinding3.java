/*
 * Binds a FrameLayout root holding one AppCompatTextView found by ResourceIds.textView. inflate
 * creates the tree from LayoutIds.frameText and passes it to bind. bind throws
 * NullPointerException naming that id if the view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding3 implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatTextView textView;

  private FrameTextBinding3(FrameLayout rootView, AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameTextBinding3 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives only layout params; the view joins parent through addView when attachToParent
    // is true.
    View root = inflater.inflate(LayoutIds.frameText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameTextBinding3 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.textView;
      // The cast is to AppCompatTextView, so a view with this id that is a plain TextView throws
      // ClassCastException rather than a missing-view error.
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a wrong root type throws ClassCastException
      // only when the child was found.
      return new FrameTextBinding3((FrameLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
