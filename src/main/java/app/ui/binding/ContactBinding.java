/*
 * Wraps a view the caller has already inflated and offers only bind, not inflate. The view's root
 * is a LinearLayout that must contain a ContactView under ResourceIds.contact, and bind returns
 * the binding or throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.orders.detail.ContactView;

import app.res.ResourceIds;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ContactView contactView;

  private ContactBinding(@NonNull LinearLayout root, @NonNull ContactView contactView) {
    this.root = root;
    this.contactView = contactView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ResourceIds.contact;
      // findChildViewById searches only the root's descendants, so a root that itself carries id
      // contact does not satisfy this lookup.
      ContactView contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ContactBinding((LinearLayout) rootView, contactView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
