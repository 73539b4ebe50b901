/*
 * Binds a form layout of title, label, value, detail, hint, note and footer texts, two buttons and
 * a constraint content area. Unlike the other bindings here, it offers inflateInto instead of
 * inflate. inflateInto adds the layout's views straight into the given parent, and that parent
 * becomes the binding's root. bind then resolves all ten children by ID in a fixed order and
 * throws, naming the first missing one, if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailFormBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind, which after
   * inflateInto is the caller's parent rather than a view made from the layout.
   */
  private final View rootView;

  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final TextView detailText;

  public final TextView footerText;

  public final TextView hintText;

  public final TextView labelText;

  public final TextView noteText;

  public final Button secondaryButton;

  public final TextView titleText;

  public final TextView valueText;

  private DetailFormBinding(View rootView, TextView titleText,
      Button actionButton, TextView detailText, TextView valueText,
      TextView labelText, ConstraintLayout contentLayout,
      TextView hintText, Button secondaryButton, TextView footerText,
      TextView noteText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.detailText = detailText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.noteText = noteText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout straight into the parent, which then serves as the root.
  public static DetailFormBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
    // A parent is required here: the two-argument inflate attaches into it and bind then searches
    // it, so a null parent gives bind nothing to work on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, the two-argument inflate attaches the inflated views to parent. Its
    // return value is not kept because the children are found by searching under parent.
    inflater.inflate(LayoutIds.detail_form, parent);
    // The binding's root is the caller's view group, not a view created by this call.
    return bind(parent);
  }

  public static DetailFormBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // If, for example, the title and action button are found but the detail text is not, id still
    // holds form_detail_text when the break fires, so the message names that ID.
    missingId: {
      id = ResourceIds.form_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.form_action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.form_detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ResourceIds.form_value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ResourceIds.form_label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.form_content;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.form_hint_text;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.form_secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.form_footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.form_note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      return new DetailFormBinding(rootView, titleText, actionButton, detailText, valueText,
          labelText, contentLayout, hintText, secondaryButton, footerText, noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
