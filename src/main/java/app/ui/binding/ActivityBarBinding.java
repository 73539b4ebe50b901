/*
 * Wraps an inflated layout whose root is a LinearLayout holding an ActivityBar and a FrameLayout,
 * and hands both out as final fields. inflate builds the view tree and always passes it to bind.
 * bind looks each child up by id in a fixed order, then either builds the binding or throws naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.ActivityBar;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class ActivityBarBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final ActivityBar activityBar;

   public final FrameLayout container;

   private ActivityBarBinding(LinearLayout rootView, ActivityBar activityBar,
         FrameLayout container) {
      this.rootView = rootView;
      this.activityBar = activityBar;
      this.container = container;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static ActivityBarBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // Passing false keeps the return value as the inflated layout's own root rather than the
      // parent. A non-null parent still supplies layout params; attaching is done by hand below.
      View root = inflater.inflate(ResourceIds2.activityBar, parent, false);
      if (attachToParent) {
         // Runs only on request; with attachToParent true and a null parent this call fails with a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
    }

   public static ActivityBarBinding bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         id = ResourceIds.activityBar;
         ActivityBar activityBar = ViewBindings.findChildViewById(rootView, id);
         if (activityBar == null) {
            break missingId;
         }

         id = ResourceIds.activityBarContainer;
         FrameLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
            break missingId;
         }

         // The root cast happens only after both children were found, so a root that is not a
         // LinearLayout surfaces as ClassCastException, not as the missing-view message.
         return new ActivityBarBinding((LinearLayout) rootView, activityBar, container);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
