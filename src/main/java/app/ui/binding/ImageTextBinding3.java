/*
 * Turns a layout whose root is a LinearLayout into an object holding an AppCompatImageView and an
 * AppCompatTextView. inflate builds the tree and hands it to bind, which returns a binding only
 * when both children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding3 implements ViewBinding {
  private final LinearLayout rootView;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelText;

  private ImageTextBinding3(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull AppCompatTextView labelText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params while inflating; attaching is left to addView, which
    // runs for attachToParent true and then needs parent non-null.
    View root = inflater.inflate(ResourceIds2.image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding3 bind(@NonNull View rootView) {
    int id;
    // Lookups go icon first, then label; a break carries id out as ResourceIds.row_icon or
    // ResourceIds.row_label, whichever failed first.
    missingId: {
      id = ResourceIds.row_icon;
      // A view with this id but another type makes the cast throw ClassCastException rather than
      // break to the missing-view message.
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.row_label;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageTextBinding3((LinearLayout) rootView, iconView, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
