/*
 * Binds a ShadowFrameLayout root holding a RecyclerView list. inflate builds it from
 * ResourceIds2.shadow_list. bind casts the root and then looks up the list by id, so root and
 * shadowFrame end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import ru.mibetec.base.ui.views.ShadowFrameLayout;

public final class ShadowListBinding implements ViewBinding {
  @NonNull
  private final ShadowFrameLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShadowFrameLayout shadowFrame;

  private ShadowListBinding(@NonNull ShadowFrameLayout root, @NonNull RecyclerView list,
      @NonNull ShadowFrameLayout shadowFrame) {
    this.root = root;
    this.list = list;
    this.shadowFrame = shadowFrame;
  }

  @Override
  @NonNull
  public ShadowFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShadowListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.shadow_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShadowListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root of another type throws ClassCastException even
      // when the list exists, and a missing list is reported only for a ShadowFrameLayout root.
      ShadowFrameLayout shadowFrame = (ShadowFrameLayout) rootView;

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ShadowListBinding(shadowFrame, list, shadowFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
