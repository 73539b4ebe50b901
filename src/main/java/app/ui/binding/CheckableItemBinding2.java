/*
 * View binding for a FrameLayout-rooted checkable row made of a plain item view, a checkbox and a
 * text label. inflate creates the tree and calls bind. bind finds the three children in the order
 * item view, checkbox, label, and throws on the first absent one, naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckableItemBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final View itemView;

  public final AppCompatCheckBox checkBox;

  public final TextView label;

  private CheckableItemBinding2(FrameLayout rootView, View itemView,
      AppCompatCheckBox checkBox, TextView label) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.checkBox = checkBox;
    this.label = label;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CheckableItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params. The optional addView
    // that follows needs a non-null parent.
    View root = inflater.inflate(LayoutIds.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckableItemBinding2 bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the message.
    // Example: with the checkbox and label both absent, only check_box is reported.
    missingId: {
      id = ViewIds.item_view;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = ViewIds.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.text;
      // The label field is filled from the generic text id, not from an id named after the field.
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a FrameLayout.
      return new CheckableItemBinding2((FrameLayout) rootView, itemView, checkBox, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
