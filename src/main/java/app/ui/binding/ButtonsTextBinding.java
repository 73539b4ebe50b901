/*
 * Binds the buttons_text layout, whose root is a BaseLinearLayout, to typed fields for two
 * ButtonPlus buttons and three text views. inflate creates the tree and delegates to bind. bind
 * finds the five children by id and then builds the binding through the private constructor, or
 * throws a NullPointerException naming the first child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class ButtonsTextBinding implements ViewBinding {
  @NonNull
  private final BaseLinearLayout rootView;

  @NonNull
  public final ButtonPlus primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ButtonPlus secondaryButton;

  @NonNull
  public final TextView footerText;

  /**
   * The same object as rootView: bind passes the cast root for both, so callers can reach the root
   * through a public field as well as through getRoot.
   */
  @NonNull
  public final BaseLinearLayout containerLayout;

  private ButtonsTextBinding(@NonNull BaseLinearLayout rootView,
      @NonNull ButtonPlus primaryButton, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ButtonPlus secondaryButton,
      @NonNull TextView footerText, @NonNull BaseLinearLayout containerLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.footerText = footerText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public BaseLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only provides layout params; if attachToParent is true, a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(ResourceLayouts.buttons_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // primaryButton is checked first, so it is the id named in the error whenever it is missing,
      // whatever else is missing too.
      id = ResourceIds.primaryButton;
      ButtonPlus primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.buttonsTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.buttonsSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      ButtonPlus secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root; a root that is not a BaseLinearLayout throws ClassCastException here.
      BaseLinearLayout containerLayout = (BaseLinearLayout) rootView;
      return new ButtonsTextBinding(containerLayout, primaryButton, titleText,
          subtitleText, secondaryButton, footerText, containerLayout);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
