/*
 * Binds a pager screen: a ConstraintLayout root with an overlay, a FrameLayout holding the pager,
 * a title, a PageControl indicator and a CustomViewPager. inflate builds the tree from
 * ResourceIds2.pagerLayout and calls bind. bind finds the five children by id in turn, casts the
 * root and returns the holder, or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zenberel.delivery.ui.CustomViewPager;
import com.zenberel.utils.PageControl;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a child of any class under this id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final FrameLayout pagerHolder;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PageControl indicator;

  @NonNull
  public final CustomViewPager viewPager;

  private PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull FrameLayout pagerHolder, @NonNull TextView titleText,
      @NonNull PageControl indicator, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.pagerHolder = pagerHolder;
    this.titleText = titleText;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds2.pagerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = ResourceIds.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds.pagerHolder;
      FrameLayout pagerHolder = ViewBindings.findChildViewById(rootView, id);
      if (pagerHolder == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A child found under this id but of another class throws ClassCastException at this
      // assignment instead of reaching the missing-id message.
      id = ResourceIds.indicator;
      PageControl indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = ResourceIds.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a missing child is reported before a
      // wrong root type.
      return new PagerLayoutBinding((ConstraintLayout) rootView, overlay, pagerHolder, titleText,
          indicator, viewPager);
    }
    // getResourceName turns the failed id into its name and throws Resources.NotFoundException if
    // it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
