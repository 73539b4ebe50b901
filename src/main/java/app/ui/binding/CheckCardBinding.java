/*
 * Binds a layout with a ConstraintLayout root holding nine child views: a nested ConstraintLayout,
 * a CheckBox, two LinearLayouts, a FrameLayout, an ImageView and three TextViews. inflate builds
 * it from ResourceIds2.check_card and passes the root to bind. bind finds each child by id, in
 * sequence, and either fills every field or throws on the first one absent. Code holding a
 * CheckCardBinding can therefore use any field without null checks; the root stays private and is
 * reached through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class CheckCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * card is a separate child found by the card id, distinct from the private root even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detail;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout last;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private CheckCardBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout card,
      @NonNull CheckBox checkBox, @NonNull LinearLayout container, @NonNull TextView detail,
      @NonNull FrameLayout frame, @NonNull ImageView icon, @NonNull LinearLayout last,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.card = card;
    this.checkBox = checkBox;
    this.container = container;
    this.detail = detail;
    this.frame = frame;
    this.icon = icon;
    this.last = last;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card's own root rather than parent, while
    // parent still provides layout params; the root is then added to parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds2.check_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order differs from field order: container is checked first and icon last, so for a
    // layout lacking both, the message names card_container.
    missingId: {
      id = ResourceIds.card_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.card_last;
      LinearLayout last = ViewBindings.findChildViewById(rootView, id);
      if (last == null) {
        break missingId;
      }

      id = ResourceIds.card_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.card_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ResourceIds.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.card_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.card_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.card_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.card_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical parameter order, not the lookup order;
      // swapping two same-typed arguments such as subtitle and title, or container and last, would
      // still compile but point fields at the wrong views.
      return new CheckCardBinding((ConstraintLayout) rootView, card, checkBox, container, detail,
          frame, icon, last, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
