/*
 * Binds a layout rooted in a LinearLayout that contains one required SwitchCompat. inflate builds
 * it from ResourceIds2.switchRow, optionally attaches it, and calls bind. bind returns the binding
 * or throws when the switch is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding for a linear layout holding a switch */
public final class SwitchRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Found under ResourceIds.toggle; it is a child of the row, not the row itself.
   */
  public final SwitchCompat toggle;

  private SwitchRowBinding(LinearLayout rootView, SwitchCompat toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so that the LinearLayout root is returned, attaches it only on request, then
   * binds it.
   */
  public static SwitchRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.switchRow,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a SwitchCompat with ResourceIds.toggle somewhere under rootView.
   */
  public static SwitchRowBinding bind(View rootView) {
    int id;
    id = ResourceIds.toggle;
    SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
    // A null result means the id was not found; the message uses the id's resource name.
    if (toggle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when the switch exists; the root must be a LinearLayout for the cast to
    // succeed.
    return new SwitchRowBinding((LinearLayout) rootView, toggle);
  }
}
