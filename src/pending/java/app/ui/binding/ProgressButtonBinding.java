/*
 * Binds a LinearLayout-rooted layout holding an action button, a content frame, a progress bar, a
 * button row, a nested sub-layout and a secondary button. The nested sub-layout is found as a
 * plain View and then handed to InnerBinding.bind, so its field holds a binding object rather than
 * a view. Every other child follows the same first-missing-id rule. inflate just builds and
 * optionally attaches the tree before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonPlus actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * This field holds the result of InnerBinding.bind applied to the innerLayout view, not the view
   * itself.
   */
  @NonNull
  public final InnerBinding innerBinding;

  @NonNull
  public final Button secondaryButton;

  private ProgressButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPlus actionButton, @NonNull FrameLayout contentFrame,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout buttonRow,
      @NonNull InnerBinding innerBinding, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.progressBar = progressBar;
    this.buttonRow = buttonRow;
    this.innerBinding = innerBinding;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. The manual add below needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.progressButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. If
      // contentFrame is absent, the message names contentFrame and none of the later views are
      // searched.
      id = ResourceIds.actionButton;
      ButtonPlus actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.buttonRow;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = ResourceIds.innerLayout;
      // This view is searched as a plain View because bind only needs it to exist. What lies
      // inside it is passed on to InnerBinding.bind.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // This call runs before the secondaryButton lookup. Any exception it raises therefore
      // surfaces before a missing secondaryButton could be reported.
      InnerBinding binding_innerBinding = InnerBinding.bind(innerBinding);

      id = ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ProgressButtonBinding((LinearLayout) rootView, actionButton, contentFrame,
          progressBar, buttonRow, binding_innerBinding, secondaryButton);
    }
    // getResourceName renders the failing id as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
