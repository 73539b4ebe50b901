/*
 * ViewPager whose swiping can be switched off with setPagingEnabled and which catches exceptions
 * from the base touch handling, logging them with the adapter's class name and reporting the
 * gesture as unhandled instead of letting them propagate.
 */
package com.zenberel.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ru.mibetec.base.logging.LogUtils;

/**
 * ViewPager, который может быть отключен для скроллинга
 *
 */
public class MyViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the caught exception so the log shows which PagerAdapter class was active, or that
     * none was set.
     */
    private void reportCrash(Exception e) {
        PagerAdapter adapter = getAdapter();
        String errorMessage;

        if (adapter == null) {
            errorMessage = "Crash without PagerAdapter";
        } else {
            errorMessage = "Crash in: " + adapter.getClass().getCanonicalName();
        }

        LogUtils.logException(new PointerOutOfRangeException(errorMessage, e));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Any fake drag in progress is ended before real touch interception is decided.
        if (isFakeDragging()) {
            endFakeDrag();
        }

        // все ок - сообщаем что жест не обработан
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }

        // проглоченные эксепшены тоже считаем необработанными
        try {
            // With paging off the base class is never asked, so the pager neither intercepts nor
            // scrolls.
            return pagingEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            reportCrash(e);
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // все ок - сообщаем что жест необработан
        if (getCurrentItem() == 0 && getChildCount() == 0) {
            return false;
        }

        // проглоченные эксепшены тоже считаем необработанными
        try {
            return pagingEnabled && super.onTouchEvent(event);
        } catch (Exception e) {
            reportCrash(e);
            return false;
        }
    }

    @Override
    public void setEnabled(boolean v) {
        // Only delegates; enabling or disabling the view does not change pagingEnabled.
        super.setEnabled(v);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    /**
     * Carries the original exception as its cause; here it is only created for logging, never
     * thrown.
     */
    static class PointerOutOfRangeException extends RuntimeException {
        PointerOutOfRangeException(String errorMessage, Throwable e) {
            super(errorMessage, e);
        }
    }

}
