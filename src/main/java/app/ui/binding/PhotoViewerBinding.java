/*
 * Adds a layout's views directly into a given parent and binds a caption TextView, a PhotoView and
 * a ProgressBar from that parent. Besides inflateInto, bind can be called on an existing view; in
 * both cases the binding's root is the view that was searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhotoViewerBinding implements ViewBinding {
  private final View rootView;

  public final TextView captionText;

  public final PhotoView photoView;

  public final ProgressBar progressBar;

  private PhotoViewerBinding(@NonNull View rootView, @NonNull TextView captionText,
      @NonNull PhotoView photoView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.photoView = photoView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewerBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent throws a NullPointerException naming parent and
    // nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root and no attach flag the inflater attaches the views to parent, and bind
    // then searches parent itself, including any views it held before.
    inflater.inflate(ResourceIds2.photo_viewer, parent);
    return bind(parent);
  }

  @NonNull
  public static PhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // Order is caption, photo, progress bar; the first missing one leaves its id for the message,
    // e.g. ResourceIds.photoView when only the caption exists.
    missingId: {
      id = ResourceIds.captionText;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds.photoView;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PhotoViewerBinding(rootView, captionText, photoView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
