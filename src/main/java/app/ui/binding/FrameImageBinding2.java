/*
 * Binds a FrameLayout that holds a TextView and an ImageView. The root doubles as the container
 * field. inflate creates the tree from LayoutIds.frameImage and hands it to bind. bind casts the
 * root, then requires both children by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameImageBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView textView;

  public final ImageView imageView;

  private FrameImageBinding2(FrameLayout rootView, FrameLayout container,
      TextView textView, ImageView imageView) {
    this.rootView = rootView;
    this.container = container;
    this.textView = textView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameImageBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the binding's root is always this inflated view.
    View root = inflater.inflate(LayoutIds.frameImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameImageBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast precedes every lookup, so a non-FrameLayout root throws ClassCastException before
      // any missing-view check. container is the root itself.
      FrameLayout container = (FrameLayout) rootView;

      // The id used is imageLabel, so a missing text view produces a message naming that resource.
      id = ResourceIds.imageLabel;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast a second time here; both references point to the same FrameLayout.
      return new FrameImageBinding2((FrameLayout) rootView, container, textView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
