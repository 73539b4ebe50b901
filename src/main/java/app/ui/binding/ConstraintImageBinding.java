/*
 * Binds a ConstraintLayout root that holds two images and a caption. bind checks the three
 * children in order and throws with the resource name of the first missing one. inflate creates
 * the tree from ResourceIds2.resIdConstraintImage and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintImageBinding implements ViewBinding {

  private final ConstraintLayout root;

  /**
   * This is the same instance as root: bind passes the cast rootView for both, so it is never
   * looked up by id.
   */
  public final ConstraintLayout container;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final TextView captionText;

  /**
   * Parameter order differs from field order: root, the two images, the caption, then container.
   * Both ConstraintLayout arguments receive the same object.
   */
  private ConstraintImageBinding(
      final ConstraintLayout root,
      final ImageView leftImage,
      final ImageView rightImage,
      final TextView captionText,
      final ConstraintLayout container
  ) {
    this.root = root;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.captionText = captionText;
    this.container = container;
  }

  public static ConstraintImageBinding bind(final View rootView) {
    final ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.leftImage);
    if (leftImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.leftImage)
      ));
    }

    final ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.rightImage);
    if (rightImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.rightImage)
      ));
    }

    final TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.captionText);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.captionText)
      ));
    }

    // The cast rootView is used twice, once as root and once as container. It throws
    // ClassCastException if the layout's top view is of some other type.
    return new ConstraintImageBinding((ConstraintLayout) rootView, leftImage, rightImage,
        captionText, (ConstraintLayout) rootView);
  }

  public static ConstraintImageBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdConstraintImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
