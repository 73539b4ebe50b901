/*
 * Binds a heatmap layout with a LinearLayout root. Its children are buttons, a title, a legend
 * view and its container, filter and map containers, two fragment container views, an image
 * marker, an overlay, a progress bar and a switch. inflate builds the tree and passes it to bind,
 * which resolves twenty children in a fixed order and stops at the first one missing. One of these
 * is an included layout: bind finds its root view and hands it to ButtonRowBinding2.bind, then
 * stores that nested binding instead of the raw view. The private constructor assigns every field
 * once, so a binding can only be obtained through inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenberel.delivery.ui.heatmap.HeatmapLegendView;

import app.res.ResourceIds;
import app.res.ResourceIds2;

public final class HeatmapBinding implements ViewBinding {
   /**
    * Root view returned by getRoot, typed as LinearLayout to match the cast in bind.
    */
   private final LinearLayout rootView;

   public final Button applyButton;

   public final ImageButton closeButton;

   public final TextView titleView;

   public final LinearLayout legendContainer;

   /**
    * Typed as plain View, so bind accepts a view of any class under this id.
    */
   public final View divider;

   public final ImageButton infoButton;

   public final ConstraintLayout toolbar;

   public final ImageButton settingsButton;

   public final HeatmapLegendView legendView;

   public final LinearLayout filterContainer;

   /**
    * Holds only the container view; this binding does not add or manage any fragment inside it.
    */
   public final FragmentContainerView filterFragment;

   public final ImageButton zoomInButton;

   public final ImageView markerImage;

   public final View overlayView;

   /**
    * Holds the binding of an included layout, not a view; the included layout's views are reached
    * through that ButtonRowBinding2 object.
    */
   public final ButtonRowBinding2 nestedBinding;

   public final FrameLayout mapContainer;

   public final AppCompatImageView mapIcon;

   public final ProgressBar progress;

   public final FragmentContainerView mapFragment;

   public final SwitchCompat enableSwitch;

   private HeatmapBinding(LinearLayout rootView, Button applyButton,
         ImageButton closeButton, TextView titleView,
         LinearLayout legendContainer, View divider,
         ImageButton infoButton, ConstraintLayout toolbar,
         ImageButton settingsButton, HeatmapLegendView legendView,
         LinearLayout filterContainer, FragmentContainerView filterFragment,
         ImageButton zoomInButton, ImageView markerImage,
         View overlayView, ButtonRowBinding2 nestedBinding,
         FrameLayout mapContainer, AppCompatImageView mapIcon,
         ProgressBar progress, FragmentContainerView mapFragment,
         SwitchCompat enableSwitch) {
      this.rootView = rootView;
      this.applyButton = applyButton;
      this.closeButton = closeButton;
      this.titleView = titleView;
      this.legendContainer = legendContainer;
      this.divider = divider;
      this.infoButton = infoButton;
      this.toolbar = toolbar;
      this.settingsButton = settingsButton;
      this.legendView = legendView;
      this.filterContainer = filterContainer;
      this.filterFragment = filterFragment;
      this.zoomInButton = zoomInButton;
      this.markerImage = markerImage;
      this.overlayView = overlayView;
      this.nestedBinding = nestedBinding;
      this.mapContainer = mapContainer;
      this.mapIcon = mapIcon;
      this.progress = progress;
      this.mapFragment = mapFragment;
      this.enableSwitch = enableSwitch;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   public static HeatmapBinding inflate(LayoutInflater inflater,
         ViewGroup parent, boolean attachToParent) {
      // With attachToRoot false, inflate returns the inflated root itself rather than the parent,
      // so the value handed to bind is always this layout's LinearLayout.
      View root = inflater.inflate(ResourceIds2.heatmap, parent, false);
      if (attachToParent) {
         // Only when requested; a null parent with attachToParent true fails here with a
         // NullPointerException.
         parent.addView(root);
      }
      return bind(root);
    }

   public static HeatmapBinding bind(View rootView) {
      // Leaves the block with the id of the first required view that is missing.
      int id;
      missingId: {
         // Lookups run in this order and the first absent id is the one reported. Reordering these
         // steps changes which id an error names when several views are absent at once.
         id = ResourceIds.applyButton;
         Button applyButton = ViewBindings.findChildViewById(rootView, id);
         if (applyButton == null) {
            break missingId;
         }

         id = ResourceIds.closeButton;
         ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
         if (closeButton == null) {
            break missingId;
         }

         // The title is found under ResourceIds.heatmapTitle even though the field is named
         // titleView.
         id = ResourceIds.heatmapTitle;
         TextView titleView = ViewBindings.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }

         id = ResourceIds.legendContainer;
         LinearLayout legendContainer = ViewBindings.findChildViewById(rootView, id);
         if (legendContainer == null) {
            break missingId;
         }

         id = ResourceIds.divider;
         View divider = ViewBindings.findChildViewById(rootView, id);
         if (divider == null) {
            break missingId;
         }

         id = ResourceIds.infoButton;
         ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
         if (infoButton == null) {
            break missingId;
         }

         id = ResourceIds.toolbar;
         ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
         if (toolbar == null) {
            break missingId;
         }

         id = ResourceIds.settingsButton;
         ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
         if (settingsButton == null) {
            break missingId;
         }

         id = ResourceIds.legendView;
         HeatmapLegendView legendView = ViewBindings.findChildViewById(rootView, id);
         if (legendView == null) {
            break missingId;
         }

         id = ResourceIds.filterContainer;
         LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
         if (filterContainer == null) {
            break missingId;
         }

         id = ResourceIds.filterFragment;
         FragmentContainerView filterFragment = ViewBindings.findChildViewById(rootView, id);
         if (filterFragment == null) {
            break missingId;
         }

         id = ResourceIds.zoomInButton;
         ImageButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
         if (zoomInButton == null) {
            break missingId;
         }

         id = ResourceIds.markerImage;
         ImageView markerImage = ViewBindings.findChildViewById(rootView, id);
         if (markerImage == null) {
            break missingId;
         }

         id = ResourceIds.overlayView;
         View overlayView = ViewBindings.findChildViewById(rootView, id);
         if (overlayView == null) {
            break missingId;
         }

         // The included layout's root is found by the include's id and then wrapped.
         // ButtonRowBinding2.bind runs before mapContainer and the later ids are checked, so any
         // exception it raises propagates ahead of a missing-view error for those ids.
         id = ResourceIds.buttonRow;
         View nestedBinding = ViewBindings.findChildViewById(rootView, id);
         if (nestedBinding == null) {
            break missingId;
         }
         // The local named nestedBinding is the raw view; the field of that name receives this
         // wrapped binding.
         ButtonRowBinding2 buttonRow = ButtonRowBinding2.bind(nestedBinding);

         id = ResourceIds.mapContainer;
         FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
         if (mapContainer == null) {
            break missingId;
         }

         id = ResourceIds.mapIcon;
         AppCompatImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
         if (mapIcon == null) {
            break missingId;
         }

         // Looked up as ResourceIds.mapProgress but stored in the field named progress.
         id = ResourceIds.mapProgress;
         ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
         if (progress == null) {
            break missingId;
         }

         id = ResourceIds.mapFragment;
         FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
         if (mapFragment == null) {
            break missingId;
         }

         id = ResourceIds.enableSwitch;
         SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
         if (enableSwitch == null) {
            break missingId;
         }

         // Twenty children plus the root. The root cast to LinearLayout is checked only after
         // every lookup, including the nested bind, has succeeded.
         return new HeatmapBinding((LinearLayout) rootView, applyButton, closeButton, titleView,
             legendContainer, divider, infoButton, toolbar, settingsButton, legendView,
             filterContainer, filterFragment, zoomInButton, markerImage, overlayView,
             buttonRow, mapContainer, mapIcon, progress, mapFragment, enableSwitch);
      }
      // After any break, id holds the failed lookup's id, and getResourceName turns it into the
      // full resource name used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
