/*
 * Binds a form layout rooted in a LinearLayout: an ActivityBar, a title and subtitle, two
 * ConstraintLayout panels holding a label, a value, an input field and a hint, two image buttons
 * and a progress bar. inflate builds the tree and always passes it to bind. bind resolves the
 * twelve children one at a time in declaration order and builds the binding only when every one is
 * present; otherwise it throws with the resource name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActivityBarFormBinding implements ViewBinding {
   /**
    * Root of the inflated layout, kept private and exposed through getRoot so callers get it typed
    * as LinearLayout.
    */
   private final LinearLayout rootView;

   public final ActivityBar activityBar;

   public final TextView titleView;

   public final TextView subtitleView;

   public final ConstraintLayout firstPanel;

   public final TextView labelView;

   public final TextView valueView;

   public final EditText inputField;

   public final ConstraintLayout secondPanel;

   public final TextView hintView;

   public final ImageButton leftButton;

   public final ImageButton rightButton;

   public final ProgressBar progress;

   private ActivityBarFormBinding(LinearLayout rootView,
         ActivityBar activityBar, TextView titleView,
         TextView subtitleView, ConstraintLayout firstPanel,
         TextView labelView, TextView valueView, EditText inputField,
         ConstraintLayout secondPanel, TextView hintView,
         ImageButton leftButton, ImageButton rightButton,
         ProgressBar progress) {
      this.rootView = rootView;
      this.activityBar = activityBar;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.firstPanel = firstPanel;
      this.labelView = labelView;
      this.valueView = valueView;
      this.inputField = inputField;
      this.secondPanel = secondPanel;
      this.hintView = hintView;
      this.leftButton = leftButton;
      this.rightButton = rightButton;
      this.progress = progress;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * The layout id comes from ResourceIds2 while bind reads child ids from ResourceIds. Both must
    * describe the same layout, or bind throws on the first child it cannot find.
    */
   public static ActivityBarFormBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the inflated root itself, which is what bind
      // expects. A non-null parent is still used to derive layout params.
      View root = inflater.inflate(ResourceIds2.activityBarForm, parent, false);
      if (attachToParent) {
         // A null parent combined with attachToParent true fails here with a NullPointerException.
         parent.addView(root);
      }
      return bind(root);
    }

   /**
    * Takes any view, so a tree inflated elsewhere can be bound too, as long as it has these twelve
    * ids and a LinearLayout root.
    */
   public static ActivityBarFormBinding bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         // Each step sets id before its lookup, and the code after the block depends on that. For
         // example, if titleView is absent, id still holds ResourceIds.titleView at the break, so
         // the message names that entry and the ten later views are never looked up.
         id = ResourceIds.activityBar;
         ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
         if (activityBar == null) {
            break missingId;
         }

         id = ResourceIds.titleView;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ResourceIds.subtitleView;
         TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
         if (subtitleView == null) {
            break missingId;
         }

         id = ResourceIds.firstPanel;
         ConstraintLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
         if (firstPanel == null) {
            break missingId;
         }

         id = ResourceIds.labelView;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         id = ResourceIds.valueView;
         TextView valueView = ViewBindings.findChildViewById(rootView, id);
         if (valueView == null) {
            break missingId;
         }

         id = ResourceIds.inputField;
         EditText inputField = ViewBindings.findChildViewById(rootView, id);
         if (inputField == null) {
            break missingId;
         }

         id = ResourceIds.secondPanel;
         ConstraintLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
         if (secondPanel == null) {
            break missingId;
         }

         id = ResourceIds.hintView;
         TextView hintView = ViewBindings.findChildViewById(rootView, id);
         if (hintView == null) {
            break missingId;
         }

         id = ResourceIds.leftButton;
         ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
         if (leftButton == null) {
            break missingId;
         }

         id = ResourceIds.rightButton;
         ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
         if (rightButton == null) {
            break missingId;
         }

         // The progress bar is found under ResourceIds.formProgress, so here the field name and
         // the resource name differ.
         id = ResourceIds.formProgress;
         ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }

         // Reached only when all twelve lookups succeeded. The root cast is checked last and
         // throws ClassCastException if the root is some other ViewGroup type.
         return new ActivityBarFormBinding((LinearLayout) rootView, activityBar, titleView,
             subtitleView, firstPanel, labelView, valueView, inputField, secondPanel, hintView,
             leftButton, rightButton, progress);
      }
      // getResourceName turns the int id into its full resource name for the message; it throws on
      // its own if the id is not a known resource.
      String missingId = rootView.getResources().getResourceName(id);
      // A missing child raises the same exception type that the single-view bindings in this
      // package raise for a null rootView.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
