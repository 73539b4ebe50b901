/*
 * Wraps an already inflated LinearLayout row holding an ImageButton and two TextViews. bind looks
 * up the button, subtitle and title by id and throws naming the first absent one. The row field is
 * not looked up; it is the root itself, so row and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ImageButtonRowBinding(@NonNull LinearLayout root, @NonNull ImageButton button,
      @NonNull LinearLayout row, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.row = row;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageButtonRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root rather than matching the root
      // itself, so these ids must belong to descendants of the row.
      id = ResourceIds.image_button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.image_button_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.image_button_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would raise ClassCastException.
      LinearLayout row = (LinearLayout) rootView;

      return new ImageButtonRowBinding(row, button, row, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
