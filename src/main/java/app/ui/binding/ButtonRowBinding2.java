/*
 * Wraps an already inflated LinearLayout row, resolving its button, image, subtitle and title
 * children by id so callers read typed fields instead of repeating lookups. There is no inflate
 * here: only bind creates instances, from a view the caller inflated or found elsewhere.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ButtonRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ButtonRowBinding2(@NonNull LinearLayout root, @NonNull Button button,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonRowBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run subtitle, button, image, title; if both subtitle and title are absent, the
    // exception names row_subtitle because it is checked first.
    missingId: {
      id = ResourceIds.row_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.row_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.row_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects rootView to be a LinearLayout; any other root type throws
      // ClassCastException here, and only after all four children were found.
      return new ButtonRowBinding2((LinearLayout) rootView, button, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
