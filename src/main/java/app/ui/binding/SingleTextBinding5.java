/*
 * Turns a layout whose root is a LinearLayout into an object holding one TextView. inflate builds
 * the tree and delegates to bind, which throws unless that TextView is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding5 implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView textView;

  private SingleTextBinding5(@NonNull LinearLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching waits for addView under attachToParent true,
    // which then needs parent non-null.
    View root = inflater.inflate(ResourceIds2.single_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding5 bind(@NonNull View rootView) {
    int id;
    // With a single lookup the break can only leave id as ResourceIds.text, so that is the only
    // name the message can carry.
    missingId: {
      id = ResourceIds.text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SingleTextBinding5((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
