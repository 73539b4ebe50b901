/*
 * Binds a layout whose root is a BaseLinearLayout hosting a FragmentContainerView. inflate builds
 * the tree from ResourceIds2.fragmentHost and calls bind. bind exposes the root both through
 * getRoot() and through the container field, looks up only the fragment container, and throws if
 * that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import ru.mibetec.base.ui.base.BaseLinearLayout;

public final class FragmentHostBinding4 implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from one cast.
   */
  @NonNull
  public final BaseLinearLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentHostBinding4(@NonNull BaseLinearLayout rootView,
      @NonNull BaseLinearLayout container, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHostBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag below decides, and it needs a non-null parent when
    // true.
    View root = inflater.inflate(ResourceIds2.fragmentHost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHostBinding4 bind(@NonNull View rootView) {
    // The root itself doubles as the container; only the fragment container is looked up.
    int id;
    missingId: {
      // This cast runs before the lookup, so a root of another type throws ClassCastException
      // before any missing-id check.
      BaseLinearLayout container = (BaseLinearLayout) rootView;

      // The fragment container is found under ResourceIds.content.
      id = ResourceIds.content;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new FragmentHostBinding4((BaseLinearLayout) rootView, container, fragmentContainer);
    }
    // id can only be ResourceIds.content here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
