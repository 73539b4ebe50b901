/*
 * Binds a layout inflated directly into a caller-supplied parent, so the binding's root is that
 * parent. inflateInto inflates LayoutIds.textLinear into parent and calls bind on parent. bind
 * requires a TextView and a LinearLayout by id and throws NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextLinearBinding2 implements ViewBinding {
  /**
   * Holds whatever parent inflateInto was given, so it is typed only as View and never cast.
   */
  private final View rootView;

  public final TextView textView;

  public final LinearLayout linearLayout;

  private TextLinearBinding2(View rootView, TextView textView,
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.linearLayout = linearLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextLinearBinding2 inflateInto(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent is rejected here with message parent, since the two-argument inflate would
    // otherwise not attach anything.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the views to parent, so binding against parent finds them
    // among its children.
    inflater.inflate(LayoutIds.textLinear, parent);
    return bind(parent);
  }

  public static TextLinearBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The text view is found by headerText; if it is missing, the message names that id and
      // linearLayout is never looked up.
      id = ResourceIds.headerText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new TextLinearBinding2(rootView, textView, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
