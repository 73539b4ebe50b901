/*
 * Binds a LinearLayout root holding a message text and an action button. inflate builds the tree
 * from ResourceIds2.textButton and calls bind. bind looks up the message, then the button, casts
 * the root and returns the holder, or throws naming the first child missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView message;

  /**
   * The constructor takes message before actionButton, matching the lookup order in bind rather
   * than the field order.
   */
  private TextButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds2.textButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextButtonBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // message is checked first, so with both children absent the error names
      // ResourceIds.message.
      id = ResourceIds.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root type is checked only here, after both children are found.
      return new TextButtonBinding((LinearLayout) rootView, message, actionButton);
    }
    // getResourceName turns the failed id into a name and throws Resources.NotFoundException if it
    // has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
