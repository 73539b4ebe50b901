/*
 * Collects typed references to the views under a BaseLinearLayout root: two ButtonPlus buttons,
 * two Buttons, a ProgressBar, two FrameLayouts, two TextViews and a nested sub-panel. bind
 * resolves ten child ids in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The sub-panel view is then handed to InnerBinding.bind, so its own binding runs
 * inside this bind. inflate builds ResourceIds2.resIdProgressButtons, attaches it only on request
 * and delegates to bind. The root serves both as getRoot's result and as the panel field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberel.utils.ButtonPlus;

import ru.mibetec.base.ui.base.BaseLinearLayout;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressButtonsBinding implements ViewBinding {

  private final BaseLinearLayout root;

  public final ButtonPlus actionButton;

  /**
   * Not looked up by id: bind casts rootView itself, so panel and root are the same object.
   */
  public final BaseLinearLayout panel;

  public final ProgressBar progressBar;

  public final TextView messageText;

  public final TextView statusText;

  public final Button closeButton;

  public final Button retryButton;

  /**
   * Holds an InnerBinding built from the view with id subPanel, rather than the raw view.
   */
  public final InnerBinding subPanel;

  public final ButtonPlus secondaryButton;

  public final FrameLayout contentContainer;

  public final FrameLayout progressContainer;

  /**
   * Parameters follow bind's lookup order rather than the field declarations. Several share a
   * type: two ButtonPlus, two Button, two FrameLayout, two TextView and two BaseLinearLayout, so a
   * swapped argument still compiles.
   */
  private ProgressButtonsBinding(
      final BaseLinearLayout root,
      final ButtonPlus actionButton,
      final FrameLayout progressContainer,
      final ProgressBar progressBar,
      final FrameLayout contentContainer,
      final TextView statusText,
      final Button retryButton,
      final TextView messageText,
      final BaseLinearLayout panel,
      final ButtonPlus secondaryButton,
      final InnerBinding subPanel,
      final Button closeButton
  ) {
    this.root = root;
    this.actionButton = actionButton;
    this.progressContainer = progressContainer;
    this.progressBar = progressBar;
    this.contentContainer = contentContainer;
    this.statusText = statusText;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.panel = panel;
    this.secondaryButton = secondaryButton;
    this.subPanel = subPanel;
    this.closeButton = closeButton;
  }

  public static ProgressButtonsBinding bind(final View rootView) {
    final ButtonPlus actionButton = (ButtonPlus) ViewBindings.findChildViewById(rootView, ResourceIds.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.actionButton)
      ));
    }

    final FrameLayout progressContainer =
        (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.progressContainer);
    if (progressContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.progressContainer)
      ));
    }

    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, ResourceIds.actionProgress);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.actionProgress)
      ));
    }

    final FrameLayout contentContainer =
        (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.contentContainer);
    if (contentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.contentContainer)
      ));
    }

    // The field name differs from the id: statusText is whichever TextView carries
    // ResourceIds.label under this root.
    final TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.label);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.label)
      ));
    }

    final Button retryButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.retryButton);
    if (retryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.retryButton)
      ));
    }

    final TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.messageText);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.messageText)
      ));
    }

    // The root is cast here, in the middle of the lookups. A root that is not a BaseLinearLayout
    // therefore throws ClassCastException only after the first seven children were found.
    final BaseLinearLayout panel = (BaseLinearLayout) rootView;

    final ButtonPlus secondaryButton = (ButtonPlus) ViewBindings.findChildViewById(rootView, ResourceIds.secondaryButton);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.secondaryButton)
      ));
    }

    // Kept as a plain View because it is only passed on to InnerBinding.bind. That call runs after
    // this null check and before closeButton is looked up, so its failures surface ahead of a
    // missing closeButton.
    final View subPanel = ViewBindings.findChildViewById(rootView, ResourceIds.subPanel);
    if (subPanel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.subPanel)
      ));
    }

    final InnerBinding subPanelBinding = InnerBinding.bind(subPanel);

    final Button closeButton = (Button) ViewBindings.findChildViewById(rootView, ResourceIds.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.closeButton)
      ));
    }

    // panel is passed twice, first as root and again as the panel field.
    return new ProgressButtonsBinding(panel, actionButton, progressContainer,
        progressBar, contentContainer, statusText, retryButton, messageText,
        panel, secondaryButton, subPanelBinding, closeButton);
  }

  public static ProgressButtonsBinding inflate(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    // The inflater gets parent for layout params only. addView runs before bind, so a view
    // attached here stays attached if bind then throws.
    final View root = inflater.inflate(ResourceIds2.resIdProgressButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public BaseLinearLayout getRoot() {
    return root;
  }
}
