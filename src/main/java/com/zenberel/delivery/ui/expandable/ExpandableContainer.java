/*
 * Vertical LinearLayout that, after inflation, finds a header, an arrow and an ExpandableLayout by
 * id and ties them together. Tapping the header toggles the layout, while expand, collapse and
 * setExpanded change its state without animation. When the layout reports it has expanded or
 * collapsed, the arrow rotates between 0 and 180 degrees and the header text color animates
 * between the collapsed and expanded colors. Expansion progress offsets are turned into an
 * expanded flag for an optional ExpansionListener.
 */
package com.zenberel.delivery.ui.expandable;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import animation.Interpolators;

import app.res.ColorIds;
import res.IntegerIds;
import app.res.ResourceIds;

public class ExpandableContainer extends LinearLayout implements View.OnClickListener {
   private View header;
   private View arrow;
   private ExpandableLayout expandableLayout;
   private int expandedColor;
   private int collapsedColor;
   private ExpandableContainer.ExpansionListener expansionListener;

   public ExpandableContainer(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   private void notifyExpansion(float offset) {
      if (expansionListener != null) {
         // Any offset above zero counts as expanded whatever isExpanded says; for example, offset
         // 0.3 reports true. Reporting false needs an offset of zero or less together with
         // isExpanded false.
         final boolean expanded = expandableLayout.isExpanded() || offset > 0;
         expansionListener.onExpansionChanged(expanded);
      }
   }

   private ObjectAnimator createColorAnimator(View target, int fromColor, int toColor) {
      // The textColor property is animated through its setter, so the target must have
      // setTextColor(int), as a TextView does. ArgbEvaluator blends each color channel separately
      // instead of interpolating the packed int.
      ObjectAnimator animator = ObjectAnimator.ofInt(target, "textColor", new int[]{fromColor, toColor});
      animator.setEvaluator(new ArgbEvaluator());
      // The color change finishes slightly before the rotation.
      animator.setDuration((long)(target.getContext().getResources().getInteger(IntegerIds.animationDuration) - 100));
      animator.setInterpolator(Interpolators.create(0));
      return animator;
   }

   /**
    * Runs for the full animationDuration with the same interpolator as the color animation, so
    * both start together and the rotation ends last.
    */
   private ObjectAnimator createRotationAnimator(View iconView, float fromAngle, float toAngle) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "rotation", new float[]{fromAngle, toAngle});
      animator.setDuration((long)iconView.getContext().getResources().getInteger(IntegerIds.animationDuration));
      animator.setInterpolator(Interpolators.create(0));
      return animator;
   }

   public View getHeader() {
      return this.header;
   }

   public void collapse() {
      this.applyExpansion(false, false);
   }

   public void expand() {
      this.applyExpansion(true, false);
   }

   /**
    * The null check covers calls made before onFinishInflate has found the layout; smoothly is
    * passed straight to ExpandableLayout.setExpanded.
    */
   public void applyExpansion(boolean expand, boolean smoothly) {
      ExpandableLayout layout = this.expandableLayout;
      if (layout != null) {
         layout.setExpanded(expand, smoothly);
      }

   }

   @Override
   public void onClick(View v) {
      // Relies on onFinishInflate having run, since the header's click listener is only set there.
      this.expandableLayout.toggle();
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      // The layout must contain views with the header, arrow and expandableLayout ids, because
      // header and expandableLayout are used at once and a missing one throws NullPointerException
      // here.
      this.setOrientation(LinearLayout.VERTICAL);
      Context context = this.getContext();
      this.expandedColor = ContextCompat.getColor(context, ColorIds.expandedHeaderText);
      this.collapsedColor = ContextCompat.getColor(context, ColorIds.collapsedHeaderText);
      this.header = this.findViewById(ResourceIds.header);
      this.arrow = this.findViewById(ResourceIds.arrow);
      this.expandableLayout = (ExpandableLayout)this.findViewById(ResourceIds.expandableLayout);
      this.header.setOnClickListener(this);
      // Progress offsets go to notifyExpansion, while the arrow and color animations are driven
      // only by the state callbacks below.
      this.expandableLayout.setOnExpansionUpdateListener(offset -> this.notifyExpansion(offset));
      this.expandableLayout.setOnStateListener(new ExpandableLayout.OnStateListener() {
         @Override
         public void onCollapsed() {
            if (ExpandableContainer.this.arrow != null) {
               // Rotating from 180 back to 0 returns the arrow to its collapsed angle; onExpanded
               // runs the reverse.
               ExpandableContainer.this.createRotationAnimator(ExpandableContainer.this.arrow, 180.0F, 0.0F).start();
            }

            if (ExpandableContainer.this.header != null) {
               // The color runs from the expanded color back to the collapsed color; onExpanded
               // swaps the two.
               ExpandableContainer.this.createColorAnimator(ExpandableContainer.this.header, ExpandableContainer.this.expandedColor, ExpandableContainer.this.collapsedColor).start();
            }

         }

         @Override
         public void onExpanded() {
            if (ExpandableContainer.this.arrow != null) {
               ExpandableContainer.this.createRotationAnimator(ExpandableContainer.this.arrow, 0.0F, 180.0F).start();
            }

            if (ExpandableContainer.this.header != null) {
               ExpandableContainer.this.createColorAnimator(ExpandableContainer.this.header, ExpandableContainer.this.collapsedColor, ExpandableContainer.this.expandedColor).start();
            }

         }
      });
   }

   /**
    * Never animates, since expand and collapse both pass smoothly as false.
    */
   public void setExpanded(boolean expanded) {
      if (expanded) {
         this.expand();
      } else {
         this.collapse();
      }

   }

   public void setExpansionListener(ExpandableContainer.ExpansionListener expansionListener) {
      this.expansionListener = expansionListener;
   }

   // The listener is ignored; state changes are not forwarded.
   public void setOnStateListener(ExpandableContainer.StateListener listener) {
   }

   public interface ExpansionListener {
      void onExpansionChanged(boolean expanded);
   }

   public interface StateListener {
   }
}
