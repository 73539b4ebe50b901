/*
 * Binds a form layout rooted in a ConstraintLayout. Its children are an ActivityBar, two TextField
 * inputs, a BaseLinearLayout header, a submit button, several LinearLayout and FrameLayout
 * containers, a FlexboxLayout and a progress bar. inflate builds the tree and always passes it to
 * bind. bind resolves eleven children in the order listed and builds the binding only if all are
 * present; otherwise it throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zenberel.delivery.ui.ActivityBar;

import ru.mibetec.base.ui.base.BaseLinearLayout;
import ru.mibetec.base.ui.views.TextField;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class FormBinding2 implements ViewBinding {
   /**
    * Root view, kept private and returned by getRoot typed as ConstraintLayout to match the cast
    * in bind.
    */
   private final ConstraintLayout rootView;

   public final ActivityBar activityBar;

   public final LinearLayout contentContainer;

   public final TextField firstField;

   public final BaseLinearLayout headerView;

   public final Button submitButton;

   public final FrameLayout frameContainer;

   public final ProgressBar progress;

   public final FlexboxLayout chipsLayout;

   public final LinearLayout rowContainer;

   public final LinearLayout footerContainer;

   public final TextField secondField;

   private FormBinding2(ConstraintLayout rootView, ActivityBar activityBar,
         LinearLayout contentContainer, TextField firstField,
         BaseLinearLayout headerView, Button submitButton,
         FrameLayout frameContainer, ProgressBar progress,
         FlexboxLayout chipsLayout, LinearLayout rowContainer,
         LinearLayout footerContainer, TextField secondField) {
      this.rootView = rootView;
      this.activityBar = activityBar;
      this.contentContainer = contentContainer;
      this.firstField = firstField;
      this.headerView = headerView;
      this.submitButton = submitButton;
      this.frameContainer = frameContainer;
      this.progress = progress;
      this.chipsLayout = chipsLayout;
      this.rowContainer = rowContainer;
      this.footerContainer = footerContainer;
      this.secondField = secondField;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      // With attachToRoot false, inflate returns this layout's own root, which bind casts; a
      // non-null parent only supplies layout params here.
      View root = inflater.inflate(ResourceIds2.form, parent, false);
      if (attachToParent) {
         // Only on request; a null parent with attachToParent true fails here with a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
    }

   public static FormBinding2 bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         // Each step sets id before looking up the view, so after a break id names the failed
         // lookup. Views later in the order are not checked once one is missing.
         id = ResourceIds.activityBar;
         ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
         if (activityBar == null) {
            break missingId;
         }

         id = ResourceIds.contentContainer;
         LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
         if (contentContainer == null) {
            break missingId;
         }

         // Both TextField entries use the same lookup; firstField is resolved here and secondField
         // last, so a layout missing both reports firstField.
         id = ResourceIds.firstField;
         TextField firstField = ViewBindings.findChildViewById(rootView, id);
         if (firstField == null) {
            break missingId;
         }

         id = ResourceIds.headerView;
         BaseLinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
         if (headerView == null) {
            break missingId;
         }

         id = ResourceIds.submitButton;
         Button submitButton = ViewBindings.findChildViewById(rootView, id);
         if (submitButton == null) {
            break missingId;
         }

         id = ResourceIds.frameContainer;
         FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
         if (frameContainer == null) {
            break missingId;
         }

         // Found under ResourceIds.loadingProgress but stored in the field named progress.
         id = ResourceIds.loadingProgress;
         ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }

         id = ResourceIds.chipsLayout;
         FlexboxLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
         if (chipsLayout == null) {
            break missingId;
         }

         id = ResourceIds.rowContainer;
         LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, id);
         if (rowContainer == null) {
            break missingId;
         }

         id = ResourceIds.footerContainer;
         LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
         if (footerContainer == null) {
            break missingId;
         }

         id = ResourceIds.secondField;
         TextField secondField = ViewBindings.findChildViewById(rootView, id);
         if (secondField == null) {
            break missingId;
         }

         // Reached only after all eleven lookups succeed. The root cast is checked last and throws
         // ClassCastException for a root that is not a ConstraintLayout.
         return new FormBinding2((ConstraintLayout) rootView, activityBar, contentContainer,
             firstField, headerView, submitButton, frameContainer, progress, chipsLayout,
             rowContainer, footerContainer, secondField);
      }
      // getResourceName turns the int id left by the break into its full resource name, and throws
      // on its own if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
