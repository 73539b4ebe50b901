/*
 * Binds an image and two text views that the layout inflates directly into a given parent. inflate
 * requires a non-null parent and returns a binding rooted at that parent. bind looks up the three
 * children by ID and fails on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  private final View rootView;

  public final ImageView image;

  public final TextView subtitle;

  public final TextView title;

  private ImageTextBinding(View rootView, ImageView image, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are attached straight to the parent, which then serves as the root.
    inflater.inflate(resources.Layouts.imageText, parent);
    return bind(parent);
  }

  public static ImageTextBinding bind(@NonNull View rootView) {
    // Holds the ID last searched for, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = resources.Ids.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        // Breaking out skips the constructor and falls through to the error below; lookups run in
        // the order image, subtitle, title, so only the first missing view is reported.
        break missingId;
      }

      id = resources.Ids.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = resources.Ids.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ImageTextBinding(rootView, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
