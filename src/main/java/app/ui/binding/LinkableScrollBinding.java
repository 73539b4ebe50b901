/*
 * Binds a scrolling layout that holds four link-capable text views and an action button. inflate
 * creates the tree from its layout and hands the root to bind. bind resolves the five children by
 * ID and returns them as public fields, or throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import ru.mibetec.base.ui.views.LinkableTextView;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinkableScrollBinding implements ViewBinding {
  private final ScrollView rootView;

  public final Button actionButton;

  public final LinkableTextView fourthLinkText;

  public final LinkableTextView firstLinkText;

  public final LinkableTextView thirdLinkText;

  public final LinkableTextView secondLinkText;

  /**
   * The constructor takes the button last while bind looks it up third. Fields are assigned by
   * name, so the two orders need not match.
   */
  private LinkableScrollBinding(ScrollView rootView,
      LinkableTextView fourthLinkText, LinkableTextView firstLinkText,
      LinkableTextView thirdLinkText, LinkableTextView secondLinkText,
      Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.fourthLinkText = fourthLinkText;
    this.firstLinkText = firstLinkText;
    this.thirdLinkText = thirdLinkText;
    this.secondLinkText = secondLinkText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LinkableScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends its layout parameters during inflation, and the view is only added to it
    // afterwards, when attachToParent is true.
    View root = inflater.inflate(LayoutIds.linkable_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LinkableScrollBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Lookups go fourth link, first link, button, third link, second link. id is updated before
    // each one, so a failure reports whichever missing view comes earliest in that sequence.
    missingId: {
      id = ResourceIds.fourth_link_text;
      LinkableTextView fourthLinkText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLinkText == null) {
        break missingId;
      }

      id = ResourceIds.first_link_text;
      LinkableTextView firstLinkText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLinkText == null) {
        break missingId;
      }

      id = ResourceIds.links_action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.third_link_text;
      LinkableTextView thirdLinkText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLinkText == null) {
        break missingId;
      }

      id = ResourceIds.second_link_text;
      LinkableTextView secondLinkText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLinkText == null) {
        break missingId;
      }

      // A ScrollView root is required. Any other root type throws ClassCastException here even
      // when every child was found.
      return new LinkableScrollBinding((ScrollView) rootView, fourthLinkText, firstLinkText,
          thirdLinkText, secondLinkText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
