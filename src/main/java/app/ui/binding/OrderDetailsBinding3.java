/*
 * Binds an order-details layout: a LinearLayout root with a title, two sections, two labels, a
 * FlexboxLayout of tags and five value text views. inflate builds the tree from
 * ResourceIds2.orderDetails and hands it to bind. bind looks up all eleven children in a fixed
 * order, casts the root and builds the holder. The first child not found stops the lookups and
 * makes bind throw, so callers never receive a binding with an unset field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.google.android.flexbox.FlexboxLayout;

public final class OrderDetailsBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView valueFive;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final AppCompatTextView valueTwo;

  /**
   * Eight of these parameters are AppCompatTextView, so a misordered argument in bind compiles and
   * silently puts a view in the wrong field. The order here is title, sections, labels, tags, then
   * values one to five, which differs from the field order.
   */
  private OrderDetailsBinding3(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleView, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView labelTwo, @NonNull FlexboxLayout tagsLayout,
      @NonNull AppCompatTextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull AppCompatTextView valueThree, @NonNull AppCompatTextView valueFour,
      @NonNull AppCompatTextView valueFive) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.secondSection = secondSection;
    this.tagsLayout = tagsLayout;
    this.titleView = titleView;
    this.valueFive = valueFive;
    this.valueFour = valueFour;
    this.valueOne = valueOne;
    this.valueThree = valueThree;
    this.valueTwo = valueTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the flag below attaches, and it needs a
    // non-null parent when true.
    View root = inflater.inflate(ResourceIds2.orderDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailsBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Lookups follow the constructor order rather than the field order. This only changes which
      // id is named when several children are missing: with titleView and valueOne both absent,
      // the error names titleView.
      id = ResourceIds.titleView;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.firstSection;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = ResourceIds.secondSection;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = ResourceIds.labelOne;
      AppCompatTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.labelTwo;
      AppCompatTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.tagsLayout;
      // A child with this id but another class throws ClassCastException at this assignment.
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ResourceIds.valueOne;
      AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = ResourceIds.valueTwo;
      AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = ResourceIds.valueThree;
      AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = ResourceIds.valueFour;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = ResourceIds.valueFive;
      AppCompatTextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      // Arguments are positional; keep them in step with the constructor's parameter list.
      return new OrderDetailsBinding3((LinearLayout) rootView, titleView, firstSection,
          secondSection, labelOne, labelTwo, tagsLayout, valueOne, valueTwo, valueThree,
          valueFour, valueFive);
    }
    // id holds the last id assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
