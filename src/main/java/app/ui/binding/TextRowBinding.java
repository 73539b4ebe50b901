/*
 * Binds a layout rooted in a LinearLayout that holds one required text view. inflate builds it
 * from ResourceIds2.textRow and calls bind, which throws if that text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding class for simple text row */
public final class TextRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; a cast in bind fixes its type as LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView label;

  private TextRowBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Inflates this binding's layout and binds its views. */
  public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.textRow,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the required views under the given root view. */
  public static TextRowBinding bind(View rootView) {
    int id;
    // The label field is filled from the view with id ResourceIds.title, so the layout must give
    // its text view that id.
    id = ResourceIds.title;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    // If no such view exists, the resource name of ResourceIds.title is placed in the exception
    // message.
    if (label == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Built only after the label is found; a root of another type fails the LinearLayout cast.
    return new TextRowBinding((LinearLayout) rootView, label);
  }
}
