/*
 * Holds typed references to the child views of one inflated layout, so callers reach each view
 * directly instead of searching the tree again. inflate inflates without attaching, adds the root
 * to the parent itself when asked, and then hands the tree to bind. bind looks up 21 child views
 * by resource id in a fixed order. Only when every lookup succeeds does it build the binding, with
 * the root cast to ConstraintLayout. All fields are final and set once in the private constructor,
 * so a binding reflects the view tree as it was when bind ran.
 */
package app.evvoto;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.mibetec.base.ui.base.BaseLinearLayout;
import ru.mibetec.base.ui.views.CustomTextInputLayout;
import ru.mibetec.ui.return_options.EvvoToIds;
import ru.mibetec.ui.return_options.EvvoToLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvvoToBinding implements ViewBinding {
  /**
   * Root of the inflated tree, as passed to bind; the cast there means a root of another type
   * fails before this object exists.
   */
  private final ConstraintLayout root;

  /**
   * Every public view field is non-null, because the constructor is reached only after each lookup
   * in bind returned a view.
   */
  public final AppCompatEditText editText;

  public final CustomTextInputLayout editTextLayout;

  public final TextView titleView;

  public final ImageButton closeButton;

  public final LinearLayout optionsLayout;

  public final TextView subtitleView;

  public final ImageView iconView;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final ConstraintLayout contentLayout;

  public final BaseLinearLayout baseLayout;

  public final Button confirmButton;

  public final FrameLayout progressContainer;

  public final ProgressBar progressBar;

  public final AppCompatEditText noteEditText;

  public final CustomTextInputLayout noteLayout;

  public final TextView noteLabel;

  public final AppCompatEditText addressEditText;

  public final CustomTextInputLayout addressLayout;

  public final Toolbar toolbar;

  public final Button submitButton;

  /**
   * Private so that instances come only from bind, which checks every argument first; the
   * parameters follow the same order as the lookups.
   */
  private EvvoToBinding(ConstraintLayout root,
      AppCompatEditText editText, CustomTextInputLayout editTextLayout,
      TextView titleView, ImageButton closeButton,
      LinearLayout optionsLayout, TextView subtitleView,
      ImageView iconView, TextView primaryLabel, TextView secondaryLabel,
      ConstraintLayout contentLayout, BaseLinearLayout baseLayout,
      Button confirmButton, FrameLayout progressContainer,
      ProgressBar progressBar, AppCompatEditText noteEditText,
      CustomTextInputLayout noteLayout, TextView noteLabel,
      AppCompatEditText addressEditText, CustomTextInputLayout addressLayout,
      Toolbar toolbar, Button submitButton) {
    this.root = root;
    this.editText = editText;
    this.editTextLayout = editTextLayout;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.optionsLayout = optionsLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.contentLayout = contentLayout;
    this.baseLayout = baseLayout;
    this.confirmButton = confirmButton;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.noteEditText = noteEditText;
    this.noteLayout = noteLayout;
    this.noteLabel = noteLabel;
    this.addressEditText = addressEditText;
    this.addressLayout = addressLayout;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
  }

  /**
   * Returns the exact view that was passed to bind, which is also the view inflate added to the
   * parent.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  public static EvvoToBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs; the parent is still supplied so the root's layout parameters are built for
    // it.
    View root = inflater.inflate(EvvoToLayoutIds.layoutId, parent, false);
    if (attachToParent) {
      // Attaching here instead of inside inflate keeps the returned view the layout root in both
      // cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains all 21 required children; otherwise this
   * method throws instead of returning.
   */
  public static EvvoToBinding bind(View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Labelled block: each failed lookup jumps to the error path after the block, and the block
    // can only be left by such a break or by the return at its end.
    missingId: {
      id = EvvoToIds.resourceId00;
      AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      // Example: if this first lookup returns null, id still equals resourceId00, so the exception
      // message names that resource.
      if (editText == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId01;
      CustomTextInputLayout editTextLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId02;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId03;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId04;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId05;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId06;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId07;
      TextView primaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId08;
      TextView secondaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId09;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId10;
      BaseLinearLayout baseLayout = (BaseLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId11;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId12;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId13;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId14;
      AppCompatEditText noteEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId15;
      CustomTextInputLayout noteLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId16;
      TextView noteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId17;
      AppCompatEditText addressEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId18;
      CustomTextInputLayout addressLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId19;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = EvvoToIds.resourceId20;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null; arguments line up one for one with the
      // constructor parameters.
      return new EvvoToBinding((ConstraintLayout) rootView, editText, editTextLayout, titleView, closeButton, optionsLayout, subtitleView, iconView, primaryLabel, secondaryLabel, contentLayout, baseLayout, confirmButton, progressContainer, progressBar, noteEditText, noteLayout, noteLabel, addressEditText, addressLayout, toolbar, submitButton);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
