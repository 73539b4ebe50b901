/*
 * Binds the contact-details layout, whose root is an ExpandableContainer, to typed fields for its
 * three TextViews, the ExpandableLayout, the section header and the contact view. bind checks each
 * required child in a fixed order, stops at the first absent one and reports its resource name.
 * inflate creates the tree, optionally attaches it, and feeds it into bind. The container field
 * and getRoot return the same root object, so either can be used to reach it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.ContactView;
import com.zenberel.delivery.ui.orders.detail.widgets.LargeSectionHeaderView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ContactDetailsBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LargeSectionHeaderView sectionHeader;

  @NonNull
  public final ContactView contactView;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever null.
   */
  private ContactDetailsBinding(@NonNull ExpandableContainer rootView,
      @NonNull TextView titleText, @NonNull ExpandableContainer container,
      @NonNull TextView detailText, @NonNull TextView valueText,
      @NonNull ExpandableLayout expandableLayout, @NonNull LargeSectionHeaderView sectionHeader,
      @NonNull ContactView contactView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.detailText = detailText;
    this.valueText = valueText;
    this.expandableLayout = expandableLayout;
    this.sectionHeader = sectionHeader;
    this.contactView = contactView;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root picks up the parent's layout parameters. The explicit add that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.contactDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it holds exactly the id that
      // failed. With titleText absent, the message names the contactTitle resource and no later
      // lookup runs.
      id = ResourceIds.contactTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The container is the root itself, not a searched child, so it needs no id and cannot fail
      // the missing-view check. The cast throws ClassCastException if rootView is some other view
      // type.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = ResourceIds.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.expandableLayout;
      // ContactView and ExpandableLayout are taken from the assignment's type. A view of another
      // class under this id would fail with ClassCastException, not with the missing-view error.
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = ResourceIds.sectionHeader;
      LargeSectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = ResourceIds.contactView;
      ContactView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      return new ContactDetailsBinding((ExpandableContainer) rootView, titleText, container,
          detailText, valueText, expandableLayout, sectionHeader, contactView);
    }
    // getResourceName turns the int id into its package:type/name form, giving a readable message.
    // It would itself throw Resources.NotFoundException if the id were not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
