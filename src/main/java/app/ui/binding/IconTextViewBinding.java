/*
 * Binds a layout whose root is itself an IconTextView. There are no child lookups: bind only
 * checks for null and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zenberel.delivery.ui.orders.detail.IconTextView;

import app.res.ResourceIds2;

public final class IconTextViewBinding implements ViewBinding {
   private final IconTextView rootView;

   private IconTextViewBinding(IconTextView rootView) {
      this.rootView = rootView;
   }

   @Override
   public IconTextView getRoot() {
      return rootView;
   }

   public static IconTextViewBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false so the inflated IconTextView itself is returned; attaching is done
      // separately when asked.
      View root = inflater.inflate(ResourceIds2.iconTextView, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

   public static IconTextViewBinding bind(View rootView) {
      if (rootView == null) {
         throw new NullPointerException("rootView");
      }

      // A root of any other type fails here with ClassCastException. A null root was already
      // rejected with a NullPointerException whose message is "rootView".
      return new IconTextViewBinding((IconTextView) rootView);
   }
}
