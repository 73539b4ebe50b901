/*
 * Gives typed access to a RelativeLayout root, an inner RelativeLayout and three TextViews. bind
 * looks up the inner layout and then the three texts below the root, in order, and throws a
 * NullPointerException naming the first absent id. Inflation is split across two methods: inflate
 * takes only the inflater and forwards to inflateWithGroup with no parent and no attachment.
 * inflateWithGroup inflates ResourceIds2.resIdStatisticsActions and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.res.ResourceIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatisticsActions implements ViewBinding {

  private final RelativeLayout root;

  /**
   * Unlike root, this is a separate RelativeLayout found by id below the root.
   */
  public final RelativeLayout content;

  public final TextView detailText;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Parameters run root, content, title, subtitle, detail, matching bind's lookup order. The three
   * TextView slots share a type, so a swap would still compile.
   */
  private StatisticsActions(
      final RelativeLayout root,
      final RelativeLayout content,
      final TextView titleText,
      final TextView subtitleText,
      final TextView detailText
  ) {
    this.root = root;
    this.content = content;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  public static StatisticsActions bind(final View rootView) {
    final RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, ResourceIds.statisticsContent);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.statisticsContent)
      ));
    }

    final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.statisticsTitle);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.statisticsTitle)
      ));
    }

    final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.statisticsSubtitle);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.statisticsSubtitle)
      ));
    }

    final TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.statisticsDetail);
    if (detailText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(ResourceIds.statisticsDetail)
      ));
    }

    return new StatisticsActions((RelativeLayout) rootView, content, titleText, subtitleText,
        detailText);
  }

  /**
   * With a null parent, the inflater has no parent to build LayoutParams from, so layout
   * attributes on the XML root are dropped. Because attachToParent is false, addView is never
   * reached with the null parent.
   */
  public static StatisticsActions inflate(final LayoutInflater inflater) {
    return inflateWithGroup(inflater, null, false);
  }

  public static StatisticsActions inflateWithGroup(
      final LayoutInflater inflater,
      final ViewGroup parent,
      final boolean attachToParent
  ) {
    final View root = inflater.inflate(ResourceIds2.resIdStatisticsActions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
