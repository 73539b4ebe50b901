/*
 * Gives typed access to a LinearLayout-rooted screen that holds an error view, a title, a progress
 * view and a RecyclerView. bind finds the four children in a fixed order and returns the holder
 * only when all of them exist; otherwise it throws naming the first one missing. inflate builds
 * the tree, optionally adds it to parent, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.ErrorView;
import ru.mibetec.base.ui.views.ProgressView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ErrorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final RecyclerView recyclerView;

  private ErrorListBinding(@NonNull LinearLayout rootView, @NonNull ErrorView errorView,
      @NonNull TextView titleText, @NonNull ProgressView progressView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.titleText = titleText;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the parent's layout
    // parameters on the root. It also means bind always receives the new root rather than the
    // parent.
    View root = inflater.inflate(LayoutIds.errorList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are absent. If both errorView
      // and recyclerView are missing, only errorView's name appears, because the block exits at
      // the first break.
      id = ResourceIds.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = ResourceIds.errorListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.errorListRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout,
      // even though every child was found.
      return new ErrorListBinding((LinearLayout) rootView, errorView, titleText, progressView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name produced by getResourceName, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
