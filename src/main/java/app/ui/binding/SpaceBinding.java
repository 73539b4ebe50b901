/*
 * Binds a layout that is a single Space view. bind checks for null, casts the root and stores it
 * both as the root and as the space field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class SpaceBinding implements ViewBinding {
   private final Space rootView;

   public final Space space;

   private SpaceBinding(Space rootView, Space space) {
      this.rootView = rootView;
      this.space = space;
   }

   @Override
   public Space getRoot() {
      return rootView;
   }

   public static SpaceBinding inflate(LayoutInflater inflater, ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(ResourceIds2.space, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static SpaceBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // No lookup is done because the root is the Space itself. A non-Space root fails here with
      // ClassCastException, and a null root has already failed with the message "rootView".
      Space space = (Space) rootView;

      return new SpaceBinding((Space) rootView, space);
   }
}
