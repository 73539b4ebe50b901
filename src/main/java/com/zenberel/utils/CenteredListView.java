/*
 * A vertical scroll view that works like a wheel picker: adapter views sit in fixed-height cells
 * inside a 100000 px tall container, with cell 0 starting at offset 50000 so positions above it
 * are negative. onScrollChanged keeps only the cells touching the viewport attached and reuses
 * detached views as convertView. Flings run on a Scroller stepped through the main-thread handler;
 * when a fling ends, or a finger lifts without one, snapToCurrentPosition centres the cell under
 * the middle of the view and notifies the listener. In infinite mode positions wrap modulo the
 * adapter count; otherwise they stay within existing items.
 */
package com.zenberel.utils;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeSet;

public class CenteredListView extends ScrollView implements View.OnTouchListener {
    public interface OnItemSelectedListener {
        void onItemSelected(CenteredListView view, int newPosition, int positionDelta);
    }

    private Adapter adapter;

    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Stays 0 until setCellHeight or the first global layout, which falls back to the full view
     * height; every position formula divides by it.
     */
    private int cellHeight;

    /**
     * Adapter index after wrapping, while lastPosition is the unwrapped cell position used to
     * compute the delta passed to the listener.
     */
    private int selectedIndex;
    private int lastPosition;

    private boolean infinite;

    private final RelativeLayout container;
    private final LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Keyed by unwrapped cell position, which can be negative or beyond the item count in infinite
     * mode.
     */
    private final Map<Integer, View> visibleViews = new HashMap<>();
    /**
     * Scroll events before the first global layout are ignored, since cellHeight and the view
     * height are not settled yet.
     */
    private boolean layoutReady = false;

    private final Scroller scroller;
    private final Runnable flingRunnable;
    private Handler handler;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        // Rebinds each attached cell through the adapter; when the adapter returns a different
        // view, that view takes the old one's place and layout params, and the old one goes to the
        // recycle list. The keys are copied first because the loop writes into the map.
        @Override
        public void onChanged() {
            Integer[] pos = new TreeSet<>(visibleViews.keySet()).toArray(new Integer[]{});
            for (int p : pos) {
                View old = visibleViews.get(p);
                View nv = adapter.getView(wrapIndex(p), old, container);
                if (old != nv) {
                    container.addView(nv, old.getLayoutParams());
                    container.removeView(old);
                    visibleViews.put(p, nv);
                    recycledViews.add(old);
                }
            }
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CenteredListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!this.isInEditMode()) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        this.setVerticalFadingEdgeEnabled(false);
        this.setVerticalScrollBarEnabled(false);
        this.setClickable(false);
        this.setFocusable(false);

