/*
 * Binds the layout ResourceIds2.progressFrame, a FrameLayout root holding a progress bar. The root
 * itself is also exposed as content. bind performs a single lookup and reuses the root view, so
 * the binding can fail only on the progress id or on a root of the wrong type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ProgressFrameBinding4 implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar progress;

  /**
   * Refers to the same object as root, because bind assigns the root view to both fields.
   */
  @NonNull
  public final FrameLayout content;

  private ProgressFrameBinding4(@NonNull FrameLayout root, @NonNull ProgressBar progress,
      @NonNull FrameLayout content) {
    this.root = root;
    this.progress = progress;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressFrameBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.progressFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFrameBinding4 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // There is no lookup for content; the root itself is reused. As a result, content and
      // getRoot() return the same FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      return new ProgressFrameBinding4((FrameLayout) rootView, progress, content);
    }
    // Only the progress lookup can reach this point, so the message can name only
    // ResourceIds.progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
