/*
 * Binds the form layout ResourceIds2.formScreen: an input, two buttons, two progress bars, several
 * text views and two containers under a FrameLayout root. inflate creates the layout and passes it
 * to bind. bind resolves all thirteen children in a fixed order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. Each result is also cast to its
 * field type, so a view with a matching id but the wrong class fails with ClassCastException
 * instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;
import com.zenberel.utils.EditTextPlus;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final EditTextPlus input;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ButtonPlus submitButton;

  @NonNull
  public final TextView errorText;

  /**
   * Bound from ResourceIds.formProgress, not ResourceIds.progress. It is also separate from
   * loadingBar, which has its own id.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ButtonPlus cancelButton;

  @NonNull
  public final TextView counterText;

  private FormScreenBinding(@NonNull FrameLayout root, @NonNull EditTextPlus input,
      @NonNull LinearLayout container, @NonNull ButtonPlus submitButton,
      @NonNull TextView errorText, @NonNull ProgressBar progress,
      @NonNull LinearLayout progressContainer, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull ProgressBar loadingBar, @NonNull TextView labelText,
      @NonNull TextView footerText, @NonNull ButtonPlus cancelButton,
      @NonNull TextView counterText) {
    this.root = root;
    this.input = input;
    this.container = container;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.progress = progress;
    this.progressContainer = progressContainer;
    this.statusText = statusText;
    this.hintText = hintText;
    this.loadingBar = loadingBar;
    this.labelText = labelText;
    this.footerText = footerText;
    this.cancelButton = cancelButton;
    this.counterText = counterText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.formScreen, parent, false);
    // The view is added by hand, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run from input to counterText, and id is updated before each one. For example, a
    // layout lacking only cancelButton passes eleven lookups and the message names
    // ResourceIds.cancelButton.
    missingId: {
      id = ResourceIds.input;
      EditTextPlus input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.submitButton;
      // The view with id submitButton must be a ButtonPlus or a subclass; the same holds for
      // cancelButton below.
      ButtonPlus submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The progress field is read through ResourceIds.formProgress, so a failure message names
      // formProgress.
      id = ResourceIds.formProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.progressContainer;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      ButtonPlus cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after all thirteen children are found.
      return new FormScreenBinding((FrameLayout) rootView, input, container, submitButton,
          errorText, progress, progressContainer, statusText, hintText, loadingBar, labelText,
          footerText, cancelButton, counterText);
    }
    // getResourceName turns the failing id into a readable name. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
