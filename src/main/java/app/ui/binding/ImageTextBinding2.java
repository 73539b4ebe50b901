/*
 * Binds the layout ResourceIds2.imageText, which has an image, a title and a subtitle under a
 * ConstraintLayout root. inflate creates it and calls bind, and bind finds the three children in a
 * fixed order. bind returns the binding or throws a NullPointerException with the name of the
 * first id missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ImageTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ImageTextBinding2(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.root = root;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.imageText, parent, false);
    // attachToParent true requires a non-null parent, because the view is added manually after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it holds the failing id. For example, a layout
    // lacking title reports ResourceIds.title, and subtitle is never looked up.
    missingId: {
      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike most sibling bindings that expect a
      // LinearLayout or FrameLayout. A mismatch throws ClassCastException.
      return new ImageTextBinding2((ConstraintLayout) rootView, image, title, subtitle);
    }
    // getResourceName produces the readable name. An id not present in these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
