/*
 * Turns a layout whose root is a FrameLayout into an object holding sixteen typed views: text
 * views including a LinkableTextView, image views, a Button, several LinearLayout and FrameLayout
 * containers, an OnboardingView and a RecyclerView. inflate builds the tree and delegates to bind,
 * which performs fifteen id lookups in a fixed order and builds the binding only when all succeed.
 * bottomContainer is not looked up; it is the root itself, so rootView and bottomContainer refer
 * to the same view. A missing view stops the lookups and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenberel.delivery.ui.timeslots.list.widgets.OnboardingView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import ru.mibetec.base.ui.views.LinkableTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeslotsListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinkableTextView linkableText;

  public final LinearLayout contentLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final FrameLayout footerContainer;

  public final TextView subtitleText;

  public final ImageView photoView;

  public final Button actionButton;

  public final LinearLayout infoLayout;

  public final LinearLayout timeslotsLayout;

  public final FrameLayout overlayContainer;

  public final OnboardingView onboardingView;

  public final FrameLayout listContainer;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns the root to it rather than looking it up.
   */
  public final FrameLayout bottomContainer;

  public final TextView footerText;

  private TimeslotsListBinding(@NonNull FrameLayout rootView, @NonNull LinkableTextView linkableText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconView,
      @NonNull TextView titleText, @NonNull FrameLayout footerContainer,
      @NonNull TextView subtitleText, @NonNull ImageView photoView, @NonNull Button actionButton,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout timeslotsLayout,
      @NonNull FrameLayout overlayContainer, @NonNull OnboardingView onboardingView,
      @NonNull FrameLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout bottomContainer, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.linkableText = linkableText;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
    this.subtitleText = subtitleText;
    this.photoView = photoView;
    this.actionButton = actionButton;
    this.infoLayout = infoLayout;
    this.timeslotsLayout = timeslotsLayout;
    this.overlayContainer = overlayContainer;
    this.onboardingView = onboardingView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.bottomContainer = bottomContainer;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeslotsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation; the root joins parent afterwards
    // via addView when attachToParent is true, and that path requires parent non-null.
    View root = inflater.inflate(ResourceIds2.timeslots_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeslotsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so after a break id names the first missing view; e.g. if
    // everything through timeslotsLayout is found but overlayContainer is not, the message names
    // ResourceIds.overlayContainer and the lookups after it never run.
    missingId: {
      id = ResourceIds.linkableText;
      LinkableTextView linkableText = (LinkableTextView) ViewBindings.findChildViewById(rootView, id);
      if (linkableText == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.footerContainer;
      FrameLayout footerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.headerImage;
      // The field photoView takes the view with id ResourceIds.headerImage; a change to either
      // name must keep this pairing.
      ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.infoLayout;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ResourceIds.timeslotsLayout;
      LinearLayout timeslotsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeslotsLayout == null) {
        break missingId;
      }

      id = ResourceIds.overlayContainer;
      FrameLayout overlayContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = ResourceIds.onboardingView;
      // A view with this id of another type makes the cast throw ClassCastException rather than
      // reach the missing-view message.
      OnboardingView onboardingView = (OnboardingView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingView == null) {
        break missingId;
      }

      id = ResourceIds.listContainer;
      FrameLayout listContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is used as bottomContainer through a cast instead of a lookup, so this step
      // cannot break out; a root that is not a FrameLayout throws ClassCastException here before
      // footerText is looked up.
      FrameLayout bottomContainer = (FrameLayout) rootView;

      id = ResourceIds.footerText;
      // footerText is looked up after the root cast, so a missing footer is reported only when
      // every earlier view exists and the root is a FrameLayout.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, so swapping, say, titleText and subtitleText would still compile but bind the wrong
      // views.
      return new TimeslotsListBinding((FrameLayout) rootView, linkableText, contentLayout, iconView,
          titleText, footerContainer, subtitleText, photoView, actionButton, infoLayout,
          timeslotsLayout, overlayContainer, onboardingView, listContainer, recyclerView,
          bottomContainer, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
