/*
 * Connects the dialog_form layout, whose root is a LinearLayout, to eleven typed child views:
 * images, plain and linkable texts, an input field, a progress bar and a submit button. inflate
 * inflates the layout and passes the result to bind. bind resolves every child by id before the
 * private constructor runs, so a built FormBinding never holds a null view. Failure to find any
 * child ends in a NullPointerException whose message carries that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView dateText;

  /**
   * LinkableTextView, a library view type, not a plain TextView; the layout must declare this
   * child with that type.
   */
  @NonNull
  public final LinkableTextView descriptionText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinkableTextView noteText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submitButton;

  /**
   * Parameter order here differs from bind's lookup order; bind passes arguments by this
   * signature, so reordering one side means reordering the other.
   */
  private FormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionsLayout,
      @NonNull ImageView avatarImage, @NonNull TextView dateText,
      @NonNull LinkableTextView descriptionText, @NonNull TextView errorText,
      @NonNull EditText inputField, @NonNull ImageView iconImage, @NonNull TextView nameText,
      @NonNull LinkableTextView noteText, @NonNull ProgressBar progressBar,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.avatarImage = avatarImage;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.errorText = errorText;
    this.inputField = inputField;
    this.iconImage = iconImage;
    this.nameText = nameText;
    this.noteText = noteText;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the view parent-based layout params without
    // adding it; addView is done manually only when requested, and then needs a non-null parent.
    View root = inflater.inflate(ResourceLayouts.dialog_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Children are checked in this order, not field order, so with dateText and errorText both
      // missing the message names dateText.
      id = ResourceIds.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.descriptionText;
      LinkableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The iconImage field comes from the formIconImage id, not from an id named iconImage.
      id = ResourceIds.formIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      LinkableTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is done only after all eleven lookups pass.
      return new FormBinding((LinearLayout) rootView, actionsLayout, avatarImage, dateText,
          descriptionText, errorText, inputField, iconImage, nameText, noteText, progressBar,
          submitButton);
    }
    // getResourceName resolves the failed id into its full resource name; the NullPointerException
    // below carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
