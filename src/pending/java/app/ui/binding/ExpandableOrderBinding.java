/*
 * Binds a layout with a FrameLayout root holding an ExpandableContainer and an ExpandableLayout,
 * header views (status, title, place, list, divider), an address row with its icon, reward and
 * details text, and an actions area. inflate builds it from ResourceIds2.expandable_order and
 * passes the root to bind. bind resolves fourteen children by id and casts the root, which serves
 * as both the private root and the scrollView field. A binding is returned only if every lookup
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.MetroTextView;

public final class ExpandableOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout actionsContainer;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ExpandableContainer expandableContainer;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final TextView extraAddress;

  @NonNull
  public final LinearLayout extraAddressLayout;

  @NonNull
  public final ImageView extraIcon;

  /**
   * headerDivider is typed as plain View, so a view of any class with that id satisfies the
   * lookup.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final RecyclerView headerList;

  @NonNull
  public final RelativeLayout headerPlace;

  @NonNull
  public final TextView headerStatus;

  @NonNull
  public final MetroTextView headerTitle;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView reward;

  /**
   * scrollView is not looked up by id; it is the root FrameLayout, so it and getRoot() return the
   * same object.
   */
  @NonNull
  public final FrameLayout scrollView;

  private ExpandableOrderBinding(@NonNull FrameLayout root, @NonNull FrameLayout actionsContainer,
      @NonNull LinearLayout actionsLayout, @NonNull ExpandableContainer expandableContainer,
      @NonNull ExpandableLayout expandableLayout, @NonNull TextView extraAddress,
      @NonNull LinearLayout extraAddressLayout, @NonNull ImageView extraIcon,
      @NonNull View headerDivider, @NonNull RecyclerView headerList,
      @NonNull RelativeLayout headerPlace, @NonNull TextView headerStatus,
      @NonNull MetroTextView headerTitle, @NonNull TextView detailsText, @NonNull TextView reward,
      @NonNull FrameLayout scrollView) {
    this.root = root;
    this.actionsContainer = actionsContainer;
    this.actionsLayout = actionsLayout;
    this.expandableContainer = expandableContainer;
    this.expandableLayout = expandableLayout;
    this.extraAddress = extraAddress;
    this.extraAddressLayout = extraAddressLayout;
    this.extraIcon = extraIcon;
    this.headerDivider = headerDivider;
    this.headerList = headerList;
    this.headerPlace = headerPlace;
    this.headerStatus = headerStatus;
    this.headerTitle = headerTitle;
    this.detailsText = detailsText;
    this.reward = reward;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExpandableOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root rather than parent, which
    // bind requires; parent provides layout params now and receives the view by hand only when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.expandable_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups start with actionsContainer and end with extra_address_layout, and the first absent
    // id in that sequence is the one named in the exception. For example, a layout lacking both
    // headerTitle and reward reports reward, since reward is checked first.
    missingId: {
      id = ResourceIds.actionsContainer;
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = ResourceIds.extra_address;
      TextView extraAddress = ViewBindings.findChildViewById(rootView, id);
      if (extraAddress == null) {
        break missingId;
      }

      id = ResourceIds.headerStatus;
      TextView headerStatus = ViewBindings.findChildViewById(rootView, id);
      if (headerStatus == null) {
        break missingId;
      }

      id = ResourceIds.headerList;
      RecyclerView headerList = ViewBindings.findChildViewById(rootView, id);
      if (headerList == null) {
        break missingId;
      }

      id = ResourceIds.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = ResourceIds.extra_icon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = ResourceIds.expandableContainer;
      ExpandableContainer expandableContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandableContainer == null) {
        break missingId;
      }

      id = ResourceIds.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerPlace;
      RelativeLayout headerPlace = ViewBindings.findChildViewById(rootView, id);
      if (headerPlace == null) {
        break missingId;
      }

      id = ResourceIds.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = ResourceIds.headerTitle;
      MetroTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ResourceIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      // The root cast sits between the detailsText and extra_address_layout lookups, so a
      // non-FrameLayout root raises ClassCastException only after thirteen children were found and
      // before extra_address_layout is checked.
      FrameLayout scrollView = (FrameLayout) rootView;

      id = ResourceIds.extra_address_layout;
      LinearLayout extraAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraAddressLayout == null) {
        break missingId;
      }

      // scrollView fills both the root slot and the last parameter. Parameters follow a different
      // order from the lookups, and several share the TextView, LinearLayout or FrameLayout types,
      // so a swapped argument among extraAddress, headerStatus, detailsText and reward would
      // compile and bind the wrong view.
      return new ExpandableOrderBinding(scrollView, actionsContainer, actionsLayout,
          expandableContainer, expandableLayout, extraAddress, extraAddressLayout, extraIcon,
          headerDivider, headerList, headerPlace, headerStatus, headerTitle, detailsText, reward,
          scrollView);
    }
    // The id left in id when the block broke is the one named here, as package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
