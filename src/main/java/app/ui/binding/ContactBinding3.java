/*
 * Gives typed access to a layout whose root is a ContactView. inflate builds the tree from
 * ResourceIds2.contact and hands it to bind, which checks and casts the root and looks up no
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import app.res.ResourceIds2;

public final class ContactBinding3 implements ViewBinding {
  @NonNull
  private final ContactView rootView;

  private ContactBinding3(@NonNull ContactView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while attaching
    // stays a separate step; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds2.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding3 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ContactView fails here with ClassCastException.
    return new ContactBinding3((ContactView) rootView);
  }
}
