/*
 * Adds a layout's views straight into a given parent and binds its EditText and clear ImageView
 * from there, so the binding's root is that parent rather than a view of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding implements ViewBinding {
  private final View rootView;

  public final EditText editText;

  public final ImageView clearIcon;

  private EditTextBinding(@NonNull View rootView, @NonNull EditText editText,
      @NonNull ImageView clearIcon) {
    this.rootView = rootView;
    this.editText = editText;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to the non-null parent, so bind
    // searches parent, including any children it already had.
    inflater.inflate(ResourceIds2.edit_text, parent);
    return bind(parent);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    // A missing editText leaves id at ResourceIds.editText and a missing icon leaves it at
    // ResourceIds.clearIcon when the break reaches the throw.
    missingId: {
      id = ResourceIds.editText;
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.clearIcon;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type is accepted as the root.
      return new EditTextBinding(rootView, editText, clearIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
