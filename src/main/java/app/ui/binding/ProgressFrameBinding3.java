/*
 * Gives typed access to a FrameLayout that contains a ProgressBar. inflate builds it from
 * ResourceIds2.progress_frame_3 and bind resolves the one child by id. The frame field is the root
 * itself rather than a looked-up child, so frame and getRoot() refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProgressFrameBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressFrameBinding3(@NonNull FrameLayout root, @NonNull FrameLayout frame,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.frame = frame;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressFrameBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the frame itself, not parent; attaching
    // happens by hand only when requested.
    View root = inflater.inflate(ResourceIds2.progress_frame_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFrameBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast follows the progressBar check, so a layout without that child throws
      // NullPointerException naming progressBar before any ClassCastException for a
      // non-FrameLayout root.
      FrameLayout frame = (FrameLayout) rootView;

      return new ProgressFrameBinding3(frame, frame, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
