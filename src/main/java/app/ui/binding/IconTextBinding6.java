/*
 * Binds a small LinearLayout-rooted layout with a title, an icon and a value text. inflate builds
 * it and always passes it to bind. bind looks up the three children in that order and builds the
 * binding only when all are present; otherwise it throws with the resource name of the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class IconTextBinding6 implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView titleView;

   public final ImageView iconView;

   public final TextView valueView;

   private IconTextBinding6(LinearLayout rootView, TextView titleView,
         ImageView iconView, TextView valueView) {
      this.rootView = rootView;
      this.titleView = titleView;
      this.iconView = iconView;
      this.valueView = valueView;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static IconTextBinding6 inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, the returned view is the layout's own root; the parent, if given,
      // only supplies layout params until the optional addView below.
      View root = inflater.inflate(ResourceIds2.iconText, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static IconTextBinding6 bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         // If the title is absent, the break leaves id at ResourceIds.iconTitle, so the icon and
         // value are never looked up and the message names only the title.
         id = ResourceIds.iconTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ResourceIds.iconView;
         ImageView iconView = ViewBindings.findChildViewById(rootView, id);
         if (iconView == null) {
            break missingId;
         }

         id = ResourceIds.iconValue;
         TextView valueView = ViewBindings.findChildViewById(rootView, id);
         if (valueView == null) {
            break missingId;
         }

         // The cast to LinearLayout runs only after all three children were found, so a wrong root
         // type surfaces as ClassCastException rather than the missing-view message.
         return new IconTextBinding6((LinearLayout) rootView, titleView, iconView, valueView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
