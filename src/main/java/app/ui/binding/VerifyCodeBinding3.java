/*
 * Binds a code-verification screen. Its FrameLayout root holds a logo, header and subtitle texts,
 * top and bottom sections, an avatar, two Space spacers, primary and secondary buttons, a
 * ProgressBar loader, a ProgressView, info and hint texts, and a VerifyCodeView. inflate builds
 * the tree from ResourceIds2.verifyCode and calls bind. bind looks up the fifteen children in
 * turn, casts the root and builds the holder. The first child not found makes bind throw, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.authorization.verify.VerifyCodeView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import ru.mibetec.base.ui.views.ProgressView;

public final class VerifyCodeBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout bottomSection;

  /**
   * Filled from the child with id ResourceIds.codeView. It is the last lookup, so it is reached
   * only when all fourteen earlier children exist.
   */
  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Button primaryButton;

  /**
   * Filled from ResourceIds.progress, the id that SettingsBinding2 reads as a ProgressBar; here
   * the child must be a ProgressView.
   */
  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Space spacerBottom;

  @NonNull
  public final Space spacerTop;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from the child with id ResourceIds.headerText.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topSection;

  /**
   * The sixteen parameters follow the lookup order in bind, not the field order. Several share a
   * type (TextView four times; Button, ImageView, LinearLayout and Space twice each), so
   * misordered arguments compile and bind views to the wrong fields.
   */
  private VerifyCodeBinding3(@NonNull FrameLayout rootView, @NonNull ImageView logo,
      @NonNull TextView titleText, @NonNull LinearLayout topSection,
      @NonNull LinearLayout bottomSection, @NonNull TextView subtitleText,
      @NonNull ImageView avatar, @NonNull Space spacerTop, @NonNull Button primaryButton,
      @NonNull ProgressBar loader, @NonNull ProgressView progressView,
      @NonNull Button secondaryButton, @NonNull TextView infoText, @NonNull TextView hintText,
      @NonNull Space spacerBottom, @NonNull VerifyCodeView codeView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomSection = bottomSection;
    this.codeView = codeView;
    this.hintText = hintText;
    this.infoText = infoText;
    this.logo = logo;
    this.loader = loader;
    this.primaryButton = primaryButton;
    this.progressView = progressView;
    this.secondaryButton = secondaryButton;
    this.spacerBottom = spacerBottom;
    this.spacerTop = spacerTop;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds2.verifyCode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding3 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.logo;
      // Each assignment casts to the variable's type, so a child with the right id but another
      // class throws ClassCastException here rather than reaching the missing-id message.
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = ResourceIds.headerText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.topSection;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = ResourceIds.bottomSection;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.spacerTop;
      // Spacers are still required: a layout without spacerTop fails bind even though a Space
      // draws nothing.
      Space spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = ResourceIds.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = ResourceIds.progress;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.spacerBottom;
      Space spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = ResourceIds.codeView;
      VerifyCodeView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fifteen lookups, so missing children are reported
      // before a wrong root type.
      return new VerifyCodeBinding3((FrameLayout) rootView, logo, titleText, topSection,
          bottomSection, subtitleText, avatar, spacerTop, primaryButton, loader, progressView,
          secondaryButton, infoText, hintText, spacerBottom, codeView);
    }
    // With, for example, avatar and codeView both absent, the break happens at avatar and the
    // message names that id. getResourceName throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
