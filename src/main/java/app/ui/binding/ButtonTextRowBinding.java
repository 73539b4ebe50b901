/*
 * Wraps a row layout, ResourceIds2.buttonTextRow, that has an image button and two text views.
 * inflate creates the row, and bind finds the three children in order. bind returns the binding or
 * throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ButtonTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton callButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  private ButtonTextRowBinding(@NonNull LinearLayout root, @NonNull ImageButton callButton,
      @NonNull TextView nameText, @NonNull TextView phoneText) {
    this.root = root;
    this.callButton = callButton;
    this.nameText = nameText;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ButtonTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.buttonTextRow, parent, false);
    // attachToParent true requires a non-null parent, because the view is added manually after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTextRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // callButton comes from id ResourceIds.contact, the same id ContactBinding uses for its
      // ContactView. A failure here therefore names contact.
      id = ResourceIds.contact;
      ImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // phoneText is bound through ResourceIds.subtitle, the id that AddressFormBinding and
      // ImageTextBinding2 also read for their own TextViews.
      id = ResourceIds.subtitle;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ButtonTextRowBinding((LinearLayout) rootView, callButton, nameText, phoneText);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
