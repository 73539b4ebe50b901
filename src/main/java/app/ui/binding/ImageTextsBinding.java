/*
 * Binds a constraint layout that shows an image with a title and subtitle. inflate builds the tree
 * and bind looks up the three children, returning a binding or throwing with the name of the first
 * one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutIds;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView image;

  public final TextView subtitleText;

  public final TextView titleText;

  private ImageTextsBinding(ConstraintLayout rootView, ImageView image, TextView subtitleText,
      TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the layout parameters but is not attached to by the inflater. The explicit
    // addView covers the attach case.
    View root = inflater.inflate(LayoutIds.image_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextsBinding bind(View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each break leaves id on the child that failed, and the shared code after the block turns it
    // into a resource name for the message.
    missingId: {
      id = ResourceIds.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails this cast with a
      // ClassCastException, even after all three lookups have succeeded.
      return new ImageTextsBinding((ConstraintLayout) rootView, image, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
