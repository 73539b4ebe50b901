/*
 * Binds a layout with a RelativeLayout root holding a CheckBox, an ImageView, two nested
 * RelativeLayouts and five TextViews. inflate builds it from ResourceIds2.checkable_item and
 * passes the root to bind. bind finds each of the nine children by id and either returns a binding
 * with every field set or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView icon;

  /**
   * itemContent and marginableWrapper are RelativeLayouts found by id below the root, so neither
   * is the same object as the private root.
   */
  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final TextView label;

  @NonNull
  public final RelativeLayout marginableWrapper;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView value;

  private CheckableItemBinding(@NonNull RelativeLayout root, @NonNull CheckBox checkBox,
      @NonNull ImageView icon, @NonNull RelativeLayout itemContent, @NonNull TextView label,
      @NonNull RelativeLayout marginableWrapper, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView caption, @NonNull TextView value) {
    this.root = root;
    this.checkBox = checkBox;
    this.icon = icon;
    this.itemContent = itemContent;
    this.label = label;
    this.marginableWrapper = marginableWrapper;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.caption = caption;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root instead of parent; parent is used
    // only for layout params here, and the view joins parent only when attachToParent is true.
    View root = inflater.inflate(ResourceIds2.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run marginable_wrapper, item_content, label, primaryText, checkBox, icon,
    // secondaryText, caption, value; e.g. a layout missing both icon and value reports icon.
    missingId: {
      id = ResourceIds.marginable_wrapper;
      RelativeLayout marginableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (marginableWrapper == null) {
        break missingId;
      }

      id = ResourceIds.item_content;
      RelativeLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = ResourceIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ResourceIds.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ResourceIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = ResourceIds.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Five TextViews (label, primaryText, secondaryText, caption, value) share a type, so
      // argument position decides which view each field gets; a swap among them compiles but binds
      // the wrong view.
      return new CheckableItemBinding((RelativeLayout) rootView, checkBox, icon, itemContent,
          label, marginableWrapper, primaryText, secondaryText, caption, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
