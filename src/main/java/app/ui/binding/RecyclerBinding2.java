/*
 * Binds the recycler layout, a LinearLayout root with a RecyclerView, a FrameLayout for the empty
 * state and a Button. inflate creates the tree and passes it to bind. bind finds the three
 * children by id and constructs the binding, or throws a NullPointerException naming the first
 * child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class RecyclerBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from the actionText id, not from an id named after the field.
   */
  @NonNull
  public final Button retryButton;

  private RecyclerBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout emptyContainer,
      @NonNull RecyclerView recyclerView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching by hand requires a
    // non-null parent.
    View root = inflater.inflate(ResourceLayouts.recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The button is looked up first, so when it and recyclerView are both missing, the message
      // names actionText.
      id = ResourceIds.actionText;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast happens only after all three children are found.
      return new RecyclerBinding2((LinearLayout) rootView, emptyContainer, recyclerView,
          retryButton);
    }
    // id is the one whose lookup returned null; getResourceName turns it into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
