/*
 * Gives typed access to an ExpandableContainer-rooted details layout holding thirteen required
 * descendants. Among them are three linkable texts, six plain texts, an expandable section, a
 * small section header, a frame and a divider. bind looks them up in a fixed order, stops at the
 * first that is absent, and throws with its resource name. inflate creates and optionally attaches
 * the tree before calling bind. The container field and getRoot refer to the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.expandable.ExpandableContainer;
import com.zenberel.delivery.ui.expandable.ExpandableLayout;
import com.zenberel.delivery.ui.orders.detail.widgets.SmallSectionHeaderView;

import ru.mibetec.base.ui.views.LinkableTextView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class ExpandableDetailsBinding implements ViewBinding {
  @NonNull
  private final ExpandableContainer rootView;

  @NonNull
  public final LinkableTextView firstLinkText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ExpandableLayout firstExpandable;

  @NonNull
  public final SmallSectionHeaderView sectionHeader;

  @NonNull
  public final LinkableTextView secondLinkText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinkableTextView thirdLinkText;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final ExpandableContainer container;

  @NonNull
  public final View divider;

  /**
   * Only bind calls this constructor, after all thirteen lookups have succeeded, so every field is
   * non-null.
   */
  private ExpandableDetailsBinding(@NonNull ExpandableContainer rootView,
      @NonNull LinkableTextView firstLinkText, @NonNull TextView firstText,
      @NonNull ExpandableLayout firstExpandable, @NonNull SmallSectionHeaderView sectionHeader,
      @NonNull LinkableTextView secondLinkText, @NonNull TextView secondText,
      @NonNull LinkableTextView thirdLinkText, @NonNull FrameLayout frame,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull ExpandableContainer container, @NonNull View divider) {
    this.rootView = rootView;
    this.firstLinkText = firstLinkText;
    this.firstText = firstText;
    this.firstExpandable = firstExpandable;
    this.sectionHeader = sectionHeader;
    this.secondLinkText = secondLinkText;
    this.secondText = secondText;
    this.thirdLinkText = thirdLinkText;
    this.frame = frame;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ExpandableContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens explicitly below and requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.expandableDetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      // id is set before every lookup, so a break leaves it holding the failed id. If firstText
      // and divider are both missing, the message names firstText only, because the block exits
      // there.
      id = ResourceIds.firstLinkText;
      LinkableTextView firstLinkText = ViewBindings.findChildViewById(rootView, id);
      if (firstLinkText == null) {
        break missingId;
      }

      id = ResourceIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This is the same expandableLayout id that ContactDetailsBinding reads. If two descendants
      // carried it, the first one reached in the search would be bound.
      id = ResourceIds.expandableLayout;
      ExpandableLayout firstExpandable = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandable == null) {
        break missingId;
      }

      id = ResourceIds.sectionHeader;
      // The sectionHeader id is read here as SmallSectionHeaderView, while ContactDetailsBinding
      // reads it as LargeSectionHeaderView. Because the type comes from the assignment, a view of
      // another class fails with ClassCastException.
      SmallSectionHeaderView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = ResourceIds.secondLinkText;
      LinkableTextView secondLinkText = ViewBindings.findChildViewById(rootView, id);
      if (secondLinkText == null) {
        break missingId;
      }

      id = ResourceIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ResourceIds.thirdLinkText;
      LinkableTextView thirdLinkText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinkText == null) {
        break missingId;
      }

      id = ResourceIds.detailsFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ResourceIds.textTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ResourceIds.textThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = ResourceIds.textFour;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root cast sits between lookups but does not change id. A divider missing afterwards is
      // therefore still reported under its own id.
      ExpandableContainer container = (ExpandableContainer) rootView;

      id = ResourceIds.divider;
      // The divider is typed as plain View, so any view class with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an ExpandableContainer.
      return new ExpandableDetailsBinding((ExpandableContainer) rootView, firstLinkText, firstText,
          firstExpandable, sectionHeader, secondLinkText, secondText, thirdLinkText, frame, textOne,
          textTwo, textThree, textFour, container, divider);
    }
    // getResourceName renders the failing id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
