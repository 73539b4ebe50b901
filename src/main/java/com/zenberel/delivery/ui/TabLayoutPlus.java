/*
 * Extends the Material tab bar so that a confirmed single tap anywhere on it notifies every
 * registered listener, and gives it a default elevation. Touches pass through
 * onInterceptTouchEvent into a GestureDetector without being consumed. The detector then calls
 * each listener that addTapListener put in the list.
 */
package com.zenberel.delivery.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import app.res.AppStyles;
import app.res.DimensionRes;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutPlus extends TabLayout {
  private final List<OnTapListener> tapListeners = new ArrayList<>();
  /**
   * Built in a field initializer, which runs after the TabLayout constructor returns, so
   * getContext() is already set here.
   */
  private final GestureDetector gestureDetector =
      new GestureDetector(
          getContext(),
          new GestureDetector.SimpleOnGestureListener() {
            // A confirmed single tap fires only after the double-tap timeout passes with no second
            // tap, so listeners run slightly after the finger lifts. Listeners run in insertion
            // order, and a listener added twice runs twice.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
              for (OnTapListener tapListener : tapListeners) {
                tapListener.onTap();
              }
              return super.onSingleTapConfirmed(e);
            }
          });

  public TabLayoutPlus(Context context, AttributeSet attrs) {
    // Used when inflating from XML; AppStyles.tabStyle supplies the default style attribute.
    this(context, attrs, AppStyles.tabStyle);
  }

  public TabLayoutPlus(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray androidStyle =
        context.obtainStyledAttributes(attrs, new int[] {android.R.attr.elevation});

    // Use android:elevation if set, otherwise the default shadow elevation
    ViewCompat.setElevation(
        this,
        androidStyle.getLayoutDimension(
            0,
            getContext()
                .getResources()
                .getDimensionPixelSize(DimensionRes.shadow_elevation_default)));

    // The TypedArray must be recycled once read, and its elevation value has already been applied
    // above.
    androidStyle.recycle();
  }

  public void addTapListener(OnTapListener tapListener) {
    this.tapListeners.add(tapListener);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Let the detector see every touch so single taps reach the listeners
    gestureDetector.onTouchEvent(ev);
    // Returns the parent's decision unchanged, so tap detection only observes events and never
    // takes them from the tabs.
    return super.onInterceptTouchEvent(ev);
  }

  public interface OnTapListener {
    void onTap();
  }

}
