/*
 * Binds a screen layout whose root is a FrameLayout and exposes nine required children: a button,
 * a divider, an ActivityBar, two text views, two RecyclerViews, a BottomPanel and a footer text.
 * inflate creates the tree from ResourceIds2.bottomPanelScreen, optionally adds it to the parent,
 * and delegates to bind. bind checks the children one by one through nested null tests. Only when
 * all nine are present does it build the immutable binding; otherwise it throws an exception
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenberel.delivery.ui.ActivityBar;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import ru.mibetec.base.ui.bottom_panel.BottomPanel;

/** Binding for a layout with an ActivityBar, two lists and a BottomPanel */
public final class BottomPanelScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout so callers need no
   * cast.
   */
  private final FrameLayout rootView;

  public final Button button;

  public final View divider;

  public final ActivityBar activityBar;

  public final TextView titleText;

  public final TextView subtitle;

  public final RecyclerView list;

  public final RecyclerView secondList;

  public final BottomPanel bottomPanel;

  public final TextView footer;

  private BottomPanelScreenBinding(FrameLayout rootView, Button button, View divider,
      ActivityBar activityBar, TextView titleText, TextView subtitle, RecyclerView list,
      RecyclerView secondList, BottomPanel bottomPanel, TextView footer) {
    this.rootView = rootView;
    this.button = button;
    this.divider = divider;
    this.activityBar = activityBar;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.list = list;
    this.secondList = secondList;
    this.bottomPanel = bottomPanel;
    this.footer = footer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflates this binding's layout and binds its views. */
  public static BottomPanelScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that the call returns the layout's own root and not
    // parent. That root is what bind expects to search and cast.
    View root = inflater.inflate(ResourceIds2.bottomPanelScreen,
                                 parent, false);
    // With attachToParent false the caller owns adding the view later; parent may then be null as
    // far as this method's own code is concerned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the required views under the given root view. */
  public static BottomPanelScreenBinding bind(View rootView) {
    // Each step overwrites id before its lookup. If the nesting exits early, id still names the
    // view that failed: with button and divider found but activityBar missing, the message reports
    // ResourceIds.activityBar.
    int id;
    id = ResourceIds.button;
    // ViewBindings.findChildViewById returns null when no matching view exists, and every null
    // test below depends on that.
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = ResourceIds.activityBar;
        ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
        if (activityBar != null) {
          id = ResourceIds.titleText;
          TextView titleText = ViewBindings.findChildViewById(rootView, id);
          if (titleText != null) {
            id = ResourceIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
              id = ResourceIds.list;
              RecyclerView list = ViewBindings.findChildViewById(rootView, id);
              if (list != null) {
                id = ResourceIds.secondList;
                RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
                if (secondList != null) {
                  id = ResourceIds.bottomPanel;
                  BottomPanel bottomPanel = ViewBindings.findChildViewById(rootView, id);
                  if (bottomPanel != null) {
                    id = ResourceIds.footer;
                    TextView footer = ViewBindings.findChildViewById(rootView, id);
                    if (footer != null) {
                      // Built only when every lookup succeeded, so no public field of the binding
                      // is ever null. The FrameLayout cast throws ClassCastException for a root of
                      // another type.
                      return new BottomPanelScreenBinding((FrameLayout) rootView, button, divider, activityBar, titleText, subtitle, list, secondList, bottomPanel, footer);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Shared exit for all nine failure branches. Because of the nesting, only the first missing
    // view is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
