/*
 * Wraps a layout whose root is a FragmentContainerView and exposes that same view twice, as the
 * root and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding2 implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView container;

  private FragmentContainerBinding2(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches the root only when attachToParent is true, and a null
    // parent then fails.
    View root = inflater.inflate(ResourceIds2.fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerBinding2 bind(@NonNull View rootView) {
    // Without this check a null root would pass both casts and be stored, since casting null does
    // not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and the root are the same object, so changes through either field affect one view.
    FragmentContainerView container = (FragmentContainerView) rootView;

    return new FragmentContainerBinding2((FragmentContainerView) rootView, container);
  }
}
