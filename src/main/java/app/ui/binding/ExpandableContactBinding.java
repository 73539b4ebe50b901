/*
 * Binds an expandable contact section. Its root is an expandable container that holds a section
 * header, an expandable layout, a content column, a footer frame, a title, two further texts and a
 * contact view. inflate builds the tree and passes its root to bind, which casts the root and then
 * looks up the eight children by ID. The first child not found stops the lookups and is reported
 * by resource name in a NullPointerException. Otherwise one binding holding every view is
 * returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableContactBinding implements ViewBinding {
  /**
   * Both this field and the public container field end up pointing at the same root object.
   */
  private final ExpandableContainer rootView;

  public final ContactView contactView;

  public final ExpandableContainer container;

  public final LinearLayout contentLayout;

  public final FrameLayout footerFrame;

  public final TextView firstText;

  public final ExpandableLayout expandableLayout;

  public final LargeSectionHeaderView sectionHeader;

  public final TextView secondText;

  public final TextView titleText;

  private ExpandableContactBinding(ExpandableContainer rootView,
      ContactView contactView, ExpandableContainer container,
      LinearLayout contentLayout, FrameLayout footerFrame,
      TextView firstText, ExpandableLayout expandableLayout,
      LargeSectionHeaderView sectionHeader, TextView secondText,
      TextView titleText) {
    this.rootView = rootView;
    this.contactView = contactView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.footerFrame = footerFrame;
    this.firstText = firstText;
    this.expandableLayout = expandableLayout;
    this.sectionHeader = sectionHeader;
    this.secondText = secondText;
    this.titleText = titleText;
  }

  @Override
  public ExpandableContainer getRoot() {
    return rootView;
  }

  public static ExpandableContactBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs the layout parameters during inflation. The view joins the parent
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.expandable_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpandableContactBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // id is set before every lookup, so the label's break leaves it holding exactly the ID whose
    // view came back null.
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error. The lookups below never return the
      // root, which is why it is cast directly.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = ResourceIds.contact_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.expandable_layout;
      ExpandableLayout expandableLayout = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = ResourceIds.section_header;
      LargeSectionHeaderView sectionHeader = (LargeSectionHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = ResourceIds.contact_content;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.contact_footer;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = ResourceIds.contact_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ResourceIds.contact_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.contact_view;
      ContactView contactView = (ContactView) ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      // The root is cast again here, which yields the same object already held in container.
      return new ExpandableContactBinding((ExpandableContainer) rootView, contactView, container,
          contentLayout, footerFrame, firstText, expandableLayout, sectionHeader, secondText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
