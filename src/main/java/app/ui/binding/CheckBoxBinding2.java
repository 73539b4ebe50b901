/*
 * Binds a check box row whose LinearLayout root also serves as the container field, plus a
 * LinkableTextView and an AppCompatCheckBox found by id. inflate creates the tree from
 * LayoutIds.checkBoxRow and passes it to bind. bind casts the root first, then requires both
 * children, and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import ru.mibetec.base.ui.views.LinkableTextView;

import res.LayoutIds;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckBoxBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final LinkableTextView linkableText;

  public final AppCompatCheckBox checkBox;

  private CheckBoxBinding2(LinearLayout rootView, LinearLayout container,
      LinkableTextView linkableText, AppCompatCheckBox checkBox) {
    this.rootView = rootView;
    this.container = container;
    this.linkableText = linkableText;
    this.checkBox = checkBox;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckBoxBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here and only breaks the addView call when attachToParent is true.
    View root = inflater.inflate(LayoutIds.checkBoxRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckBoxBinding2 bind(View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if children are also missing. container and rootView end up as the
      // same object.
      LinearLayout container = (LinearLayout) rootView;

      // The id constant is checkBoxText while the field is linkableText, so a failure message
      // names the checkBoxText resource.
      id = ResourceIds.checkBoxText;
      LinkableTextView linkableText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkableText == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      return new CheckBoxBinding2((LinearLayout) rootView, container, linkableText, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
