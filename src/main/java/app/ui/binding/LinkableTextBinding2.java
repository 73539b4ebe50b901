/*
 * Binds the linkable_text layout, a LinearLayout root with a content layout, two text views and a
 * LinkableTextView. inflate creates the tree and passes it to bind. bind finds the four children
 * by id and constructs the binding, or throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.mibetec.base.ui.views.LinkableTextView;

import app.res.ResourceIds;
import res.ResourceLayouts;

public final class LinkableTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView footerText;

  /**
   * A LinkableTextView from the base library rather than a plain TextView, so the layout must
   * declare this child with that type.
   */
  @NonNull
  public final LinkableTextView linkText;

  @NonNull
  public final TextView titleText;

  private LinkableTextBinding2(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView footerText,
      @NonNull LinkableTextView linkText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.linkText = linkText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkableTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes the layout params; when attaching is
    // requested, parent must be non-null.
    View root = inflater.inflate(ResourceLayouts.linkable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkableTextBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // footerText is checked first and titleText last, so with both missing the message names
      // linkFooterText.
      id = ResourceIds.linkFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.linkText;
      LinkableTextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = ResourceIds.linkTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Argument order follows the constructor signature, not the lookup order above; the root
      // must be a LinearLayout or the cast throws.
      return new LinkableTextBinding2((LinearLayout) rootView, contentLayout, footerText, linkText,
          titleText);
    }
    // getResourceName converts the failed id to its full name; the exception below stops binding
    // rather than returning a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
