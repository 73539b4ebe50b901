/*
 * Scales the measured height by expansion after FrameLayout has measured the content. setExpanded
 * either jumps straight to 0 or 1 or animates from the current expansion, cancelling any running
 * animation first. Every step goes through setExpansion, which requests a new layout and notifies
 * the update listener.
 */
package com.zenberel.delivery.ui.expandable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import animation.Interpolators;
import res.IntegerIds;

/**
 * A frame whose height follows its expansion: 0 is collapsed (nothing shown), 1 is the full
 * height of its content. Starts collapsed. Every change of the expansion is reported to the
 * update listener; reaching 0 or 1 through setExpanded/toggle is reported to the state listener.
 */
public class ExpandableLayout extends FrameLayout {
   private float expansion;
   private boolean expanded;
   private ValueAnimator animator;
   private OnExpansionUpdateListener updateListener;
   private OnStateListener stateListener;

   public ExpandableLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // For example, content measuring 200 px at an expansion of 0.5 gives a height of 100.
      setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
   }

   public boolean isExpanded() {
      return expanded;
   }

   public void toggle() {
      setExpanded(!expanded, true);
   }

   public void setExpanded(boolean expand, boolean smoothly) {
      // Cancelling first means a toggle in the middle of an animation starts from the current
      // expansion rather than from 0 or 1.
      if (animator != null) {
         animator.cancel();
         animator = null;
      }
      // expanded changes at once, before any animation ends, so isExpanded and toggle already see
      // the target state.
      expanded = expand;
      float target = expand ? 1F : 0F;
      if (!smoothly) {
         setExpansion(target);
         notifyState();
         return;
      }
      animator = ValueAnimator.ofFloat(expansion, target);
      animator.setDuration(getResources().getInteger(IntegerIds.animationDuration));
      animator.setInterpolator(Interpolators.create(0));
      animator.addUpdateListener(animation -> {
         setExpansion((Float) animation.getAnimatedValue());
         // The state listener fires only when the animation reaches its end; a cancelled animation
         // never notifies it.
         if (animation.getAnimatedFraction() == 1F) {
            notifyState();
         }
      });
      animator.start();
   }

   private void setExpansion(float value) {
      expansion = value;
      // requestLayout makes onMeasure run again with the new expansion.
      requestLayout();
      if (updateListener != null) {
         updateListener.onExpansionUpdate(value);
      }
   }

   private void notifyState() {
      if (stateListener == null) return;
      if (expanded) {
         stateListener.onExpanded();
      } else {
         stateListener.onCollapsed();
      }
   }

   public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
      this.updateListener = listener;
   }

   public void setOnStateListener(OnStateListener listener) {
      this.stateListener = listener;
   }

   public interface OnExpansionUpdateListener {
      void onExpansionUpdate(float offset);
   }

   public interface OnStateListener {
      void onCollapsed();

      void onExpanded();
   }
}
