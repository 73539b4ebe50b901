/*
 * Smooth scrolling of a linear RecyclerView layout runs at a fixed time per pixel that scales with
 * screen density. It gets this by replacing the scroller that LinearLayoutManager would otherwise
 * start.
 */
package com.zenberel.delivery.ui.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a {@link LinearLayoutManager} with modified speed of smoothScroll..
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * The four-argument constructor is the one used when the layout manager is declared through
     * XML attributes.
     */
    public SpeedyLinearLayoutManager(Context context,
                                     AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating to the layout manager lets the scroller take its direction
                        // from the orientation and reverse-layout setting.
                        return SpeedyLinearLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Returns milliseconds per pixel. At 480 dpi this is 0.625 ms, so a 1000
                        // pixel scroll takes about 625 ms.
                        return 300f / displayMetrics.densityDpi;
                    }
                };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
