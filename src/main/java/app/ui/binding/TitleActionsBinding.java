/*
 * Binds a LinearLayout root holding a title and a container for actions. inflate builds the tree
 * from ResourceIds2.titleActions and calls bind. bind looks up both children by id, casts the root
 * and returns the holder, or throws naming the first child missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TitleActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LinearLayout; a child with this id but of another class throws ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TextView title;

  private TitleActionsBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout actionsContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that only the flag below adds the view; it needs a non-null parent when
    // true.
    View root = inflater.inflate(ResourceIds2.titleActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleActionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // title is checked first, so with both children absent the error names ResourceIds.title.
      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.actionsContainer;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // The constructor takes title before actionsContainer, so the arguments follow that order.
      return new TitleActionsBinding((LinearLayout) rootView, title, actionsContainer);
    }
    // id holds the failed lookup's id; getResourceName throws Resources.NotFoundException if that
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
