/*
 * Binds a layout rooted in a FrameLayout that contains an image, a caption and a progress bar.
 * inflate builds the tree from ResourceIds2.imageProgress, optionally attaches it, and passes its
 * root to bind. bind fetches the three children in sequence and either returns the binding or
 * throws, naming the first one it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Layout with an image view, a caption and a progress bar */
public final class ImageProgressBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView image;

  public final TextView caption;

  public final ProgressBar progress;

  private ImageProgressBinding(FrameLayout rootView, ImageView image, TextView caption,
      ProgressBar progress) {
    this.rootView = rootView;
    this.image = image;
    this.caption = caption;
    this.progress = progress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflates this binding's layout and binds its views. */
  public static ImageProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back. Attaching is
    // handled separately just below.
    View root = inflater.inflate(ResourceIds2.imageProgress,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the required views under the given root view. */
  public static ImageProgressBinding bind(View rootView) {
    // The order is image, caption, then progress. The progress bar is looked up under
    // ResourceIds.imageProgress, so the layout must give it that id.
    int id;
    id = ResourceIds.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption != null) {
        id = ResourceIds.imageProgress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress != null) {
          // Reached only when all three lookups returned non-null views. The root must be a
          // FrameLayout or the cast fails.
          return new ImageProgressBinding((FrameLayout) rootView, image, caption, progress);
        }
      }
    }
    // Example: if the image and caption exist but the progress bar does not, id equals
    // ResourceIds.imageProgress and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
