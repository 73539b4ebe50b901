/*
 * Binds a settings layout: a LinearLayout root with a body container, a save button, two captions,
 * a progress bar, a status text and a SwitchCompat toggle. inflate builds the tree from
 * ResourceIds2.settings and calls bind. bind finds the seven children by id, casts the root and
 * builds the holder, throwing on the first child not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class SettingsBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  /**
   * Filled from the child with id ResourceIds.message, the same id that DualTextBinding and
   * TextButtonBinding look up.
   */
  @NonNull
  public final TextView captionOne;

  @NonNull
  public final TextView captionTwo;

  @NonNull
  public final Button saveButton;

  /**
   * Filled from the child with id ResourceIds.secondaryText.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final ProgressBar progress;

  /**
   * Parameter order differs from the field order. captionOne, captionTwo and statusText are all
   * TextView, so a swap in bind would still compile.
   */
  private SettingsBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull Button saveButton, @NonNull TextView captionOne, @NonNull TextView captionTwo,
      @NonNull ProgressBar progress, @NonNull TextView statusText, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.body = body;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.saveButton = saveButton;
    this.statusText = statusText;
    this.toggle = toggle;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only the flag below adds the view; it needs a non-null parent when
    // true.
    View root = inflater.inflate(ResourceIds2.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.body;
      LinearLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ResourceIds.message;
      TextView captionOne = ViewBindings.findChildViewById(rootView, id);
      if (captionOne == null) {
        break missingId;
      }

      id = ResourceIds.captionTwo;
      TextView captionTwo = ViewBindings.findChildViewById(rootView, id);
      if (captionTwo == null) {
        break missingId;
      }

      // The child under ResourceIds.progress must be a ProgressBar here, while VerifyCodeBinding3
      // reads the same id as a ProgressView.
      id = ResourceIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Arguments go by position in the constructor's order; the root cast happens only after all
      // seven lookups.
      return new SettingsBinding2((LinearLayout) rootView, body, saveButton, captionOne, captionTwo,
          progress, statusText, toggle);
    }
    // id still holds the failed lookup's id; getResourceName throws Resources.NotFoundException if
    // that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
