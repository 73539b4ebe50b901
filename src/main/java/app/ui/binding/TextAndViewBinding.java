/*
 * Binds a layout rooted in a LinearLayout that holds a label text and a divider view. inflate
 * builds it from ResourceIds2.textAndView and passes the root to bind, which looks up both
 * children in order and throws on the first one that is missing.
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

/** Linear layout with a text view label and a divider view */
public final class TextAndViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final View divider;

  private TextAndViewBinding(LinearLayout rootView, TextView label, View divider) {
    this.rootView = rootView;
    this.label = label;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with false returns the layout root itself. Attaching to parent, which must be
   * non-null in that case, is done afterwards.
   */
  public static TextAndViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.textAndView,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The label is looked up first and the divider second; a root missing both reports
   * ResourceIds.label.
   */
  public static TextAndViewBinding bind(View rootView) {
    int id;
    id = ResourceIds.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label != null) {
      // The divider uses ResourceIds.labelDivider, so the layout must use that id for it.
      id = ResourceIds.labelDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        return new TextAndViewBinding((LinearLayout) rootView, label, divider);
      }
    }
    // id still holds the lookup that failed when this line runs, and its resource name goes into
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
