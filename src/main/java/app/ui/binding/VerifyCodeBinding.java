/*
 * Binds a layout with a FrameLayout root holding ten child views: a VerifyCodeView, an ImageView,
 * three TextViews, a ProgressView, and two Button and ProgressBar pairs. inflate builds it from
 * ResourceIds2.verify_code and passes the root to bind. bind resolves every child by id before
 * constructing the binding, so a returned instance has all fields set, and the first absent id
 * aborts with NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import ru.mibetec.base.ui.views.ProgressView;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final VerifyCodeView codeInput;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressView progress;

  /**
   * primaryButton and primaryProgress are looked up independently and the binding does not link
   * them; showing one against the other is left to callers.
   */
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ProgressBar secondaryProgress;

  @NonNull
  public final TextView caption;

  private VerifyCodeBinding(@NonNull FrameLayout root, @NonNull VerifyCodeView codeInput,
      @NonNull TextView hint, @NonNull ImageView logo, @NonNull TextView message,
      @NonNull ProgressView progress, @NonNull Button primaryButton,
      @NonNull ProgressBar primaryProgress, @NonNull Button secondaryButton,
      @NonNull ProgressBar secondaryProgress, @NonNull TextView caption) {
    this.root = root;
    this.codeInput = codeInput;
    this.hint = hint;
    this.logo = logo;
    this.message = message;
    this.progress = progress;
    this.primaryButton = primaryButton;
    this.primaryProgress = primaryProgress;
    this.secondaryButton = secondaryButton;
    this.secondaryProgress = secondaryProgress;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets inflate return this layout's root rather than parent, while parent
    // still shapes its layout params; adding to parent is done by hand only when requested.
    View root = inflater.inflate(ResourceIds2.verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // codeInput is checked last, after message and caption; e.g. a layout lacking both message and
    // codeInput reports message.
    missingId: {
      id = ResourceIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.primaryProgress;
      ProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgress == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryProgress;
      ProgressBar secondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgress == null) {
        break missingId;
      }

      id = ResourceIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.codeInput;
      VerifyCodeView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The constructor takes codeInput before hint and logo, unlike the lookup order. hint,
      // message and caption are all TextViews, and the two buttons and the two progress bars share
      // types, so a misplaced argument among them compiles but binds the wrong view.
      return new VerifyCodeBinding((FrameLayout) rootView, codeInput, hint, logo, message, progress,
          primaryButton, primaryProgress, secondaryButton, secondaryProgress, caption);
    }
    // getResourceName renders the id as package:type/name text; an id with no resource entry would
    // make it throw Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
