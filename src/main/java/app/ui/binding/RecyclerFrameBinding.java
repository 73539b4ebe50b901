/*
 * Binds the layout ResourceIds2.recyclerFrame, a FrameLayout holding a text view and a
 * RecyclerView. inflate creates it and bind finds the two children in order. bind builds the
 * instance or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  private RecyclerFrameBinding(@NonNull FrameLayout root, @NonNull TextView emptyText,
      @NonNull RecyclerView list) {
    this.root = root;
    this.emptyText = emptyText;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.recyclerFrame, parent, false);
    // attachToParent true with a null parent fails at addView, because attaching is done by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // emptyText is found under ResourceIds.placeholderText, so a failure message names
      // placeholderText, not emptyText.
      id = ResourceIds.placeholderText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type throws ClassCastException here.
      return new RecyclerFrameBinding((FrameLayout) rootView, emptyText, list);
    }
    // The message uses the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
