/*
 * Binds a layout that is used only through its root, which stays typed as a plain View. bind
 * checks for null and wraps the root, with no cast and no child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class ViewOnlyBinding3 implements ViewBinding {
   private final View rootView;

   private ViewOnlyBinding3(View rootView) {
      this.rootView = rootView;
   }

   @Override
   public View getRoot() {
      return rootView;
   }

   public static ViewOnlyBinding3 inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflated root, not the parent, is what gets wrapped.
      View root = inflater.inflate(ResourceIds2.viewOnly, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static ViewOnlyBinding3 bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // With no cast, any non-null view is accepted here.
      return new ViewOnlyBinding3(rootView);
   }
}
