/*
 * Binds a row layout, ResourceIds2.checkboxRow, that contains a checkbox, link text, an action
 * button, two text views and a details container. inflate produces the row and calls bind. bind
 * resolves the six children in a fixed order and reports only the first one missing. Each lookup's
 * result is also cast to its field type, so a view with the right id but the wrong class fails
 * with ClassCastException instead of the missing-view error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CheckboxRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * The view with id linkText must be a LinkableTextView or a subclass. Because findChildViewById
   * is generic, a plain TextView there fails when the lookup result is assigned in bind.
   */
  @NonNull
  public final LinkableTextView linkText;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout detailsContainer;

  private CheckboxRowBinding(@NonNull LinearLayout root, @NonNull AppCompatCheckBox checkBox,
      @NonNull LinkableTextView linkText, @NonNull ImageButton actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull LinearLayout detailsContainer) {
    this.root = root;
    this.checkBox = checkBox;
    this.linkText = linkText;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailsContainer = detailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the row is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.checkboxRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run from checkBox to detailsContainer. On a null result, id still names that
    // view. For example, if actionButton and titleText are both absent, only actionButton is
    // reported, because the block exits at the first failure.
    missingId: {
      id = ResourceIds.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.linkText;
      LinkableTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all six children are found.
      return new CheckboxRowBinding((LinearLayout) rootView, checkBox, linkText, actionButton,
          titleText, subtitleText, detailsContainer);
    }
    // The message carries the resource name of the first missing id, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