        this.container = new RelativeLayout(context);
        // Cells are placed by top margin from the container's middle at 50000, leaving room for
        // 50000 / cellHeight cells in either direction, e.g. 500 cells each way at 100 px.
        this.container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100000));
        this.addView(this.container);

        // Runs once after the first layout: it settles cellHeight, allows cell creation, centres
        // the selected cell and then unregisters itself.
        this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (cellHeight == 0) {
                    cellHeight = getHeight();
                }

                layoutReady = true;
                // The offset puts the cell's centre at the view's centre: height 300, cell 100 and
                // index 2 give 50000 + 200 - 100 = 50100, so the middle point 50250 falls in cell
                // 2.
                CenteredListView.this.scrollTo(0, 50000 + (selectedIndex * cellHeight) - ((getHeight() - cellHeight) / 2));
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        this.scroller = new Scroller(this.getContext());
        this.flingRunnable = new Runnable() {
            @Override
            public void run() {
                // Each step moves to the scroller's current position and reposts itself; in finite
                // mode it stops once the centre point passes the first or last item, and every
                // finished fling ends in a snap.
                scroller.computeScrollOffset();
                scrollTo(0, scroller.getCurrY());
                if (!infinite) {
                    int scroll = getScrollY();
                    int position;
                    if ((scroll + (getHeight() / 2)) >= 50000) {
                        position = (scroll + (getHeight() / 2) - 50000) / cellHeight;
                    } else {
                        position = ((scroll + (getHeight() / 2) - 50000) / cellHeight) - 1;
                    }
                    if (position < 0) {
                        scroller.forceFinished(true);
                    }
                    if (position >= adapter.getCount()) {
                        scroller.forceFinished(true);
                    }
                }
                if (!scroller.isFinished()) {
                    handler.post(this);
                } else {
                    CenteredListView.this.snapToCurrentPosition();
                }
            }
        };
        this.setOnTouchListener(this);
    }


    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Returns the unwrapped cell under the vertical middle of the view, limited to 0 .. count - 1
     * unless infinite.
     */
    private int currentPosition() {
        int scroll = getScrollY();
        int position;
        if ((scroll + (getHeight() / 2)) >= 50000) {
            position = (scroll + (getHeight() / 2) - 50000) / cellHeight;
        } else {
            // Integer division rounds toward zero, so for centres above 50000 one is subtracted to
            // reach the cell above: centre 49950 with 100 px cells gives 0 - 1 = -1.
            position = ((scroll + (getHeight() / 2) - 50000) / cellHeight) - 1;
        }
        if (!infinite) {
            if (position < 0) {
                position = 0;
            }
            if (position >= adapter.getCount()) {
                position = adapter.getCount() - 1;
            }
        }
        return position;
    }

    /**
     * Maps any position into 0 .. count - 1; with 5 items, 7 gives 2, -1 gives 4 and -5 gives 0.
     * The count must be non-zero.
     */
    private int wrapIndex(int i) {
        if (i >= 0) {
            return i % adapter.getCount();
        } else {
            int index = (-i % adapter.getCount());
            return (index == 0) ? 0 : adapter.getCount() - index;
        }
    }

    private void snapToCurrentPosition() {
        if (null == adapter || adapter.getCount() == 0) {
            return;
        }
        int position = currentPosition();
        smoothScrollTo(0, 50000 + (position * cellHeight) - ((getHeight() - cellHeight) / 2));
        // The delta is in unwrapped positions, so in infinite mode it can exceed the item count;
        // the listener is called even when it is 0.
        int diff = position - lastPosition;
        lastPosition = position;
        selectedIndex = wrapIndex(position);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(CenteredListView.this, selectedIndex, diff);
        }
    }

    private void stopFling() {
        if (handler != null && flingRunnable != null) {
            handler.removeCallbacks(flingRunnable);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void fling(int velocityY) {
        // The fling range is the whole container, 0 to its 100000 px height; finite lists are
        // stopped inside it by the fling runnable.
        scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, container.getHeight());
        handler.post(flingRunnable);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!layoutReady) {
            return;
        }
        if (null == adapter || adapter.getCount() == 0) {
            return;
        }
        // First and last visible positions are the cells holding the viewport's top and bottom
        // edges, rounded as in currentPosition. For t = 50050, height 300 and 100 px cells this
        // gives cells 0 through 3.
        int firstVisiblePosition;
        int lastVisiblePosition;
        if (t >= 50000) {
            firstVisiblePosition = ((t - 50000) / cellHeight) - 0;
        } else {
            firstVisiblePosition = ((t - 50000) / cellHeight) - 1;
        }
        if ((t + getHeight()) >= 50000) {
            lastVisiblePosition = (t + getHeight() - 50000) / cellHeight;
        } else {
            lastVisiblePosition = ((t + getHeight() - 50000) / cellHeight) - 1;
        }
        Integer[] positions = new TreeSet<>(visibleViews.keySet()).toArray(new Integer[]{});
        for (Integer p : positions) {
            if ((p >= firstVisiblePosition && p <= lastVisiblePosition)) {
                continue;
            }
            View view = visibleViews.get(p);
            container.removeView(view);
            visibleViews.remove(p);
            recycledViews.add(view);
        }
        for (int p = firstVisiblePosition; p <= lastVisiblePosition; p++) {
            if (visibleViews.get(p) == null) {
                // Outside infinite mode, positions with no item stay empty, leaving blank space
                // beyond the ends.
                if (infinite || (p >= 0 && p < adapter.getCount())) {
                    View view = adapter.getView(wrapIndex(p), recycledViews.poll(), container);
                    // Every new cell gets fresh params because a recycled view may still carry an
                    // old top margin.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight);
                    layoutParams.topMargin = 50000 + (p * cellHeight);
                    view.setLayoutParams(layoutParams);
                    container.addView(view);
                    visibleViews.put(p, view);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops ancestors from intercepting this gesture; returning false lets the normal
            // touch handling still run.
            disallowParentIntercept();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // If the release started a fling, the scroller is running and the fling runnable
                // snaps when it ends, so this snap covers slow releases.
                if (scroller.isFinished()) {
                    snapToCurrentPosition();
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                stopFling();
            }
            return true;
        }
        return false;
    }

    public void setAdapter(Adapter adapter1) {
        // The observer moves from the old adapter to the new one, and all attached cells are
        // detached into the recycle list.
        if (null != this.adapter) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter1;
        this.adapter.registerDataSetObserver(dataSetObserver);
        Integer[] positions = new TreeSet<>(visibleViews.keySet()).toArray(new Integer[]{});
        for (Integer p : positions) {
            View v = visibleViews.get(p);
            container.removeView(v);
            visibleViews.remove(p);
            recycledViews.add(v);
        }

        selectedIndex = 0;
        int offset = 50000 + (selectedIndex * cellHeight) - ((getHeight() - cellHeight) / 2);
        // When the offset already matches, scrollTo reports no change, so onScrollChanged is
        // called directly to build the cells.
        if (offset == getScrollY()) {
            onScrollChanged(0, offset, 0, 0);
        } else {
            scrollTo(0, offset);
        }

        // Read in a posted run so it reflects the finished scroll and layout.
        post(new Runnable() {
            @Override
            public void run() {
                lastPosition = CenteredListView.this.currentPosition();
            }
        });
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setSelectedIndex(int i) {
        if (null == adapter || adapter.getCount() == 0) {
            return;
        }
        // Stored as given, without wrapping or clamping, and used directly as the cell position to
        // centre.
        selectedIndex = i;
        int offset = 50000 + (selectedIndex * cellHeight) - ((getHeight() - cellHeight) / 2);
        if (offset == getScrollY()) {
            onScrollChanged(0, offset, 0, 0);
        } else {
            scrollTo(0, offset);
        }
        post(new Runnable() {
            @Override
            public void run() {
                lastPosition = CenteredListView.this.currentPosition();
            }
        });
        stopFling();
    }
}
