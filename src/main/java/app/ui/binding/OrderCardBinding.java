/*
 * Binds a card layout rooted in a ConstraintLayout with fourteen required children: three buttons,
 * three LinearLayout rows each with a title and a value text, an icon and a progress bar. inflate
 * creates the tree from ResourceIds2.orderCard and hands its root to bind. bind walks the children
 * in a fixed order through nested null checks. A binding is created only when every child is
 * present; otherwise a single exception reports the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;
import app.res.ResourceIds2;

/** Binding for a layout with three buttons, three rows of texts, an icon and a progress bar */
public final class OrderCardBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the public fields reference descendants of this
   * view.
   */
  private final ConstraintLayout rootView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final Button tertiaryButton;

  public final LinearLayout firstRow;

  public final TextView firstTitle;

  public final TextView firstValue;

  public final LinearLayout secondRow;

  public final TextView secondTitle;

  public final TextView secondValue;

  public final ImageView icon;

  public final LinearLayout thirdRow;

  public final TextView thirdTitle;

  public final TextView thirdValue;

  public final ProgressBar progress;

  /**
   * Private, so instances come only from bind, which passes non-null views for every parameter.
   */
  private OrderCardBinding(ConstraintLayout rootView, Button primaryButton,
      Button secondaryButton, Button tertiaryButton, LinearLayout firstRow, TextView firstTitle,
      TextView firstValue, LinearLayout secondRow, TextView secondTitle, TextView secondValue,
      ImageView icon, LinearLayout thirdRow, TextView thirdTitle, TextView thirdValue,
      ProgressBar progress) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.firstRow = firstRow;
    this.firstTitle = firstTitle;
    this.firstValue = firstValue;
    this.secondRow = secondRow;
    this.secondTitle = secondTitle;
    this.secondValue = secondValue;
    this.icon = icon;
    this.thirdRow = thirdRow;
    this.thirdTitle = thirdTitle;
    this.thirdValue = thirdValue;
    this.progress = progress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent serves as the source of layout params during inflation even when the view is not
   * attached to it.
   */
  public static OrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the result is the card's own root, which bind then searches and
    // casts.
    View root = inflater.inflate(ResourceIds2.orderCard,
                                 parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing view when any of the fourteen ids is absent
   * under rootView.
   */
  public static OrderCardBinding bind(View rootView) {
    // One variable tracks the current lookup across all fourteen steps, so the shared error path
    // at the end knows which id failed.
    int id;
    // Lookups run buttons first, then the first and second rows with their texts, then the icon,
    // the third row, its texts and finally the progress bar. A layout missing both the icon and
    // the progress bar therefore reports only the icon.
    id = ResourceIds.primaryButton;
    Button primaryButton = ViewBindings.findChildViewById(rootView, id);
    if (primaryButton != null) {
      id = ResourceIds.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton != null) {
        id = ResourceIds.tertiaryButton;
        Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
        if (tertiaryButton != null) {
          id = ResourceIds.firstRow;
          LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
          if (firstRow != null) {
            id = ResourceIds.firstTitle;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle != null) {
              id = ResourceIds.firstValue;
              TextView firstValue = ViewBindings.findChildViewById(rootView, id);
              if (firstValue != null) {
                id = ResourceIds.secondRow;
                LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                if (secondRow != null) {
                  id = ResourceIds.secondTitle;
                  TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
                  if (secondTitle != null) {
                    id = ResourceIds.secondValue;
                    TextView secondValue = ViewBindings.findChildViewById(rootView, id);
                    if (secondValue != null) {
                      id = ResourceIds.icon;
                      ImageView icon = ViewBindings.findChildViewById(rootView, id);
                      if (icon != null) {
                        id = ResourceIds.thirdRow;
                        LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                        if (thirdRow != null) {
                          id = ResourceIds.thirdTitle;
                          TextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
                          if (thirdTitle != null) {
                            id = ResourceIds.thirdValue;
                            TextView thirdValue = ViewBindings.findChildViewById(rootView, id);
                            if (thirdValue != null) {
                              id = ResourceIds.progress;
                              ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                              if (progress != null) {
                                // Each nesting level adds one guaranteed non-null view, and the
                                // constructor call sits at the deepest level so that it runs only
                                // when all checks passed.
                                return new OrderCardBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, tertiaryButton, firstRow, firstTitle, firstValue, secondRow, secondTitle, secondValue, icon, thirdRow, thirdTitle, thirdValue, progress);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Every failed check falls through to here with id unchanged since that lookup, for example
    // ResourceIds.thirdValue when only that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
