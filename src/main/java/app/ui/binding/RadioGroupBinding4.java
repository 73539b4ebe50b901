/*
 * Binds a layout whose root is a RadioGroup. bind checks for null and casts the root, with no
 * child lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import app.res.ResourceIds2;

public final class RadioGroupBinding4 implements ViewBinding {
   private final RadioGroup rootView;

   /**
    * Same object as rootView; both fields point to the inflated RadioGroup.
    */
   public final RadioGroup radioGroup;

   private RadioGroupBinding4(RadioGroup rootView, RadioGroup radioGroup) {
      this.rootView = rootView;
      this.radioGroup = radioGroup;
   }

   @Override
   public RadioGroup getRoot() {
      return rootView;
   }

   public static RadioGroupBinding4 inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(ResourceIds2.radioGroup, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static RadioGroupBinding4 bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // The root itself serves as the radio group, so no id lookup is needed. A root of another
      // type throws ClassCastException here, after the null check above.
      RadioGroup radioGroup = (RadioGroup) rootView;

      return new RadioGroupBinding4((RadioGroup) rootView, radioGroup);
   }
}
