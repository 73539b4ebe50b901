/*
 * Wraps a layout whose root view is itself a ContactView, so the binding exposes only that root
 * and does no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;

public final class ContactBinding2 implements ViewBinding {
  private final ContactView rootView;

  private ContactBinding2(@NonNull ContactView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContactView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached to parent only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(ResourceIds2.contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ContactBinding2((ContactView) rootView);
  }
}
