/*
 * Binds a layout rooted in a FrameLayout and exposes one required child of any View type. inflate
 * builds it from ResourceIds2.singleView and delegates to bind, which throws if the child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding for layout with a FrameLayout as a root and one required child view */
public final class SingleViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers cast it to a more specific type if they need one.
   */
  public final View content;

  private SingleViewBinding(FrameLayout rootView, View content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The tree is inflated detached so that bind gets the layout's own root. It is added to parent
   * only when attachToParent is true.
   */
  public static SingleViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.singleView,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one child is required, so a single null check replaces the nested chain used for larger
   * layouts.
   */
  public static SingleViewBinding bind(View rootView) {
    int id;
    id = ResourceIds.content;
    View content = ViewBindings.findChildViewById(rootView, id);
    // findChildViewById returns null when ResourceIds.content is not under rootView; the exception
    // then carries that id's resource name.
    if (content == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only with a non-null content view; a root that is not a FrameLayout fails the cast
    // here.
    return new SingleViewBinding((FrameLayout) rootView, content);
  }
}
