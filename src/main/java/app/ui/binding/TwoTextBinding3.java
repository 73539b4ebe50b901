/*
 * Binds a FrameLayout-rooted layout that holds two text views. inflate builds it and passes it to
 * bind, which finds the first text and then the second. bind builds the binding only when both
 * exist; otherwise it throws with the resource name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class TwoTextBinding3 implements ViewBinding {
   private final FrameLayout rootView;

   public final TextView firstText;

   public final TextView secondText;

   private TwoTextBinding3(FrameLayout rootView, TextView firstText,
         TextView secondText) {
      this.rootView = rootView;
      this.firstText = firstText;
      this.secondText = secondText;
   }

   @Override
   public FrameLayout getRoot() {
      return rootView;
   }

   public static TwoTextBinding3 inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so bind receives the FrameLayout root itself; any attaching is done
      // by the addView below.
      View root = inflater.inflate(ResourceIds2.twoText, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static TwoTextBinding3 bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         // When firstText is absent, the break leaves id at ResourceIds.firstText, so secondText
         // is never checked and the message names only the first.
         id = ResourceIds.firstText;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText == null) {
            break missingId;
         }

         id = ResourceIds.secondText;
         TextView secondText = ViewBindings.findChildViewById(rootView, id);
         if (secondText == null) {
            break missingId;
         }

         // The root cast to FrameLayout is checked only after both children were found.
         return new TwoTextBinding3((FrameLayout) rootView, firstText, secondText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
