package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.ResourceIds2;

/**
 * Holds the views of the progressImage layout. Each view is looked up once in bind and kept for
 * the life of the binding.
 */
public final class ProgressImageBinding2 implements ViewBinding {
   private final ConstraintLayout rootView;

   public final ImageView image;

   public final FrameLayout container;

   public final TextView title;

   public final TextView subtitle;

   public final ImageView icon;

   public final ProgressBar progress;

   public final ConstraintLayout content;

   /**
    * Private, so instances come only from bind, which has already checked that every view is
    * present. title and subtitle share a type, so swapping their arguments would still compile.
    */
   private ProgressImageBinding2(ConstraintLayout rootView, ImageView image,
         FrameLayout container, TextView title, TextView subtitle,
         ImageView icon, ProgressBar progress,
         ConstraintLayout content) {
      this.rootView = rootView;
      this.image = image;
      this.container = container;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.progress = progress;
      this.content = content;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static ProgressImageBinding2 inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // The parent is passed so the root's layout parameters come from it. false keeps the
      // inflater from attaching the view, so bind always gets the layout's own root. When
      // attachToParent is true, parent must not be null.
      View root = inflater.inflate(ResourceIds2.progressImage, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static ProgressImageBinding2 bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         id = ResourceIds.image;
         ImageView image = ViewBindings.findChildViewById(rootView, id);
         if (image == null) {
            break missingId;
         }

         id = ResourceIds.container;
         FrameLayout container = ViewBindings.findChildViewById(rootView, id);
         if (container == null) {
            break missingId;
         }

         id = ResourceIds.title;
         TextView title = ViewBindings.findChildViewById(rootView, id);
         if (title == null) {
            break missingId;
         }

         id = ResourceIds.subtitle;
         TextView subtitle = ViewBindings.findChildViewById(rootView, id);
         if (subtitle == null) {
            break missingId;
         }

         id = ResourceIds.icon;
         ImageView icon = ViewBindings.findChildViewById(rootView, id);
         if (icon == null) {
            break missingId;
         }

         id = ResourceIds.progress;
         ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }

         id = ResourceIds.content;
         ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
         if (content == null) {
            break missingId;
         }

         // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
         // every child was found.
         return new ProgressImageBinding2((ConstraintLayout) rootView, image, container, title,
             subtitle, icon, progress, content);
      }
      // getResourceName gives the package:type/entry form of the id for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
