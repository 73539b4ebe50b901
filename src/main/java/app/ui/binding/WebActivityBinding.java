/*
 * Binds a screen layout that holds an ActivityBar and a WebView under a constraint root. inflate
 * creates the view tree, and bind finds both children by ID, returning the binding or throwing
 * with the resource name of the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenberel.delivery.ui.ActivityBar;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ActivityBar activityBar;

  public final WebView webView;

  private WebActivityBinding(ConstraintLayout rootView, ActivityBar activityBar,
      WebView webView) {
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout parameters only. Adding the view to it is a separate step
    // taken when attachToParent is true.
    View root = inflater.inflate(LayoutIds.web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebActivityBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The bar is looked up before the web view, so when both are missing the exception names
    // web_activity_bar.
    missingId: {
      id = ResourceIds.web_activity_bar;
      ActivityBar activityBar = (ActivityBar) ViewBindings.findChildViewById(rootView, id);
      if (activityBar == null) {
        break missingId;
      }

      id = ResourceIds.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebActivityBinding((ConstraintLayout) rootView, activityBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
